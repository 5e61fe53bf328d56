/*
 * Converts AmazonCredentials to and from a Gson JSON object with three fields: the key, the secret
 * and the expiry time in epoch milliseconds. serialize writes the values directly. deserialize
 * wraps the object in CredentialsData, which reads each field once when it is built. Null input
 * gives null output in both directions.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.weplansdk.AmazonCredentials
import com.zalrobex.weplansdk.CredentialsDefaults
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

class BasicAmazonCredentialsSerializer : ItemSerializer<AmazonCredentials> {

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): AmazonCredentials? {
        // A null element returns null. Any other element that is not a JsonObject fails the cast
        // and throws instead of returning null.
        return CredentialsData(json as JsonObject? ?: return null)
    }

    override fun serialize(src: AmazonCredentials?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement? {
        if (src == null) return null

        return JsonObject().apply {
            addProperty(AMAZON_CREDENTIALS_PUBLIC_KEY_JSON, src.key)
            addProperty(AMAZON_CREDENTIALS_SECRET_KEY_JSON, src.secret)
            addProperty(AMAZON_CREDENTIALS_EXPIRATION_DATE_JSON, src.expireDate.millis)
        }
    }

    class CredentialsData(json: JsonObject) : AmazonCredentials {
        /**
         * Each field falls back to CredentialsDefaults.Default on its own, so JSON that holds only
         * "key" gets the default secret and the default expiry.
         */
        override val key: String = json[AMAZON_CREDENTIALS_PUBLIC_KEY_JSON]?.asString ?: CredentialsDefaults.Default.key
        override val secret: String = json[AMAZON_CREDENTIALS_SECRET_KEY_JSON]?.asString ?: CredentialsDefaults.Default.secret
        /**
         * Reads back the same Long that serialize writes from expireDate.millis.
         */
        override val expireDate: WeplanDate = json[AMAZON_CREDENTIALS_EXPIRATION_DATE_JSON]?.asLong?.let { WeplanDate(it) } ?: CredentialsDefaults.Default.expireDate
    }

    companion object {
        private const val AMAZON_CREDENTIALS_PUBLIC_KEY_JSON = "key"
        private const val AMAZON_CREDENTIALS_SECRET_KEY_JSON = "secret"
        private const val AMAZON_CREDENTIALS_EXPIRATION_DATE_JSON = "expiresAt"
    }
}
