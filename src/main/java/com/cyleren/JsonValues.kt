package com.cyleren

import org.json.JSONObject

/**
 * The string under key, or null where the key is absent or JSON null.
 */
fun optStringOrNull(json: JSONObject, key: String): String? =
  if (json.isNull(key)) null else json.getString(key)

/**
 * The number under key, or null where the key is absent or JSON null.
 */
fun optLongOrNull(json: JSONObject, key: String): Long? =
  if (json.isNull(key)) null else json.getLong(key)
