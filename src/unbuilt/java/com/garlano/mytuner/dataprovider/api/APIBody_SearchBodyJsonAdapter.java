/*
 * Converts APIBody.SearchBody to and from a JSON object through Moshi, with six required string
 * members: app_codename, search_terms, country_code, locale, device_token and user_token. The
 * constructor builds a name table and a single String adapter, which both directions share. toJson
 * writes every member in table order from the getters. fromJson reads members in any order, skips
 * unknown ones and keeps the last value of a repeated key. It rejects a member that is null or
 * missing before building the body.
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
 * An adapter for adapting [APIBody.SearchBody]. */
public final class APIBody_SearchBodyJsonAdapter extends JsonAdapter<APIBody.SearchBody> {
    /**
     * Indices run from 0 for app_codename to 5 for user_token and must match the switch cases in
     * fromJson.
     */
    public final JsonReader.Options options;

    public final JsonAdapter<String> stringAdapter;

    public APIBody_SearchBodyJsonAdapter(@NotNull Moshi moshi) {
        options = JsonReader.Options.of("app_codename", "search_terms", "country_code", "locale", "device_token", "user_token");
        // One adapter is used for all six members; the field name only labels lookup errors.
        stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "appCodename");
    }

    @Override
    public void toJson(JsonWriter writer, APIBody.SearchBody value) throws IOException {
        if (value == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }

        // Keys come out in table order. fromJson rejects nulls, so output with a null member would
        // not read back.
        writer.beginObject();
        writer.name("app_codename");
        stringAdapter.toJson(writer, value.getAppCodename());
        writer.name("search_terms");
        stringAdapter.toJson(writer, value.getSearchTerms());
        writer.name("country_code");
        stringAdapter.toJson(writer, value.getCountryCode());
        writer.name("locale");
        stringAdapter.toJson(writer, value.getLocale());
        writer.name("device_token");
        stringAdapter.toJson(writer, value.getDeviceToken());
        writer.name("user_token");
        stringAdapter.toJson(writer, value.getUserToken());
        writer.endObject();
    }

    @Override
    public String toString() {
        // 40 is the exact length: 21 for the prefix, 18 for the type name and 1 for the
        // parenthesis.
        StringBuilder stringBuilder = new java.lang.StringBuilder(40);
        stringBuilder.append("GeneratedJsonAdapter(").append("APIBody.SearchBody").append(')');
        return stringBuilder.toString();
    }

    @Override
    public APIBody.SearchBody fromJson(JsonReader reader) throws IOException {
        // A null local means the member has not been read yet; the checks after the loop rely on
        // this.
        String appCodename = null;
        String searchTerms = null;
        String countryCode = null;
        String locale = null;
        String deviceToken = null;
        String userToken = null;

        reader.beginObject();
        while(reader.hasNext()) {
            switch (reader.selectName(options)) {
                case -1:
                    // Unknown name, skip it.
                    reader.skipName();
                    // skipValue consumes nested objects and arrays whole, so unknown members of
                    // any shape are dropped.
                    reader.skipValue();
                    break;
                case 0:
                    appCodename = stringAdapter.fromJson(reader);

                    // A member present as JSON null fails here as unexpected null, separately from
                    // the missing-member checks below.
                    if (appCodename == null) {
                        throw Util.unexpectedNull("appCodename", "app_codename", reader);
                    }
                    break;
                case 1:
                    searchTerms = stringAdapter.fromJson(reader);

                    if (searchTerms == null) {
                        throw Util.unexpectedNull("searchTerms", "search_terms", reader);
                    }
                    break;
                case 2:
                    countryCode = stringAdapter.fromJson(reader);

                    if (countryCode == null) {
                        throw Util.unexpectedNull("countryCode", "country_code", reader);
                    }
                    break;
                case 3:
                    locale = stringAdapter.fromJson(reader);

                    if (locale == null) {
                        throw Util.unexpectedNull("locale", "locale", reader);
                    }
                    break;
                case 4:
                    deviceToken = stringAdapter.fromJson(reader);

                    if (deviceToken == null) {
                        throw Util.unexpectedNull("deviceToken", "device_token", reader);
                    }
                    break;
                case 5:
                    userToken = stringAdapter.fromJson(reader);

                    if (userToken == null) {
                        throw Util.unexpectedNull("userToken", "user_token", reader);
                    }
                    break;
                default:
                    break;
            }
        }
        // The object is fully consumed before any missing member is reported.
        reader.endObject();

        // Missing members are reported in this order, so an empty object fails first on
        // app_codename.
        if (appCodename == null) {
            throw Util.missingProperty("appCodename", "app_codename", reader);
        }

        if (searchTerms == null) {
            throw Util.missingProperty("searchTerms", "search_terms", reader);
        }

        if (countryCode == null) {
            throw Util.missingProperty("countryCode", "country_code", reader);
        }

        if (locale == null) {
            throw Util.missingProperty("locale", "locale", reader);
        }

        if (deviceToken == null) {
            throw Util.missingProperty("deviceToken", "device_token", reader);
        }

        if (userToken == null) {
            throw Util.missingProperty("userToken", "user_token", reader);
        }
        // Every argument is non-null here, because each null path has already thrown.
        return new APIBody.SearchBody(appCodename, searchTerms, countryCode, locale, deviceToken, userToken);
    }
}
