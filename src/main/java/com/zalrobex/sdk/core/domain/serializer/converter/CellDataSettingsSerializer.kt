/*
 * Converts CellDataSettings to and from a JSON object that holds one integer array per technology.
 * The keys differ from the property names: nrRanges, for example, is stored as nrDbmRanges.
 * Serializing flattens each set of ranges through buildRangeList, and deserializing wraps the
 * object in DbmRangesSettings, which reads every key once when it is built. The key names in
 * serialize and in DbmRangesSettings must be kept in step.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.sdk.core.domain.controller.kpi.cell.data.settings.DbmRanges
import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.weplansdk.CellDataSettings
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class CellDataSettingsSerializer : ItemSerializer<CellDataSettings> {

    companion object {
        private val dbmRangesListType = object : TypeToken<List<Int>>() {}.type
        private val gson: Gson by lazy {
            GsonBuilder().create()
        }
    }

    class DbmRangesSettings(private val json: JsonObject) : CellDataSettings {
        override val nrRanges: DbmRanges = getRangesOf("nrDbmRanges")
        override val lteRanges: DbmRanges = getRangesOf("lteDbmRanges")
        override val wcdmaRscpRanges: DbmRanges = getRangesOf("wcdmaRscpRanges")
        override val wcdmaRssiRanges: DbmRanges = getRangesOf("wcdmaRssiRanges")
        override val gsmRanges: DbmRanges = getRangesOf("gsmDbmRanges")
        override val cdmaRanges: DbmRanges = getRangesOf("cdmaDbmRanges")
        override val wifiRanges: DbmRanges = getRangesOf("wifiRssiRanges")

        /**
         * A missing key gives an empty DbmRanges instead of failing, but a present value that is
         * not an array makes asJsonArray throw.
         */
        private fun getRangesOf(name: String): DbmRanges {
            val range = json.get(name)
                ?.asJsonArray
                ?.let { DbmRanges.fromList(gson.fromJson<List<Int>>(it, dbmRangesListType)) }

            return range ?: DbmRanges()
        }
    }

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): CellDataSettings? {
        if (json == null) return null

        // An element that is not an object fails this cast with ClassCastException rather than
        // returning null.
        return DbmRangesSettings(json as JsonObject)
    }

    override fun serialize(
        src: CellDataSettings?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement? {
        // A null source still yields an empty object, not null.
        val json = JsonObject()

        if (src != null) {
            json.add("nrDbmRanges", gson.toJsonTree(buildRangeList(src.nrRanges), dbmRangesListType))
            json.add("lteDbmRanges", gson.toJsonTree(buildRangeList(src.lteRanges), dbmRangesListType))
            json.add("wcdmaRscpRanges", gson.toJsonTree(buildRangeList(src.wcdmaRscpRanges), dbmRangesListType))
            json.add("wcdmaRssiRanges", gson.toJsonTree(buildRangeList(src.wcdmaRssiRanges), dbmRangesListType))
            json.add("gsmDbmRanges", gson.toJsonTree(buildRangeList(src.gsmRanges), dbmRangesListType))
            json.add("cdmaDbmRanges", gson.toJsonTree(buildRangeList(src.cdmaRanges), dbmRangesListType))
            json.add("wifiRssiRanges", gson.toJsonTree(buildRangeList(src.wifiRanges), dbmRangesListType))
        }

        return json
    }

    // Every range start, followed by the highest range end
    private fun buildRangeList(list: List<IntRange>): List<Int> {
        // The output keeps every range start but only the largest end, so the ranges -120..-100
        // and -100..-80 become [-120, -100, -80]. An empty list gives an empty array, because
        // maxOfOrNull returns null.
        return list.map { it.start }.toMutableList()
            .apply { list.maxOfOrNull { it.endInclusive }?.let { add(it) } }
            .toList()
    }
}
