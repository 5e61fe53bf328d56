/*
 * Converts a trace-route result tree to and from JSON, going from the result to its hops, to their
 * probes and to each probe's result. One adapter per level is registered as a type-hierarchy
 * adapter on a shared companion Gson. Each level hands its child list or object back to that Gson,
 * so reading and writing recurse through the four serializers level by level. Missing scalar or
 * list keys fall back to each interface's Default, and a probe's result stays null when absent.
 * The analysis and success values are never read from JSON; they come from the interfaces' own
 * default getters.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.sdk.core.domain.controller.kpi.traceroute.model.TraceRouteAnalysis
import com.zalrobex.sdk.core.domain.controller.kpi.traceroute.model.TraceRouteResult
import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.weplansdk.TraceRouteHop
import com.zalrobex.weplansdk.TraceRouteProbe
import com.zalrobex.weplansdk.TraceRouteProbeResult
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class TraceRouteResultSerializer: ItemSerializer<TraceRouteResult> {

    class JsonTraceRouteResult(json: JsonObject): TraceRouteResult {
        /**
         * No key backs this value; the interface's default getter supplies it, and serialize does
         * not write it.
         */
        override val analysis: TraceRouteAnalysis
            get() = super.analysis

        /**
         * Each array element passes through Gson's list handling to TraceRouteHopSerializer, so a
         * hop without hopNumber gets TraceRouteHop.Default.hopNumber.
         */
        override val hops: List<TraceRouteHop>
            = json.get("hops")?.asJsonArray?.let {
                gson.fromJson(it, hopListType)
            } ?: TraceRouteResult.Default.hops

        override val destinationName: String = json.get("destinationName")?.asString ?: TraceRouteResult.Default.destinationName
        override val destinationIp: String = json.get("destinationIp")?.asString ?: TraceRouteResult.Default.destinationIp
    }

    class TraceRouteHopSerializer: ItemSerializer<TraceRouteHop> {

        class JsonTraceRouteHop(json: JsonObject): TraceRouteHop {
            override val hopNumber: Int = json.get("hopNumber")?.asInt ?: TraceRouteHop.Default.hopNumber
            /**
             * Each probe element reaches TraceRouteProbeSerializer through probeListType.
             */
            override val probes: List<TraceRouteProbe>
                = json.get("probes")?.asJsonArray?.let {
                    gson.fromJson(it, probeListType)
                } ?: TraceRouteHop.Default.probes
        }

        override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): TraceRouteHop?
            = json?.let { TraceRouteHopSerializer.JsonTraceRouteHop(it as JsonObject) }

        override fun serialize(src: TraceRouteHop?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement?
            = src?.let {
                JsonObject().apply {
                    addProperty("hopNumber", src.hopNumber)
                    add("probes", gson.toJsonTree(src.probes, probeListType))
                }
            }

    }

    class TraceRouteProbeSerializer: ItemSerializer<TraceRouteProbe> {

        class JsonTraceRouteProbe(json: JsonObject): TraceRouteProbe {

            /**
             * The success key written by serialize is ignored on read; the interface's default
             * getter decides the value.
             */
            override val success: Boolean
                get() = super.success

            /**
             * Stays null when the key is absent; asJsonObject throws if the key holds anything
             * other than an object.
             */
            override val result: TraceRouteProbeResult?
                = json.get("result")?.asJsonObject?.let {
                    gson.fromJson(it,
                        TraceRouteProbeResult::class.java)
                }

        }

        override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): TraceRouteProbe?
            = json?.let { JsonTraceRouteProbe(it as JsonObject) }

        override fun serialize(src: TraceRouteProbe?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement?
            = src?.let {
                JsonObject().apply {
                    addProperty("success", src.success)
                    // The result key is left out when it is null, and an absent key deserializes
                    // back to a null result.
                    src.result?.let {
                        add("result", gson.toJsonTree(it, TraceRouteProbeResult::class.java))
                    }
                }
            }
    }

    class TraceRouteProbeResultSerializer: ItemSerializer<TraceRouteProbeResult> {

        class JsonTraceRouteProbeResult(json: JsonObject): TraceRouteProbeResult {

            override val name: String = json.get("name")?.asString ?: TraceRouteProbeResult.Default.name
            override val ip: String = json.get("ip")?.asString ?: TraceRouteProbeResult.Default.ip

            /**
             * asDouble reads an integral value such as 12 as 12.0.
             */
            override val rtt: Double = json.get("rtt")?.asDouble ?: TraceRouteProbeResult.Default.rtt
        }

        override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): TraceRouteProbeResult?
            = json?.let { TraceRouteProbeResultSerializer.JsonTraceRouteProbeResult(it as JsonObject) }

        override fun serialize(src: TraceRouteProbeResult?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement?
            = src?.let {
                JsonObject().apply {
                    addProperty("name", src.name)
                    addProperty("ip", src.ip)
                    addProperty("rtt", src.rtt)
                }
            }
    }

    companion object {
        /**
         * Each adapter is registered for the interface's whole type hierarchy, so any
         * implementation passed to toJsonTree, including the Json* wrappers here, is written
         * through these serializers.
         */
        private val gson = GsonBuilder()
            .registerTypeHierarchyAdapter(TraceRouteResult::class.java, TraceRouteResultSerializer())
            .registerTypeHierarchyAdapter(TraceRouteHop::class.java, TraceRouteHopSerializer())
            .registerTypeHierarchyAdapter(TraceRouteProbe::class.java, TraceRouteProbeSerializer())
            .registerTypeHierarchyAdapter(TraceRouteProbeResult::class.java, TraceRouteProbeResultSerializer())
            .create()
        /**
         * These TypeTokens keep the element types, so Gson's list handling picks the hop or probe
         * adapter for each element.
         */
        private val hopListType: Type = object : TypeToken<List<TraceRouteHop>>() {}.type
        private val probeListType: Type = object : TypeToken<List<TraceRouteProbe>>() {}.type
    }

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): TraceRouteResult? {
        return json?.let { TraceRouteResultSerializer.JsonTraceRouteResult(it as JsonObject) }
    }

    /**
     * Writes destinationName and destinationIp as plain properties and hands the hop list to the
     * shared Gson, which serializes each hop, its probes and their results through the nested
     * serializers.
     */
    override fun serialize(src: TraceRouteResult?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement? {
        return src?.let {
            JsonObject().apply {
                addProperty("destinationName", src.destinationName)
                addProperty("destinationIp", src.destinationIp)
                add("hops", gson.toJsonTree(src.hops, hopListType))
            }
        }
    }
}
