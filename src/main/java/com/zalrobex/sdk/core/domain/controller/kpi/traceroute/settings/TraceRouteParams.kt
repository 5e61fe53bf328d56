package com.zalrobex.sdk.core.domain.controller.kpi.traceroute.settings

interface TraceRouteParams {
    val maxHops: Int
    val probesPerHop: Int
    val probeTimeoutSeconds: Int
    val probeSizeBytes: Int

    /**
     * A traceroute's usual values: 30 hops, 3 probes a hop, 5 seconds a probe and 60-byte probes.
     */
    object Default : TraceRouteParams {
        override val maxHops: Int = 30
        override val probesPerHop: Int = 3
        override val probeTimeoutSeconds: Int = 5
        override val probeSizeBytes: Int = 60
    }
}
