package com.zalrobex.utils.date

/**
 * A point in time as epoch milliseconds.
 */
data class WeplanDate(val millis: Long)
