/*
 * Converts APIBody.RegisterDeviceBody to and from a ten-member JSON object through Moshi, holding
 * device and app details and two integer screen sizes. Three members, serial_number, locale and
 * country_code, may be null or absent and are read through nullableStringAdapter. The other five
 * strings and both screen sizes are required. toJson writes every member in table order from the
 * getters. fromJson fills one local per member, skipping unknown names, then checks the required
 * ones and calls the constructor. Nullability is decided by the checks in fromJson, since both
 * string adapters come from the same lookup.
 */
package com.garlano.mytuner.dataprovider.api;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;

import kotlin.collections.SetsKt;

import org.jetbrains.annotations.NotNull;

/**
 * An adapter for adapting [APIBody.RegisterDeviceBody]. */
public final class APIBody_RegisterDeviceBodyJsonAdapter extends JsonAdapter<APIBody.RegisterDeviceBody> {
    /**
     * The order sets the indices selectName returns, 0 for serial_number up to 9 for app_version.
     * It must stay in step with the switch cases in fromJson.
     */
    public final JsonReader.Options options;

    public final JsonAdapter<String> stringAdapter;

    public final JsonAdapter<String> nullableStringAdapter;

    public final JsonAdapter<Integer> intAdapter;

    public APIBody_RegisterDeviceBodyJsonAdapter(@NotNull Moshi moshi) {
        options = JsonReader.Options.of("serial_number", "device_type", "os_version", "locale", "hardware_model", "screen_width", "screen_height", "country_code",
                "app_codename", "app_version");
        // Both string adapters are looked up with the same type and no qualifiers; only the label
        // used in lookup errors differs.
        nullableStringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "serialNumber");
        stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(),"deviceType");
        // This adapter is looked up for primitive int. fromJson stores its results in Integer
        // locals, so null can mean not yet read.
        intAdapter = moshi.adapter(int.class, SetsKt.emptySet(), "screenWidth");
    }

    @Override
    public void toJson(JsonWriter writer, APIBody.RegisterDeviceBody value) throws IOException {
        if (value == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }

        // Keys are written in table order, but fromJson accepts the members in any order.
        writer.beginObject();
        writer.name("serial_number");
        nullableStringAdapter.toJson(writer, value.getSerialNumber());
        writer.name("device_type");
        stringAdapter.toJson(writer, value.getDeviceType());
        writer.name("os_version");
        stringAdapter.toJson(writer, value.getOsVersion());
        writer.name("locale");
        nullableStringAdapter.toJson(writer, value.getLocale());
        writer.name("hardware_model");
        // The key hardware_model is filled from getHwModel; its JSON name and property name differ
        // by more than case.
        stringAdapter.toJson(writer, value.getHwModel());
        writer.name("screen_width");
        intAdapter.toJson(writer, value.getScreenWidth());
        writer.name("screen_height");
        intAdapter.toJson(writer, value.getScreenHeight());
        writer.name("country_code");
        nullableStringAdapter.toJson(writer, value.getCountryCode());
        writer.name("app_codename");
        stringAdapter.toJson(writer, value.getAppCodename());
        writer.name("app_version");
        stringAdapter.toJson(writer, value.getAppVersion());
        writer.endObject();
    }

    @Override
    public String toString() {
        // 48 is the exact length: 21 for the prefix, 26 for the type name and 1 for the
        // parenthesis.
        StringBuilder stringBuilder = new java.lang.StringBuilder(48);
        stringBuilder.append("GeneratedJsonAdapter(").append("APIBody.RegisterDeviceBody").append(')');
        return stringBuilder.toString();
    }

    @Override
    public APIBody.RegisterDeviceBody fromJson(JsonReader reader) throws IOException {
        String serialNumber = null;
        String deviceType = null;
        String osVersion = null;
        String locale = null;
        String hwModel = null;
        // The sizes are boxed so that null marks one not yet read; a real width of 0 is still told
        // apart from an absent one.
        Integer screenWidth = null;
        Integer screenHeight = null;
        String countryCode = null;
        String appCodename = null;
        String appVersion = null;

        reader.beginObject();
        while(reader.hasNext()) {
            switch (reader.selectName(options)) {
                case -1:
                    // Unknown name, skip it.
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    // There is no null check here: an explicit null or an absent serial_number
                    // leaves this null, and it is passed on to the body.
                    serialNumber = nullableStringAdapter.fromJson(reader);
                    break;
                case 1:
                    deviceType = stringAdapter.fromJson(reader);

                    if (deviceType == null) {
                        throw Util.unexpectedNull("deviceType", "device_type", reader);
                    }
                    break;
                case 2:
                    osVersion = stringAdapter.fromJson(reader);

                    if (osVersion == null) {
                        throw Util.unexpectedNull("osVersion", "os_version", reader);
                    }
                    break;
                case 3:
                    locale = nullableStringAdapter.fromJson(reader);
                    break;
                case 4:
                    hwModel = stringAdapter.fromJson(reader);

                    if (hwModel == null) {
                        throw Util.unexpectedNull("hwModel", "hardware_model", reader);
                    }
                    break;
                case 5:
                    screenWidth = intAdapter.fromJson(reader);

                    // This check guarantees a non-null width before the constructor receives it.
                    // An explicit null is reported as unexpected, not as missing.
                    if (screenWidth == null) {
                        throw Util.unexpectedNull("screenWidth", "screen_width", reader);
                    }
                    break;
                case 6:
                    screenHeight = intAdapter.fromJson(reader);

                    if (screenHeight == null) {
                        throw Util.unexpectedNull("screenHeight", "screen_height", reader);
                    }
                    break;
                case 7:
                    // country_code is treated like serial_number and locale and may reach the
                    // constructor as null.
                    countryCode = nullableStringAdapter.fromJson(reader);
                    break;
                case 8:
                    appCodename = stringAdapter.fromJson(reader);

                    if (appCodename == null) {
                        throw Util.unexpectedNull("appCodename", "app_codename", reader);
                    }
                    break;
                case 9:
                    appVersion = stringAdapter.fromJson(reader);

                    if (appVersion == null) {
                        throw Util.unexpectedNull("appVersion", "app_version", reader);
                    }
                    break;
                default:
                    break;
            }
        }
        reader.endObject();

        // Only the seven required members are checked, in this order, so an empty object fails
        // first on device_type.
        if (deviceType == null) {
            throw Util.missingProperty("deviceType", "device_type", reader);
        }

        if (osVersion == null) {
            throw Util.missingProperty("osVersion", "os_version", reader);
        }

        if (hwModel == null) {
            throw Util.missingProperty("hwModel", "hardware_model", reader);
        }

        if (screenWidth == null) {
            throw Util.missingProperty("screenWidth", "screen_width", reader);
        }

        if (screenHeight == null) {
            throw Util.missingProperty("screenHeight", "screen_height", reader);
        }

        if (appCodename == null) {
            throw Util.missingProperty("appCodename", "app_codename", reader);
        }

        if (appVersion == null) {
            throw Util.missingProperty("appVersion", "app_version", reader);
        }
        // The arguments follow the same order as the name table. Both sizes are non-null here
        // because a null or missing size has already thrown.
        return new APIBody.RegisterDeviceBody(serialNumber, deviceType, osVersion, locale, hwModel, screenWidth, screenHeight, countryCode,
                appCodename, appVersion);
    }
}
