/*
 * Converts CellConnectionData to JSON and back, using three fields: the registration flag, the
 * connection status code and the timestamp in milliseconds. Null input gives null output in both
 * directions. ConnectionInfoData reads every field leniently, so a missing key yields false,
 * ConnectionStatus.Unknown or epoch 0 instead of throwing.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.weplansdk.CellConnectionData
import com.zalrobex.weplansdk.ConnectionStatus
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

class CellConnectionInfoSerializer : ItemSerializer<CellConnectionData> {

    //ex: {"registered":true,"connectionStatus":2}
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): CellConnectionData? {
        // A null element returns null. A non-object element fails the cast and throws.
        return ConnectionInfoData(json as JsonObject? ?: return null)
    }

    override fun serialize(
        src: CellConnectionData?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement? {
        if (null == src) {
            return null
        }
        return JsonObject().apply {
            addProperty(Field.Registered.key, src.isRegistered)
            addProperty(Field.ConnectionStatus.key, src.connectionStatus.code)
            addProperty(Field.Timestamp.key, src.date.millis)
        }
    }

    class ConnectionInfoData(json: JsonObject): CellConnectionData {
        override val isRegistered: Boolean = json[Field.Registered.key]?.asBoolean ?: false
        /**
         * Status is stored as its integer code. A missing key gives Unknown, and a present code is
         * mapped by ConnectionStatus.fromCode.
         */
        override val connectionStatus: ConnectionStatus =
            json[Field.ConnectionStatus.key]?.asInt?.let { ConnectionStatus.fromCode(it) }
                ?: ConnectionStatus.Unknown
        /**
         * The sample JSON above has no timestamp, so it decodes with date WeplanDate(0L), while
         * registered=true and status code 2 are kept.
         */
        override val date: WeplanDate = json[Field.Timestamp.key]?.asLong?.let {
            WeplanDate(it)
        } ?: WeplanDate(0L)

    }

    /**
     * The same keys are used by serialize and ConnectionInfoData. Changing one breaks reading JSON
     * written earlier.
     */
    private enum class Field(val key: String) {
        Registered("registered"),
        ConnectionStatus("connectionStatus"),
        Timestamp("timestamp")
    }

    companion object
}
