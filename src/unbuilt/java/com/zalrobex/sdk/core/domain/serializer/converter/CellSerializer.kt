/*
 * Converts a single Cell to and from JSON in which the type field picks the concrete identity and
 * signal-strength classes through CellType.mapping. Deserializing reads type first, then identity,
 * signal strength, the connection fields and an optional secondary signal, and builds the result
 * with Cell.create. Serializing writes the same keys but leaves out those with no meaningful
 * value, and reading falls back to defaults for them. The Gson used for nested objects is built
 * from the identity and signal classes of NR, LTE, WCDMA, GSM and CDMA.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.sdk.core.domain.controller.data.cell.model.Cell
import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.weplansdk.CellConnectionData
import com.zalrobex.weplansdk.CellIdentity
import com.zalrobex.weplansdk.CellSignalStrength
import com.zalrobex.weplansdk.CellType
import com.zalrobex.weplansdk.ConnectionStatus
import com.zalrobex.weplansdk.GsonFactory
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

internal class CellSerializer : ItemSerializer<Cell> {

    companion object {
        private val gson: Gson by lazy {
            GsonFactory.create(
                listOf(
                    CellType.NR.mapping.identityClass,
                    CellType.NR.mapping.signalClass,
                    CellType.LTE.mapping.identityClass,
                    CellType.LTE.mapping.signalClass,
                    CellType.WCDMA.mapping.identityClass,
                    CellType.WCDMA.mapping.signalClass,
                    CellType.GSM.mapping.identityClass,
                    CellType.GSM.mapping.signalClass,
                    CellType.CDMA.mapping.identityClass,
                    CellType.CDMA.mapping.signalClass,
                    )
            )
        }
    }

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Cell? {
        if (json == null) return null

        val jsonObject = json as JsonObject

        // The type key must be present, since every decision below depends on it.
        val cellType = CellType.fromValue(jsonObject["type"].asInt)

        // UNKNOWN cells skip the identity key and reuse the placeholder identity of Cell.Unknown,
        // while every other type requires an identity object.
        val identity = when (cellType) {
            CellType.UNKNOWN -> Cell.Unknown.identity
            else -> gson.fromJson(
                jsonObject["identity"].asJsonObject,
                cellType.mapping.identityClass
            ) as CellIdentity
        }

        val signalStrength = when (cellType) {
            CellType.UNKNOWN -> null
            else -> jsonObject["signalStrength"]?.asJsonObject?.let {
                gson.fromJson(it, cellType.mapping.signalClass) as CellSignalStrength
            }
        }

        // serialize omits timestamp when millis is zero or less, so such a cell reads back with
        // WeplanDate(0).
        val timestamp = jsonObject["timestamp"]?.asLong?.let { WeplanDate(it) } ?: WeplanDate(0)

        val connectionStatus = jsonObject["connectionStatus"]?.asInt
            ?.let { ConnectionStatus.fromValue(it) } ?: ConnectionStatus.Unknown

        val registered = jsonObject["registered"]?.asBoolean

        return Cell.create(
            identity = identity,
            signalStrength = signalStrength,
            connection = CellConnectionInfo(
                date = timestamp,
                connectionStatus = connectionStatus,
                isRegistered = registered
            )
        ).apply {
            // The secondary signal is parsed with the class mapped to secondaryType, which may
            // differ from the primary type. It is kept only when secondaryType is present and not
            // UNKNOWN and its object exists.
            val secondaryCellType = jsonObject["secondaryType"]?.asInt?.let {
                CellType.fromValue(it)
            }

            if (secondaryCellType != null && secondaryCellType != CellType.UNKNOWN) {
                jsonObject["secondarySignalStrength"]?.asJsonObject?.let {
                    setSecondarySignalStrength(
                        gson.fromJson(it, secondaryCellType.mapping.signalClass)
                    )
                }
            }
        }
    }

    override fun serialize(
        src: Cell?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement? {
        if (src == null) return null
        val json = JsonObject()

        json.addProperty("type", src.type.value)

        // An empty connection writes none of timestamp, connectionStatus or registered, so reading
        // gives WeplanDate(0), ConnectionStatus.Unknown and null.
        src.connection.takeUnless { it.isEmpty }?.run {
            if (date.millis > 0L) {
                json.addProperty("timestamp", date.millis)
            }
            json.addProperty("connectionStatus", this.connectionStatus.value)
            json.addProperty("registered", this.isRegistered)
        }

        // Identity and signal are written only for known types, matching deserialize, which does
        // not read them for UNKNOWN.
        src.takeUnless { it.type == CellType.UNKNOWN }?.run {
            json.add("identity", this.identity.run {
                gson.toJsonTree(this, getCellIdentityClass())
            })

            this.signalStrength?.run {
                json.add("signalStrength", this.run {
                    gson.toJsonTree(this, getCellSignalStrengthClass())
                })
            }
        }


        // secondaryType is taken from the secondary signal's own type, which is what deserialize
        // uses to choose its class.
        src.secondarySignalStrength?.takeUnless { it.type == CellType.UNKNOWN }?.run {
            json.addProperty("secondaryType", this.type.value)
            json.add("secondarySignalStrength", gson.toJsonTree(this, getCellSignalStrengthClass()))
        }

        return json
    }

    class CellConnectionInfo(
        override val date: WeplanDate,
        override val connectionStatus: ConnectionStatus,
        override val isRegistered: Boolean?
    ) : CellConnectionData
}
