/*
 * Maps BatteryInfo to a flat JSON object and back. Status, health and plugged status are stored as
 * their integer codes and rebuilt through fromCode, while temperatureRaw and percentage are
 * written as they are. chargeRate is the only optional field: serialize leaves it out when it is
 * null, and BatteryInfoData reads it as nullable. The Field enum holds the JSON keys that both
 * directions share, so renaming one key stops older stored JSON from being read.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.weplansdk.BatteryHealth
import com.zalrobex.weplansdk.BatteryInfo
import com.zalrobex.weplansdk.BatteryStatus
import com.zalrobex.weplansdk.PluggedStatus
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

class BatteryInfoSerializer : ItemSerializer<BatteryInfo> {

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): BatteryInfo {
        // There is no null handling here: a null element, or one that is not an object, throws on
        // the cast.
        return BatteryInfoData(json as JsonObject)
    }

    override fun serialize(src: BatteryInfo, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        return JsonObject().apply {
            addProperty(Field.Status.key, src.status.code)
            addProperty(Field.TemperatureRaw.key, src.temperatureRaw)
            addProperty(Field.Health.key, src.health.code)
            addProperty(Field.PluggedStatus.key, src.pluggedStatus.code)
            addProperty(Field.Percentage.key, src.percentage)

            // Optional Fields
            with(src.chargeRate) {
                // The key is skipped rather than written as null. Writing null would store a
                // JsonNull, which the ?. in BatteryInfoData would not filter out, and reading it
                // with asDouble would then throw.
                if (this != null) {
                    addProperty(Field.ChargeRate.key, this)
                }
            }
        }
    }

    class BatteryInfoData(json: JsonObject) : BatteryInfo {
        /**
         * Required fields: json[key] is not null-guarded, so a missing status, temperature,
         * percentage, health or plugged key throws while the object is being built.
         */
        override val status: BatteryStatus = BatteryStatus.fromCode(json[Field.Status.key].asInt)
        override val temperatureRaw: Int = json[Field.TemperatureRaw.key].asInt
        override val percentage: Float = json[Field.Percentage.key].asFloat

        override val health: BatteryHealth = BatteryHealth.fromCode(json[Field.Health.key].asInt)
        override val pluggedStatus: PluggedStatus =
            PluggedStatus.fromCode(json[Field.PluggedStatus.key].asInt)

        // Optional Fields
        override val chargeRate: Double? = json[Field.ChargeRate.key]?.asDouble

    }

    private enum class Field(val key: String) {
        Status("status"),
        TemperatureRaw("temperatureRaw"),
        Health("health"),
        PluggedStatus("pluggedStatus"),
        Percentage("percentage"),
        ChargeRate("chargeRate")
    }

    companion object
}
