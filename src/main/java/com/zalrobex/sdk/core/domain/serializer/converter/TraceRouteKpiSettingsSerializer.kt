/*
 * Converts trace-route KPI settings to and from a flat JSON object with four keys, as a Gson
 * serializer/deserializer pair through ItemSerializer. Reading wraps the object in
 * JsonTraceRouteKpiSettings, which resolves each key once when it is built and falls back to
 * TraceRouteKpiSettings.Default for any absent key. Writing always emits all four keys. Both
 * directions share the companion's key names and list type, so renaming a key changes the stored
 * format.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.sdk.core.domain.controller.kpi.traceroute.settings.TraceRouteKpiSettings
import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class TraceRouteKpiSettingsSerializer: ItemSerializer<TraceRouteKpiSettings> {

    /**
     * All properties are read eagerly, so later changes to the JsonObject do not affect this
     * object; for {"autoTest":true} it yields autoTest true and the Default values for the other
     * three.
     */
    class JsonTraceRouteKpiSettings(json: JsonObject): TraceRouteKpiSettings {
        override val destinationList: List<String> = json.get(destinationListKey)?.asJsonArray?.let {
            gson.fromJson(it, listType)
        } ?: TraceRouteKpiSettings.Default.destinationList

        override val autoTest: Boolean
            = json.get(autoTestKey)?.asBoolean ?: TraceRouteKpiSettings.Default.autoTest

        override val banTimeMinutes: Int
            = json.get(banTimeMinutesKey)?.asInt ?: TraceRouteKpiSettings.Default.banTimeMinutes

        override val saveResult: Boolean
            = json.get(saveResultKey)?.asBoolean ?: TraceRouteKpiSettings.Default.saveResult
    }

    companion object {
        private const val destinationListKey = "destinationList"
        private const val autoTestKey = "autoTest"
        private const val banTimeMinutesKey = "banTimeMinutes"
        private const val saveResultKey = "saveResult"
        /**
         * A TypeToken subclass keeps the String element type, which a plain class literal would
         * lose.
         */
        private val listType: Type = object : TypeToken<List<String>>() {}.type

        private val gson = GsonBuilder().create()
    }

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): TraceRouteKpiSettings? {
        // Null input gives null; a non-null element that is not a JSON object fails the cast with
        // ClassCastException.
        return json?.let { JsonTraceRouteKpiSettings(it as JsonObject) }
    }

    override fun serialize(src: TraceRouteKpiSettings?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement? {
        return src?.let {
            JsonObject().apply {
                add(destinationListKey, gson.toJsonTree(src.destinationList, listType))
                addProperty(autoTestKey, src.autoTest)
                addProperty(banTimeMinutesKey, src.banTimeMinutes)
                addProperty(saveResultKey, src.saveResult)
            }
        }
    }
}
