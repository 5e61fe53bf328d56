/*
 * Holds one serializer instance per supported settings interface and builds a Gson that uses the
 * serializers of the listed classes. Each class is registered by type hierarchy, so anonymous
 * implementations and an interface's Default object also reach its serializer. Every Gson built
 * shares the same serializer instances.
 */
package com.zalrobex.weplansdk

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.zalrobex.sdk.core.domain.controller.kpi.traceroute.settings.TraceRouteKpiSettings
import com.zalrobex.sdk.core.domain.controller.kpi.traceroute.settings.TraceRouteParams
import com.zalrobex.sdk.core.domain.controller.kpi.traceroute.settings.TraceRouteSettings
import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.sdk.core.domain.serializer.converter.BasicAmazonCredentialsSerializer
import com.zalrobex.sdk.core.domain.serializer.converter.BatteryInfoSerializer
import com.zalrobex.sdk.core.domain.serializer.converter.CellConnectionInfoSerializer
import com.zalrobex.sdk.core.domain.serializer.converter.CellDataSettingsSerializer
import com.zalrobex.sdk.core.domain.serializer.converter.TraceRouteKpiSettingsSerializer
import com.zalrobex.sdk.core.domain.serializer.converter.TraceRouteParamsSerializer
import com.zalrobex.sdk.core.domain.serializer.converter.TraceRouteSettingsSerializer
import com.zalrobex.sdk.core.domain.serializer.converter.TriggerSettingsSerializer

/**
 * Builds a Gson that handles each listed class, and its implementations, with the class's
 * serializer.
 */
object GsonFactory {

    private val serializers: Map<Class<*>, ItemSerializer<*>> = mapOf(
        TriggerSettings::class.java to TriggerSettingsSerializer(),
        TraceRouteParams::class.java to TraceRouteParamsSerializer(),
        TraceRouteKpiSettings::class.java to TraceRouteKpiSettingsSerializer(),
        TraceRouteSettings::class.java to TraceRouteSettingsSerializer(),
        CellDataSettings::class.java to CellDataSettingsSerializer(),
        BatteryInfo::class.java to BatteryInfoSerializer(),
        CellConnectionData::class.java to CellConnectionInfoSerializer(),
        AmazonCredentials::class.java to BasicAmazonCredentialsSerializer(),
    )

    fun create(classes: List<Class<*>>): Gson {
        val builder = GsonBuilder()
        // getValue throws NoSuchElementException for a class without a serializer in the map. An
        // empty list gives a Gson with no serializers registered.
        classes.forEach { builder.registerTypeHierarchyAdapter(it, serializers.getValue(it)) }
        return builder.create()
    }
}
