/*
 * Converts APIBody.HomeBody to and from a JSON object through Moshi, with six string members:
 * app_codename, country_code, locale, user_token, device_token and top_type. The constructor
 * builds a name table and one String adapter, and toJson and fromJson both use them for every
 * member. toJson writes the six names in a fixed order from the body's getters. fromJson matches
 * incoming names against the table, keeps the last value seen for each, and builds the body only
 * when all six are present and non-null. The adapter's only state is the two final fields set at
 * construction.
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
 * An adapter for adapting [APIBody.HomeBody]. */
public final class APIBody_HomeBodyJsonAdapter extends JsonAdapter<APIBody.HomeBody> {
    /**
     * The order here fixes the indices selectName returns: 0 for app_codename up to 5 for
     * top_type. These must match the cases in fromJson, so reordering the table means renumbering
     * those cases.
     */
    public final JsonReader.Options options;

    public final JsonAdapter<String> stringAdapter;

    public APIBody_HomeBodyJsonAdapter(@NotNull Moshi moshi) {
        options = JsonReader.Options.of("app_codename", "country_code", "locale", "user_token", "device_token", "top_type");
        // One String adapter serves all six members. The field name passed in only labels lookup
        // errors, so it names the first member.
        stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "appCodename");
    }

    @Override
    public void toJson(JsonWriter writer, APIBody.HomeBody value) throws IOException {
        if (value == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }

        writer.beginObject();
        writer.name("app_codename");
        stringAdapter.toJson(writer, value.getAppCodename());
        writer.name("country_code");
        stringAdapter.toJson(writer, value.getCountryCode());
        writer.name("locale");
        stringAdapter.toJson(writer, value.getLocale());
        writer.name("user_token");
        stringAdapter.toJson(writer, value.getUserToken());
        writer.name("device_token");
        stringAdapter.toJson(writer, value.getDeviceToken());
        writer.name("top_type");
        stringAdapter.toJson(writer, value.getTopType());
        writer.endObject();
    }

    @Override
    public String toString() {
        // Capacity 38 is the exact output length: 21 for the prefix, 16 for the type name and 1
        // for the closing parenthesis.
        StringBuilder stringBuilder = new java.lang.StringBuilder(38);
        stringBuilder.append("GeneratedJsonAdapter(").append("APIBody.HomeBody").append(')');
        return stringBuilder.toString();
    }

    @Override
    public APIBody.HomeBody fromJson(JsonReader reader) throws IOException {
        // Each local stays null until its member is read, so the checks after the loop can tell an
        // absent member from a present one.
        String appCodename = null;
        String countryCode = null;
        String locale = null;
        String userToken = null;
        String deviceToken = null;
        String topType = null;

        reader.beginObject();
        // A member repeated in the input is read again, and the later value replaces the earlier
        // one.
        while(reader.hasNext()) {
            switch (reader.selectName(options)) {
                case -1:
                    // Unknown name, skip it.
                    reader.skipName();
                    // skipValue also steps over a whole nested object or array, so extra members
                    // of any shape are ignored.
                    reader.skipValue();
                    break;
                case 0:
                    appCodename = stringAdapter.fromJson(reader);

                    // A member given as JSON null fails here at once, so the error reports an
                    // unexpected null rather than a missing property.
                    if (appCodename == null) {
                        throw Util.unexpectedNull("appCodename", "app_codename", reader);
                    }
                    break;
                case 1:
                    countryCode = stringAdapter.fromJson(reader);

                    if (countryCode == null) {
                        throw Util.unexpectedNull("countryCode", "country_code", reader);
                    }
                    break;
                case 2:
                    locale = stringAdapter.fromJson(reader);

                    if (locale == null) {
                        throw Util.unexpectedNull("locale", "locale", reader);
                    }
                    break;
                case 3:
                    userToken = stringAdapter.fromJson(reader);

                    if (userToken == null) {
                        throw Util.unexpectedNull("userToken", "user_token", reader);
                    }
                    break;
                case 4:
                    deviceToken = stringAdapter.fromJson(reader);

                    if (deviceToken == null) {
                        throw Util.unexpectedNull("deviceToken", "device_token", reader);
                    }
                    break;
                case 5:
                    topType = stringAdapter.fromJson(reader);

                    if (topType == null) {
                        throw Util.unexpectedNull("topType", "top_type", reader);
                    }
                    break;
                default:
                    break;
            }
        }

        // The object is closed before any missing member is reported, so every member has been
        // consumed when the checks below run.
        reader.endObject();

        // Missing members are reported in this order, so an empty object fails on app_codename
        // before the rest are checked.
        if (appCodename == null) {
            throw Util.missingProperty("appCodename", "app_codename", reader);
        }

        if (countryCode == null) {
            throw Util.missingProperty("countryCode", "country_code", reader);
        }

        if (locale == null) {
            throw Util.missingProperty("locale", "locale", reader);
        }

        if (userToken == null) {
            throw Util.missingProperty("userToken", "user_token", reader);
        }

        if (deviceToken == null) {
            throw Util.missingProperty("deviceToken", "device_token", reader);
        }

        if (topType == null) {
            throw Util.missingProperty("topType", "top_type", reader);
        }
        // All six arguments are non-null here, because every path that leaves one null has already
        // thrown.
        return new APIBody.HomeBody(appCodename, countryCode, locale, userToken, deviceToken, topType);
    }
}
