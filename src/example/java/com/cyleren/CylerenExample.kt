/*
 * Feeds parseAssistantResult a complete object, two objects each missing one field, blank text and
 * broken JSON. Then gives parseDeviceInfoCore an object holding two of its counts. Finally it
 * checks one location fix's age and freshness under two time modes and two age limits.
 */
package com.cyleren

import android.os.SystemClock
import com.cyleren.AssistantResult.AssistantResultParser.parseAssistantResult
import com.cyleren.DeviceInfoCoreResult.DeviceInfoCoreParser.parseDeviceInfoCore
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The cyleren library's example, run under Robolectric for Android's org.json and SystemClock.
 */
@RunWith(RobolectricTestRunner::class)
class CylerenExample {

    @Test
    fun run() {
        // The second input lacks priority and parses with priority 100. The third lacks
        // result_code and gives null, as do the blank and broken inputs, and for those toJson
        // prints null through the safe call.
        for (json in listOf("""{"priority": 5, "result_code": 200, "android_intent_uri": "intent://settings"}""",
                """{"result_code": 404}""", """{"priority": 5}""", "   ", "{broken")) {
            val result = parseAssistantResult(json)
            println("parseAssistantResult($json) = $result; toJson = ${result?.toJson()}")
        }
        // The two counts left out of this object come back null.
        val json = """{"DEVICE_STORAGE_FREE_BYTES": 5000000000, "DEVICE_RAM_USED_BYTES": 3000000000}"""
        println("parseDeviceInfoCore($json) = ${parseDeviceInfoCore(json)}")

        val time = object : TimeProvider {}
        val now = SystemClock.elapsedRealtime()
        // The fix is 30 000 ms old by both the elapsed-realtime clock and the wall clock. A 60 000
        // ms limit leaves it fresh in modes 0 and 1, while at a 30 000 ms limit its age at least
        // reaches the limit, which counts as stale.
        val fix = DeviceLocation(48.85, 2.35, "gps", now - 30_000, now, System.currentTimeMillis() - 30_000,
            35.0, 0F, 0F, 5F, 9, false, null, null, null)
        for (mode in listOf(0, 1)) {
            for (maxAge in listOf(60_000L, 30_000L)) {
                val config = object : LocationConfig {
                    override val timeMeasurementMode = mode
                    override val maxLocationAgeMillis = maxAge
                }
                println("mode $mode, max age $maxAge ms: age ${fix.ageMillis(time, config)} ms, fresh ${fix.isFresh(time, config)}")
            }
        }
        println("DeviceLocation() hasLocation = ${DeviceLocation().hasLocation()}")
    }
}
