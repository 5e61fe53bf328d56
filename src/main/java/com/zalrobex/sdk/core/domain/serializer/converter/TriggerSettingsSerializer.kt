/*
 * Reads and writes trigger settings as a JSON object holding two booleans, scanWifi and
 * badAccuracy. JsonTriggerSettings resolves both when built, taking TriggerSettings.Default for an
 * absent key. serialize always writes both keys.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.weplansdk.TriggerSettings
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

class TriggerSettingsSerializer: ItemSerializer<TriggerSettings> {

    /**
     * When built from an empty object, both fields hold the Default values.
     */
    class JsonTriggerSettings(json: JsonObject): TriggerSettings {

        override val scanWifi: Boolean =
            json.get("scanWifi")?.asBoolean ?: TriggerSettings.Default.scanWifi

        override val badAccuracy: Boolean =
            json.get("badAccuracy")?.asBoolean ?: TriggerSettings.Default.badAccuracy
    }

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): TriggerSettings? {
        // Null input returns null; any element other than a JSON object fails the cast with
        // ClassCastException.
        return json?.let { JsonTriggerSettings(it as JsonObject) }
    }

    override fun serialize(src: TriggerSettings?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement? {
        return src?.let {
            JsonObject().apply {
                addProperty("scanWifi", src.scanWifi)
                addProperty("badAccuracy", src.badAccuracy)
            }
        }
    }
}
