/*
 * Converts a geolocation response between a JSON object and the mutable geolocation type. It
 * covers location codes, a country code, coordinates and error details. fromJson collects the six
 * recognised keys, rejecting JSON null for all of them except country_code, and then fills a
 * freshly constructed object. Keys that are absent keep the constructor's defaults.
 * writeGeolocation writes all six keys in a fixed order. One double adapter serves both latitude
 * and longitude.
 */
package com.garlano.mytuner.dataprovider.api;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import kotlin.collections.SetsKt;

import com.squareup.moshi.internal.Util;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;

public final class APIResponse_GeolocationJsonAdapter extends JsonAdapter {

    /**
     * Index order drives fromJson: 0 "geolocation_codes", 1 "country_code", 2 "latitude", 3
     * "longitude", 4 "error_code", 5 "error_message".
     */
    public final JsonReader.Options options;

    /**
     * Reads and writes a JSON array of strings as a String[].
     */
    public final JsonAdapter codesAdapter;

    public final JsonAdapter countryCodeAdapter;

    /**
     * Asked for primitive double and shared by latitude and longitude, despite being registered
     * under the latitude name only.
     */
    public final JsonAdapter doubleAdapter;

    public final JsonAdapter errorCodeAdapter;

    public final JsonAdapter errorMessageAdapter;


    public APIResponse_GeolocationJsonAdapter(@NotNull Moshi moshi) {
        super();
        this.options = JsonReader.Options.of("geolocation_codes", "country_code", "latitude", "longitude", "error_code", "error_message");
        this.codesAdapter = moshi.adapter(Types.arrayOf(String.class), SetsKt.emptySet(), "codes");
        this.countryCodeAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "countryCode");
        this.doubleAdapter = moshi.adapter(Double.TYPE, SetsKt.emptySet(), "latitude");
        this.errorCodeAdapter = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "errorCode");
        this.errorMessageAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "errorMessage");
    }

    @Override
    public void toJson(JsonWriter writer, Object value) throws IOException {
        this.writeGeolocation(writer, (APIResponse.Geolocation) value);
    }

    @Override
    public APIResponse.Geolocation fromJson(JsonReader reader) throws IOException {
        reader.beginObject();
        String[] codes = null;
        String countryCode = null;
        // The nullable country code is only applied when its key was present in the JSON
        byte countryCodeSet = 0;
        Double latitude = null;
        Double longitude = null;
        Integer errorCode = null;
        String errorMessage = null;

        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                case  0:
                    // A JSON null for the codes array fails, but an empty array is accepted and
                    // stored as a zero-length array.
                    String[] lCodes = (String[]) this.codesAdapter.fromJson(reader);
                    if (lCodes == null) {
                        throw Util.unexpectedNull("codes", "geolocation_codes", reader);
                    }
                    codes = lCodes;
                    break;
                case  1:
                    // Country code alone may be JSON null; the flag records that the key was
                    // present so an explicit null can overwrite the default.
                    countryCode = (String) this.countryCodeAdapter.fromJson(reader);
                    countryCodeSet = 1;
                    break;
                case  2:
                    Double lLatitude = (Double) this.doubleAdapter.fromJson(reader);
                    if (lLatitude == null) {
                        throw Util.unexpectedNull("latitude", "latitude", reader);
                    }
                    latitude = lLatitude;
                    break;
                case  3:
                    Double lLongitude = (Double) this.doubleAdapter.fromJson(reader);
                    if (lLongitude == null) {
                        throw Util.unexpectedNull("longitude", "longitude", reader);
                    }
                    longitude = lLongitude;
                    break;
                case  4:
                    // Error code and message are not required, but when present they must not be
                    // null.
                    Integer lErrorCode = (Integer) this.errorCodeAdapter.fromJson(reader);
                    if (lErrorCode == null) {
                        throw Util.unexpectedNull("errorCode", "error_code", reader);
                    }
                    errorCode = lErrorCode;
                    break;
                case  5:
                    String lErrorMessage = (String) this.errorMessageAdapter.fromJson(reader);
                    if (lErrorMessage == null) {
                        throw Util.unexpectedNull("errorMessage", "error_message", reader);
                    }
                    errorMessage = lErrorMessage;
                    break;
                case  -1:
                    // Unknown keys are consumed with their values so the next key reads correctly.
                    reader.skipName();
                    reader.skipValue();
                    break;
            }
        }

        reader.endObject();
        APIResponse.Geolocation geolocation = new APIResponse.Geolocation();
        // A null local here always means the key was absent, so the getter restores the
        // constructor's value; for example, {"latitude": 1.5} changes only the latitude.
        geolocation.setCodes(codes != null ? codes : geolocation.getCodes());
        // Without the flag, an explicit JSON null and a missing key would look the same; only the
        // former reaches the setter.
        if (countryCodeSet != 0) {
            geolocation.setCountryCode(countryCode);
        }

        geolocation.setLatitude(latitude != null ? latitude.doubleValue() : geolocation.getLatitude());
        geolocation.setLongitude(longitude != null ? longitude.doubleValue() : geolocation.getLongitude());
        geolocation.setErrorCode(errorCode != null ? errorCode.intValue() : geolocation.getErrorCode());
        geolocation.setErrorMessage(errorMessage != null ? errorMessage : geolocation.getErrorMessage());

        return geolocation;
    }

    public void writeGeolocation(JsonWriter writer, APIResponse.Geolocation value) throws IOException {
        // Writing a null geolocation is refused; wrap the adapter with nullSafe() to emit JSON
        // null.
        if (value == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            writer.beginObject();
            writer.name("geolocation_codes");
            this.codesAdapter.toJson(writer, value.getCodes());
            writer.name("country_code");
            this.countryCodeAdapter.toJson(writer, value.getCountryCode());
            writer.name("latitude");
            this.doubleAdapter.toJson(writer, value.getLatitude());
            writer.name("longitude");
            this.doubleAdapter.toJson(writer, value.getLongitude());
            writer.name("error_code");
            this.errorCodeAdapter.toJson(writer, value.getErrorCode());
            writer.name("error_message");
            this.errorMessageAdapter.toJson(writer, value.getErrorMessage());
            writer.endObject();
        }
    }

    @Override
    public String toString() {
        // Capacity 45 matches: 21 characters of prefix, 23 of type name, and 1 for the
        // parenthesis.
        return (new StringBuilder(45)).append("GeneratedJsonAdapter(").append("APIResponse.Geolocation").append(')').toString();
    }
}
