/*
 * Serializes CallDimension as JSON holding the date in milliseconds, the call status code and a
 * nested cell object, and reads it back. The cell is handled by a private Gson built lazily
 * through GsonFactory with Cell registered; the context Gson passes in is not used. When reading,
 * each missing field is replaced by the matching value from CallDimension.Invalid, so partial JSON
 * still yields an object. Null input gives null output.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.sdk.core.domain.controller.data.cell.CellSdk
import com.zalrobex.sdk.core.domain.controller.data.cell.model.Cell
import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.weplansdk.CallDimension
import com.zalrobex.weplansdk.CallStatus
import com.zalrobex.weplansdk.GsonFactory
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

internal class CallDimensionSerializer : ItemSerializer<CallDimension> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): CallDimension? {
        return CallDimensionData(json as JsonObject? ?: return null)
    }

    override fun serialize(
        src: CallDimension?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement? {
        val callDimension = src ?: return null
        return JsonObject().apply {
            with(callDimension) {
                addProperty(CALL_DATE_FIELD, date.millis)
                addProperty(CALL_STATUS_FIELD, callStatus.code)
                add(
                    CALL_CELL_FIELD,
                    gson.toJsonTree(cell, Cell::class.java)
                )
            }
        }
    }

    class CallDimensionData(json: JsonObject) : CallDimension {
        override val date: WeplanDate =
            json[CALL_DATE_FIELD]?.asLong?.let { WeplanDate(it) } ?: CallDimension.Invalid.date

        override val callStatus: CallStatus = json[CALL_STATUS_FIELD]?.asInt?.let {
            CallStatus.fromCode(it)
        } ?: CallDimension.Invalid.callStatus

        override val cell: CellSdk = json[CALL_CELL_FIELD]?.asJsonObject?.let {
            // The nested object is decoded as Cell and then cast to the CellSdk type that the
            // property declares.
            gson.fromJson(it, Cell::class.java) as CellSdk
        } ?: CallDimension.Invalid.cell
    }

    companion object {
        private const val CALL_DATE_FIELD = "date"
        private const val CALL_STATUS_FIELD = "call_status"
        private const val CALL_CELL_FIELD = "cell"

        /**
         * Built on first use and shared by every serializer instance and by CallDimensionData.
         */
        private val gson: Gson by lazy {
            GsonFactory.create(listOf(Cell::class.java))
        }
    }
}
