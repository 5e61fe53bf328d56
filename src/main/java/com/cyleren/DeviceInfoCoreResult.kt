/*
 * Parses JSON text into four nullable byte counts for free and used storage and RAM, each read
 * from its own upper-case key. The nested parser object builds the result from text.
 */
package com.cyleren

import org.json.JSONException
import org.json.JSONObject

data class DeviceInfoCoreResult(
  val storageFreeBytes: Long?,
  val storageUsedBytes: Long?,
  val ramFreeBytes: Long?,
  val ramUsedBytes: Long?
) {
  object DeviceInfoCoreParser {
    // Returns null for missing, blank or malformed input
    @JvmStatic
    fun parseDeviceInfoCore(json: String?): DeviceInfoCoreResult? {
      // isNullOrEmpty runs first so isBlank only ever receives non-null text.
      if (json.isNullOrEmpty() || json.isBlank()) return null
      // Text that is not a JSON object makes the JSONObject constructor throw JSONException. That
      // yields a null result rather than a result with every field null.
      return try {
        val parsed = JSONObject(json)
        DeviceInfoCoreResult(
          storageFreeBytes = optLongOrNull(parsed, "DEVICE_STORAGE_FREE_BYTES"),
          storageUsedBytes = optLongOrNull(parsed, "DEVICE_STORAGE_USED_BYTES"),
          ramFreeBytes = optLongOrNull(parsed, "DEVICE_RAM_FREE_BYTES"),
          ramUsedBytes = optLongOrNull(parsed, "DEVICE_RAM_USED_BYTES")
        )
      } catch (exception: JSONException) {
        null
      }
    }
  }
}
