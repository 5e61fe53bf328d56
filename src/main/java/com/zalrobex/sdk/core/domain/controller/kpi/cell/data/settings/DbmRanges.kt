package com.zalrobex.sdk.core.domain.controller.kpi.cell.data.settings

/**
 * Consecutive signal ranges, in dBm.
 */
data class DbmRanges(val ranges: List<IntRange> = emptyList()) : List<IntRange> by ranges {

    companion object {
        /**
         * Reads every range's start followed by the highest end: each range ends just before the
         * next one starts, and the last ends at the last value.
         */
        fun fromList(list: List<Int>): DbmRanges = DbmRanges(
            (0 until list.size - 1).map { index ->
                val end = if (index == list.size - 2) list[index + 1] else list[index + 1] - 1
                list[index]..end
            }
        )
    }
}
