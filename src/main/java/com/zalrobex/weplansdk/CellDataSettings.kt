package com.zalrobex.weplansdk

import com.zalrobex.sdk.core.domain.controller.kpi.cell.data.settings.DbmRanges

/**
 * The signal ranges, in dBm, that each network type's readings are grouped by.
 */
interface CellDataSettings {
    val nrRanges: DbmRanges
    val lteRanges: DbmRanges
    val wcdmaRscpRanges: DbmRanges
    val wcdmaRssiRanges: DbmRanges
    val gsmRanges: DbmRanges
    val cdmaRanges: DbmRanges
    val wifiRanges: DbmRanges
}
