/*
 * Converts CellEnvironment to and from a JSON object with a primary cell, an optional fallback
 * cell and two cell lists. Each cell goes through a Gson built by GsonFactory for Cell.
 * Deserializing wraps the object in CellEnvironmentData, which reads every key once when it is
 * constructed. Serializing leaves out a null fallback and empty lists, and reading maps those
 * absent keys back to null and empty lists.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.sdk.core.domain.controller.data.cell.model.Cell
import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.weplansdk.CellEnvironment
import com.zalrobex.weplansdk.GsonFactory
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class CellEnvironmentSerializer : ItemSerializer<CellEnvironment> {

    companion object {
        private val gson: Gson by lazy {
            GsonFactory.create(listOf(Cell::class.java))
        }

        private val cellListType = object : TypeToken<List<Cell>>() {}.type
    }

    class CellEnvironmentData(private val json: JsonObject) : CellEnvironment {
        override val primaryCell: Cell = getCell("primaryCell") ?: Cell.Unknown
        override val primaryFallbackCell: Cell? = getCell("fallbackCell")
        override val secondaryCellList: List<Cell> = getCellList("secondaryCells")
        override val neighbourCellList: List<Cell> = getCellList("neighbourCells")

        /**
         * A missing key passes a null element to fromJson, which returns null, so each caller
         * picks its own default.
         */
        private fun getCell(name: String) = gson.fromJson<Cell>(
            json.get(name)?.asJsonObject, Cell::class.java
        )

        private fun getCellList(name: String) = json.get(name)?.asJsonArray?.let {
            gson.fromJson<List<Cell>>(it, cellListType)
        } ?: emptyList()
    }

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): CellEnvironment? {
        if (json == null) return null

        return CellEnvironmentData(json as JsonObject)
    }

    override fun serialize(
        src: CellEnvironment?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement? {
        // Unlike CellDataSettingsSerializer, a null source here gives null rather than an empty
        // object, and the primary cell is always written.
        if (src == null) return null
        val json = JsonObject()

        json.add("primaryCell", gson.toJsonTree(src.primaryCell, Cell::class.java))

        src.primaryFallbackCell?.run {
            json.add("fallbackCell", gson.toJsonTree(this, Cell::class.java))
        }

        // An empty list is omitted, and getCellList turns the absent key back into emptyList, so
        // nothing is lost on the round trip.
        src.secondaryCellList.takeIf { it.isNotEmpty() }?.run {
            json.add("secondaryCells", gson.toJsonTree(this, cellListType))
        }

        src.neighbourCellList.takeIf { it.isNotEmpty() }?.run {
            json.add("neighbourCells", gson.toJsonTree(this, cellListType))
        }

        return json
    }
}
