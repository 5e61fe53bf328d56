package com.cyleren

/**
 * A row of the broadcast receiver table.
 */
data class BroadcastReceiverTableRow(val id: Long, val name: String)
