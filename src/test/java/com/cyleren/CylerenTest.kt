/*
 * Checks the cyleren parsers and location checks under Robolectric: AssistantResult's JSON writing
 * and parsing, DeviceInfoCoreResult's per-field reading, and DeviceLocation's age and freshness
 * under each time mode.
 */
package com.cyleren

import android.os.SystemClock
import com.cyleren.AssistantResult.AssistantResultParser.parseAssistantResult
import com.cyleren.DeviceInfoCoreResult.DeviceInfoCoreParser.parseDeviceInfoCore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CylerenTest {

    private class Config(override val timeMeasurementMode: Int, override val maxLocationAgeMillis: Long) : LocationConfig

    private val time = object : TimeProvider {}

    /**
     * Only the elapsed-realtime and UTC times vary between locations; every other argument is
     * fixed.
     */
    private fun location(elapsedRealTimeMillis: Long, utcTime: Long) = DeviceLocation(
        1.0, 2.0, "gps", elapsedRealTimeMillis, 0L, utcTime, 0.0, 0F, 0F, 0F, 0, false, null, null, null)

    @Test
    fun assistantResultWritesAndParses() {
        // android_intent_uri is written only when set, and priority defaults to 100 when the JSON
        // leaves it out.
        assertFalse(AssistantResult(1, 2).toJson().has("android_intent_uri"))
        assertEquals("x://y", AssistantResult(1, 2, "x://y").toJson().getString("android_intent_uri"))
        assertEquals(AssistantResult(100, 3, null), parseAssistantResult("""{"result_code": 3}"""))
        assertEquals(AssistantResult(7, 3, "x://y"),
            parseAssistantResult("""{"priority": 7, "result_code": 3, "android_intent_uri": "x://y"}"""))
        // result_code is required: its absence, null input, blank text and malformed JSON all give
        // null.
        assertNull(parseAssistantResult("""{"priority": 7}"""))
        assertNull(parseAssistantResult(null))
        assertNull(parseAssistantResult(" \n\t"))
        assertNull(parseAssistantResult("{not json"))
    }

    @Test
    fun deviceInfoCoreReadsEachCountOnItsOwn() {
        assertEquals(DeviceInfoCoreResult(1L, 2L, 3L, 4L), parseDeviceInfoCore(
            """{"DEVICE_STORAGE_FREE_BYTES": 1, "DEVICE_STORAGE_USED_BYTES": 2, "DEVICE_RAM_FREE_BYTES": 3, "DEVICE_RAM_USED_BYTES": 4}"""))
        // A JSON null and a missing key each give null for that count alone, while the other
        // counts are still read.
        assertEquals(DeviceInfoCoreResult(1L, null, 3L, null), parseDeviceInfoCore(
            """{"DEVICE_STORAGE_FREE_BYTES": 1, "DEVICE_STORAGE_USED_BYTES": null, "DEVICE_RAM_FREE_BYTES": 3}"""))
        assertNull(parseDeviceInfoCore("  "))
        // Blank text and a top-level array both give null rather than a result.
        assertNull(parseDeviceInfoCore("[1]"))
    }

    @Test
    fun deviceLocationAgeAndFreshness() {
        assertFalse(DeviceLocation().hasLocation())
        // An empty location isn't fresh even under the largest possible limit.
        assertFalse(DeviceLocation().isFresh(time, Config(0, Long.MAX_VALUE)))

        val elapsed = SystemClock.elapsedRealtime()
        val utc = System.currentTimeMillis()
        // Each fix is 1000 ms old on one clock and far off on the other.
        val fix = location(elapsed - 1_000, utc - 1_000_000_000)
        val utcFix = location(elapsed - 1_000_000_000, utc - 1_000)
        // fix is 1000 ms old only by the elapsed-realtime clock, and utcFix only by UTC. Modes 0
        // and 2 accept fix and mode 1 accepts utcFix, while modes 0 and 1 each reject the fix
        // measured on the other clock.
        assertTrue(fix.isFresh(time, Config(0, 60_000)))
        assertTrue(fix.isFresh(time, Config(2, 60_000)))
        assertFalse(fix.isFresh(time, Config(1, 60_000)))
        assertTrue(utcFix.isFresh(time, Config(1, 60_000)))
        assertFalse(utcFix.isFresh(time, Config(0, 60_000)))

        // An age equal to the limit counts as stale, and a limit one millisecond higher makes the
        // fix fresh, so fresh means the age is strictly below maxLocationAgeMillis.
        val age = fix.ageMillis(time, Config(0, 0))
        assertFalse(fix.isFresh(time, Config(0, age)))
        assertTrue(fix.isFresh(time, Config(0, age + 1)))
    }
}
