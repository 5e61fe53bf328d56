/*
 * Maps trace-route probe parameters to and from a JSON object with the keys maxHops, probesPerHop,
 * probeTimeoutSeconds and probeSizeBytes. Deserializing wraps the object in JsonTraceRouteParams,
 * which reads each integer once when built and takes the TraceRouteParams.Default value for any
 * absent key. Serializing writes all four keys from the source.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.sdk.core.domain.controller.kpi.traceroute.settings.TraceRouteParams
import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

class TraceRouteParamsSerializer: ItemSerializer<TraceRouteParams> {

    /**
     * These key strings must match the ones in serialize; a mismatch would make every round trip
     * fall back to the default for that field.
     */
    class JsonTraceRouteParams(json: JsonObject): TraceRouteParams {
        override val maxHops: Int = json.get("maxHops")?.asInt ?: TraceRouteParams.Default.maxHops

        override val probesPerHop: Int = json.get("probesPerHop")?.asInt ?: TraceRouteParams.Default.probesPerHop

        override val probeTimeoutSeconds: Int = json.get("probeTimeoutSeconds")?.asInt ?: TraceRouteParams.Default.probeTimeoutSeconds

        override val probeSizeBytes: Int = json.get("probeSizeBytes")?.asInt ?: TraceRouteParams.Default.probeSizeBytes
    }

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): TraceRouteParams? {
        // Null in gives null out; a non-object element fails the cast.
        return json?.let { JsonTraceRouteParams(it as JsonObject) }
    }

    override fun serialize(src: TraceRouteParams?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement? {
        return src?.let {
            JsonObject().apply {
                addProperty("maxHops", src.maxHops)
                addProperty("probesPerHop", src.probesPerHop)
                addProperty("probeTimeoutSeconds", src.probeTimeoutSeconds)
                addProperty("probeSizeBytes", src.probeSizeBytes)
            }
        }
    }
}
