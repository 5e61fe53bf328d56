/*
 * Pairs traceroute KPI options with probe parameters. Default combines both interfaces' own
 * Default objects.
 */
package com.zalrobex.sdk.core.domain.controller.kpi.traceroute.settings

interface TraceRouteSettings {
    val kpiSettings: TraceRouteKpiSettings
    val params: TraceRouteParams

    object Default : TraceRouteSettings {
        override val kpiSettings: TraceRouteKpiSettings = TraceRouteKpiSettings.Default
        override val params: TraceRouteParams = TraceRouteParams.Default
    }
}
