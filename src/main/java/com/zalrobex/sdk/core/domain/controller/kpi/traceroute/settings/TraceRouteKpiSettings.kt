/*
 * Traceroute KPI options as an interface, with Default as the fallback: no destinations, no
 * automatic test or saving, and a 60-minute ban.
 */
package com.zalrobex.sdk.core.domain.controller.kpi.traceroute.settings

interface TraceRouteKpiSettings {
    val destinationList: List<String>
    val autoTest: Boolean
    val banTimeMinutes: Int
    val saveResult: Boolean

    object Default : TraceRouteKpiSettings {
        override val destinationList: List<String> = emptyList()
        override val autoTest: Boolean = false
        override val banTimeMinutes: Int = 60
        override val saveResult: Boolean = false
    }
}
