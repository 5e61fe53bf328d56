package com.mibefen.sdk.engine.features.ltv

/**
 * One displayed ad and its lifetime-value data, as stored in the database.
 */
data class LtvAd(
    var pimp_id: String? = null,
    var imp_id: String? = null,
    var padf: Int = 0,
    var creative_id: String? = null,
    var mediation: Int = 0,
    var mediation_ver: String? = null,
    var ad_network: Int = 0,
    var ad_network_ver: String? = null,
    var ad_loaded_ts: Long = 0L,
    var ad_display_ts: Long = 0L,
    var ad_close_ts: Long = 0L,
    var revenue: Double = 0.0,
    var blocked_triggers: Set<Int>? = null
)
