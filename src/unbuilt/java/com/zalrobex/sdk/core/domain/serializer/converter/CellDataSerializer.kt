/*
 * Serializes CellData by passing its cell to CellSerializer and adding the user location to the
 * same JSON object. Reading runs the same JSON through CellSerializer, then parses an optional
 * userLocation object with a Gson that has LocationReadable registered. CellDataFactory then
 * combines the two. Both helpers are lazy companion values shared across instances.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.sdk.core.domain.controller.data.location.LocationReadable
import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.weplansdk.CellData
import com.zalrobex.weplansdk.CellDataFactory
import com.zalrobex.weplansdk.GsonFactory
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

internal class CellDataSerializer : ItemSerializer<CellData> {

    override fun deserialize(json: JsonElement?, typeOfT: Type, context: JsonDeserializationContext): CellData? {
        val jsonObject = json as JsonObject? ?: return null
        // The whole object, including cellId and userLocation, is passed to CellSerializer. If it
        // yields null, null is returned even when a location is present.
        val cell = cellSerializer.deserialize(jsonObject, typeOfT, context) ?: return null
        val location = jsonObject.get(CELL_LOCATION_FIELD)?.asJsonObject?.let {
            gson.fromJson(it, LocationReadable::class.java)
        }

        return CellDataFactory.create(cell, location)
    }

    override fun serialize(src: CellData?, typeOfSrc: Type, context: JsonSerializationContext): JsonElement? {
        val cellData = src ?: return null
        // The cast expects CellSerializer to return a JsonObject, and the location fields are
        // added to that same object.
        return (cellSerializer.serialize(cellData.cell, typeOfSrc, context) as JsonObject).apply {
            val location = cellData.location
            // cellId is written only together with a location, so a cell without a location has
            // neither key. deserialize never reads cellId back.
            if (location != null) {
                addProperty(CELL_ID_FIELD, cellData.cellId)
                add(
                    CELL_LOCATION_FIELD,
                    gson.toJsonTree(location, LocationReadable::class.java)
                )
            }
        }
    }

    companion object {
        private const val CELL_ID_FIELD = "cellId"
        private const val CELL_LOCATION_FIELD = "userLocation"

        private val cellSerializer: CellSerializer by lazy { CellSerializer() }
        private val gson: Gson by lazy {
            GsonFactory.create(listOf(LocationReadable::class.java))
        }
    }
}
