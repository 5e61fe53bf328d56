/*
 * Converts combined trace-route settings, a KPI-settings part and a params part, to and from a
 * JSON object with the keys kpiSettings and params. Each part is handed to a Gson from
 * GsonFactory, which is created lazily on first use and given both interface classes, so the
 * nested objects go through whatever adapters that factory sets up for them. Reading falls back to
 * TraceRouteKpiSettings.Default or TraceRouteParams.Default when a key is absent. Writing always
 * emits both keys.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.sdk.core.domain.controller.kpi.traceroute.settings.TraceRouteKpiSettings
import com.zalrobex.sdk.core.domain.controller.kpi.traceroute.settings.TraceRouteParams
import com.zalrobex.sdk.core.domain.controller.kpi.traceroute.settings.TraceRouteSettings
import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.weplansdk.GsonFactory
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

class TraceRouteSettingsSerializer: ItemSerializer<TraceRouteSettings> {

    class JsonTraceRouteSettings(json: JsonObject): TraceRouteSettings {

        /**
         * asJsonObject throws if kpiSettings is present but not an object, so only a missing key
         * reaches the default.
         */
        override val kpiSettings: TraceRouteKpiSettings =
            json.get("kpiSettings")
                ?.asJsonObject
                ?.let {
                    gson.fromJson(
                        it,
                        TraceRouteKpiSettings::class.java)
                }
                ?: TraceRouteKpiSettings.Default

        override val params: TraceRouteParams =
            json.get("params")
                ?.asJsonObject
                ?.let {
                    gson.fromJson(
                        it,
                        TraceRouteParams::class.java
                    )
                }
                ?: TraceRouteParams.Default
    }

    companion object {
        private val gson: Gson by lazy {
            GsonFactory.create(
                listOf(
                    TraceRouteKpiSettings::class.java,
                    TraceRouteParams::class.java,
                )
            )
        }
    }

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): TraceRouteSettings? {
        return json?.let { JsonTraceRouteSettings(it as JsonObject) }
    }

    override fun serialize(src: TraceRouteSettings?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement? {
        return src?.let {
            JsonObject().apply {
                // Passing the interface class as the type makes Gson choose the adapter for
                // TraceRouteKpiSettings rather than for the value's runtime class.
                add("kpiSettings", gson.toJsonTree(src.kpiSettings, TraceRouteKpiSettings::class.java))
                add("params", gson.toJsonTree(src.params, TraceRouteParams::class.java))
            }
        }
    }
}
