/*
 * Describes a cell connection by date, status and registration. ConnectionStatus maps CellInfo's
 * connection codes, and fromCode returns Unknown for a code it doesn't list.
 */
package com.zalrobex.weplansdk

import android.telephony.CellInfo
import com.zalrobex.utils.date.WeplanDate

interface CellConnectionData {
    val date: WeplanDate
    val connectionStatus: ConnectionStatus
    val isRegistered: Boolean
}

enum class ConnectionStatus(val code: Int) {
    None(CellInfo.CONNECTION_NONE),
    PrimaryServing(CellInfo.CONNECTION_PRIMARY_SERVING),
    SecondaryServing(CellInfo.CONNECTION_SECONDARY_SERVING),
    Unknown(CellInfo.CONNECTION_UNKNOWN);

    companion object {
        fun fromCode(code: Int): ConnectionStatus = entries.find { it.code == code } ?: Unknown
    }
}
