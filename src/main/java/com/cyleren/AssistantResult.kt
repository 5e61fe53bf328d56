/*
 * Holds a priority, a result code and an optional intent URI. toJson writes them out as a
 * JSONObject, and the nested parser rebuilds one from JSON text.
 */
package com.cyleren

import org.json.JSONException
import org.json.JSONObject

data class AssistantResult(
  val priority: Int,
  val resultCode: Int,
  val androidIntentUri: String? = null
) {
  fun toJson(): JSONObject {
    val json = JSONObject()
    json.put("priority", priority)
    json.put("result_code", resultCode)
    // When the URI is null the key is left out entirely, so the JSON never holds a null value for
    // it.
    androidIntentUri?.let {
      json.put("android_intent_uri", it)
    }
    return json
  }

  object AssistantResultParser {
    // Returns null for missing, blank or malformed input
    @JvmStatic
    fun parseAssistantResult(json: String?): AssistantResult? {
      if (json.isNullOrEmpty() || json.isBlank()) return null
      return try {
        val parsed = JSONObject(json)
        // priority falls back to 100 when it is absent, but a missing or non-integer result_code
        // makes getInt throw, so the whole parse returns null.
        AssistantResult(
          priority = parsed.optInt("priority", 100),
          resultCode = parsed.getInt("result_code"),
          androidIntentUri = optStringOrNull(parsed, "android_intent_uri")
        )
      } catch (exception: JSONException) {
        null
      }
    }
  }
}
