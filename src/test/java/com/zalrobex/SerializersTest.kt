/*
 * Tests the Gson that GsonFactory builds for six interface types in three ways: round trips,
 * fallbacks for absent keys, and direct calls with null. Anonymous objects compare by identity, so
 * each type gets a values() extension that lists its properties in a fixed order. Tests compare
 * those lists instead of the objects. The fixtures below are the inputs to the round trips.
 */
package com.zalrobex

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.zalrobex.sdk.core.domain.controller.kpi.cell.data.settings.DbmRanges
import com.zalrobex.sdk.core.domain.controller.kpi.traceroute.settings.TraceRouteKpiSettings
import com.zalrobex.sdk.core.domain.controller.kpi.traceroute.settings.TraceRouteParams
import com.zalrobex.sdk.core.domain.controller.kpi.traceroute.settings.TraceRouteSettings
import com.zalrobex.sdk.core.domain.serializer.converter.BasicAmazonCredentialsSerializer
import com.zalrobex.sdk.core.domain.serializer.converter.CellDataSettingsSerializer
import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.weplansdk.AmazonCredentials
import com.zalrobex.weplansdk.BatteryHealth
import com.zalrobex.weplansdk.BatteryInfo
import com.zalrobex.weplansdk.BatteryStatus
import com.zalrobex.weplansdk.CellConnectionData
import com.zalrobex.weplansdk.CellDataSettings
import com.zalrobex.weplansdk.ConnectionStatus
import com.zalrobex.weplansdk.CredentialsDefaults
import com.zalrobex.weplansdk.GsonFactory
import com.zalrobex.weplansdk.PluggedStatus
import com.zalrobex.weplansdk.TriggerSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class SerializersTest {

    private val gson: Gson = GsonFactory.create(listOf(
        TriggerSettings::class.java, TraceRouteSettings::class.java, CellDataSettings::class.java,
        BatteryInfo::class.java, CellConnectionData::class.java, AmazonCredentials::class.java))

    /**
     * toJson gets the interface class, so Gson writes with that type's adapter rather than
     * reflecting over the anonymous class; fromJson gets the same class.
     */
    private inline fun <reified T> roundTrip(item: T): T = gson.fromJson(gson.toJson(item, T::class.java), T::class.java)

    private inline fun <reified T> read(json: String): T = gson.fromJson(json, T::class.java)

    private fun TriggerSettings.values() = listOf(scanWifi, badAccuracy)
    private fun TraceRouteParams.values() = listOf(maxHops, probesPerHop, probeTimeoutSeconds, probeSizeBytes)
    private fun TraceRouteKpiSettings.values() = listOf(destinationList, autoTest, banTimeMinutes, saveResult)
    private fun CellDataSettings.values() = listOf(nrRanges, lteRanges, wcdmaRscpRanges, wcdmaRssiRanges, gsmRanges, cdmaRanges, wifiRanges)
    private fun BatteryInfo.values() = listOf(status, temperatureRaw, percentage, health, pluggedStatus, chargeRate)
    private fun CellConnectionData.values() = listOf(date, connectionStatus, isRegistered)
    private fun AmazonCredentials.values() = listOf(key, secret, expireDate)

    private val params = object : TraceRouteParams {
        override val maxHops = 12
        override val probesPerHop = 2
        override val probeTimeoutSeconds = 4
        override val probeSizeBytes = 80
    }
    private val kpi = object : TraceRouteKpiSettings {
        override val destinationList = listOf("a.example", "b.example")
        override val autoTest = true
        override val banTimeMinutes = 15
        override val saveResult = true
    }
    /**
     * Three ranges reused by several fields. wcdmaRscpRanges is built with no arguments, so an
     * empty range list must also survive the trip.
     */
    private val ranges = DbmRanges(listOf(-140..-111, -110..-91, -90..-44))
    private val cellData = object : CellDataSettings {
        override val nrRanges = ranges
        override val lteRanges = DbmRanges(listOf(-120..-100))
        override val wcdmaRscpRanges = DbmRanges()
        override val wcdmaRssiRanges = ranges
        override val gsmRanges = ranges
        override val cdmaRanges = ranges
        override val wifiRanges = DbmRanges(listOf(-100..-71, -70..-30))
    }
    private val battery = object : BatteryInfo {
        override val status = BatteryStatus.Charging
        override val temperatureRaw = 315
        override val percentage = 87.5F
        override val health = BatteryHealth.Good
        override val pluggedStatus = PluggedStatus.Usb
        override val chargeRate: Double? = 1.5
    }
    private val connection = object : CellConnectionData {
        // Built from epoch milliseconds; the round trip must keep the exact instant.
        override val date = WeplanDate(1_700_000_000_000L)
        override val connectionStatus = ConnectionStatus.SecondaryServing
        override val isRegistered = true
    }
    private val credentials = object : AmazonCredentials {
        override val key = "key"
        override val secret = "secret"
        override val expireDate = WeplanDate(1_800_000_000_000L)
    }

    @Test
    fun eachKindSurvivesARoundTrip() {
        val trigger = object : TriggerSettings {
            override val scanWifi = true
            override val badAccuracy = true
        }
        assertEquals(trigger.values(), roundTrip<TriggerSettings>(trigger).values())
        val traceRoute = roundTrip<TraceRouteSettings>(object : TraceRouteSettings {
            override val kpiSettings = kpi
            // Qualified because a bare params inside this object would refer to the property being
            // defined here, not the fixture.
            override val params = this@SerializersTest.params
        })
        assertEquals(kpi.values(), traceRoute.kpiSettings.values())
        assertEquals(params.values(), traceRoute.params.values())
        assertEquals(cellData.values(), roundTrip<CellDataSettings>(cellData).values())
        assertEquals(battery.values(), roundTrip<BatteryInfo>(battery).values())
        assertEquals(connection.values(), roundTrip<CellConnectionData>(connection).values())
        assertEquals(credentials.values(), roundTrip<AmazonCredentials>(credentials).values())
    }

    @Test
    fun absentKeysTakeTheirFallbacks() {
        assertEquals(TriggerSettings.Default.values(), read<TriggerSettings>("{}").values())
        val traceRoute = read<TraceRouteSettings>("{}")
        // A missing block is expected to equal the Default object itself, not just match its
        // values.
        assertEquals(TraceRouteKpiSettings.Default, traceRoute.kpiSettings)
        assertEquals(TraceRouteParams.Default, traceRoute.params)
        // A block that is there is read field by field; the missing block is the whole Default.
        val partial = read<TraceRouteSettings>("""{"kpiSettings": {"autoTest": true}}""")
        // Only autoTest comes from the input; destinationList, banTimeMinutes and saveResult take
        // fallbacks (empty, 60, false).
        assertEquals(listOf(emptyList<String>(), true, 60, false), partial.kpiSettings.values())
        assertEquals(TraceRouteParams.Default, partial.params)
        // maxHops 5 comes from the input; probesPerHop 3, probeTimeoutSeconds 5 and probeSizeBytes
        // 60 are fallbacks.
        assertEquals(listOf(5, 3, 5, 60), read<TraceRouteSettings>("""{"params": {"maxHops": 5}}""").params.values())

        val battery = read<BatteryInfo>("""{"status": 99, "temperatureRaw": 300, "health": 7, "pluggedStatus": 4, "percentage": 50}""")
        // The status code 99 is expected to read as Unknown, and the absent chargeRate as null;
        // percentage 50 reads as 50F.
        assertEquals(listOf(BatteryStatus.Unknown, 300, 50F, BatteryHealth.Cold, PluggedStatus.Wireless, null), battery.values())
        // The JSON key "registered" fills isRegistered; the absent date reads as WeplanDate(0L)
        // and the absent status as Unknown.
        assertEquals(listOf(WeplanDate(0L), ConnectionStatus.Unknown, true), read<CellConnectionData>("""{"registered": true}""").values())
        // With only a key given, secret reads "" and expireDate WeplanDate(0L); "{}" gives
        // CredentialsDefaults.Default instead, so an empty object is handled apart from a partial
        // one.
        assertEquals(listOf("k", "", WeplanDate(0L)), read<AmazonCredentials>("""{"key": "k"}""").values())
        assertEquals(CredentialsDefaults.Default.values(), read<AmazonCredentials>("{}").values())
    }

    @Test
    fun cellDataSettingsWithoutSourceOrInput() {
        val serializer = CellDataSettingsSerializer()
        // Serializing null gives an empty JsonObject, which reads back as seven empty DbmRanges,
        // one per field; a null JsonElement reads as null.
        val written = serializer.serialize(null, null, null)
        assertEquals(JsonObject(), written)
        assertEquals(List(7) { DbmRanges() }, serializer.deserialize(written, null, null)!!.values())
        assertNull(serializer.deserialize(null, null, null))
        assertNull(BasicAmazonCredentialsSerializer().deserialize(null, null, null))
    }
}
