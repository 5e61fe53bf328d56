/*
 * Writes four settings objects to JSON with a Gson from GsonFactory and reads each one back,
 * printing the JSON and the fields of the value read. The objects are anonymous implementations of
 * the interfaces. They reach their serializers because GsonFactory registers each class by type
 * hierarchy. A last read parses an empty object as TraceRouteSettings.
 */
package com.zalrobex

import com.zalrobex.sdk.core.domain.controller.kpi.cell.data.settings.DbmRanges
import com.zalrobex.sdk.core.domain.controller.kpi.traceroute.settings.TraceRouteKpiSettings
import com.zalrobex.sdk.core.domain.controller.kpi.traceroute.settings.TraceRouteParams
import com.zalrobex.sdk.core.domain.controller.kpi.traceroute.settings.TraceRouteSettings
import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.weplansdk.BatteryHealth
import com.zalrobex.weplansdk.BatteryInfo
import com.zalrobex.weplansdk.BatteryStatus
import com.zalrobex.weplansdk.CellConnectionData
import com.zalrobex.weplansdk.CellDataSettings
import com.zalrobex.weplansdk.ConnectionStatus
import com.zalrobex.weplansdk.GsonFactory
import com.zalrobex.weplansdk.PluggedStatus
import org.junit.Test

/**
 * The zalrobex library's example: settings of its own written and read back through GsonFactory.
 */
class ZalrobexExample {

    /**
     * Every listed class must be a key of GsonFactory's map, because create looks each one up with
     * getValue and throws for any other class.
     */
    private val gson = GsonFactory.create(listOf(TraceRouteSettings::class.java, CellDataSettings::class.java,
        BatteryInfo::class.java, CellConnectionData::class.java))

    /**
     * The declared type is passed to both toJson and fromJson. Reading back needs it, since Gson
     * can rebuild an interface only through the deserializer registered for it.
     */
    private fun <T> show(item: T, type: Class<T>, describe: (T) -> String) {
        val json = gson.toJson(item, type)
        println("${type.simpleName} written: $json")
        println("${type.simpleName} read:    ${describe(gson.fromJson(json, type))}")
    }

    @Test
    fun run() {
        show(object : TraceRouteSettings {
            override val kpiSettings = object : TraceRouteKpiSettings {
                override val destinationList = listOf("one.example", "two.example")
                override val autoTest = true
                override val banTimeMinutes = 20
                override val saveResult = false
            }
            // Only the KPI part is custom here; the parameters are the shared Default, whose
            // maxHops is 30 and probesPerHop 3, for comparison with what is read back.
            override val params = TraceRouteParams.Default
        }, TraceRouteSettings::class.java) {
            "destinations ${it.kpiSettings.destinationList}, autoTest ${it.kpiSettings.autoTest}, " +
                "maxHops ${it.params.maxHops}, probes ${it.params.probesPerHop}"
        }
        show(object : CellDataSettings {
            override val nrRanges = DbmRanges(listOf(-140..-100, -99..-80, -79..-44))
            override val lteRanges = DbmRanges(listOf(-140..-110, -109..-44))
            // An empty DbmRanges shows how a network type without ranges is written and read.
            override val wcdmaRscpRanges = DbmRanges()
            override val wcdmaRssiRanges = DbmRanges()
            override val gsmRanges = DbmRanges(listOf(-113..-51))
            override val cdmaRanges = DbmRanges()
            override val wifiRanges = DbmRanges(listOf(-100..-67, -66..-30))
        }, CellDataSettings::class.java) { "nr ${it.nrRanges}, lte ${it.lteRanges}, gsm ${it.gsmRanges}, wifi ${it.wifiRanges}" }
        show(object : BatteryInfo {
            override val status = BatteryStatus.Discharging
            override val temperatureRaw = 298
            override val percentage = 64F
            override val health = BatteryHealth.Good
            override val pluggedStatus = PluggedStatus.Unplugged
            // A null charge rate shows whether the nullable field comes back as null.
            override val chargeRate: Double? = null
        }, BatteryInfo::class.java) { "${it.status} ${it.percentage}% ${it.health} ${it.pluggedStatus}, chargeRate ${it.chargeRate}" }
        show(object : CellConnectionData {
            override val date = WeplanDate(1_765_000_000_000L)
            override val connectionStatus = ConnectionStatus.PrimaryServing
            override val isRegistered = true
        }, CellConnectionData::class.java) { "${it.connectionStatus}, registered ${it.isRegistered}, ${it.date}" }
        // TraceRouteParams.Default has maxHops 30, for comparison with what the deserializer
        // yields for an object without fields.
        println("TraceRouteSettings read from {}: maxHops ${gson.fromJson("{}", TraceRouteSettings::class.java).params.maxHops}")
    }
}
