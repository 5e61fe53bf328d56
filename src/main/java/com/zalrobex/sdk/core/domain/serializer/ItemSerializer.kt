package com.zalrobex.sdk.core.domain.serializer

import com.google.gson.JsonDeserializer
import com.google.gson.JsonSerializer

/**
 * Writes and reads one kind of item as JSON.
 */
interface ItemSerializer<T> : JsonSerializer<T>, JsonDeserializer<T>
