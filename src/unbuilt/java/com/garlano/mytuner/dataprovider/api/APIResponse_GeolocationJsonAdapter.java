package com.garlano.mytuner.dataprovider.api;

import Pf.f_2;
import Pf.i_2;
import Pf.m_2;
import Pf.p_2;
import Pf.s_2;

import Vh.X_2;

import com.squareup.moshi.JsonEncodingException;
import com.squareup.moshi.internal.Util;

import java.io.EOFException;

import org.jetbrains.annotations.NotNull;

/**
 * Reads and writes APIResponse.Geolocation, which carries location data along with the same error
 * fields as a base response.
 */
public final class APIResponse_GeolocationJsonAdapter extends f_2 {

    public final i_2.a_2 options;

    public final f_2 codesAdapter;

    public final f_2 countryCodeAdapter;

    public final f_2 doubleAdapter;

    public final f_2 errorCodeAdapter;

    public final f_2 errorMessageAdapter;


    public APIResponse_GeolocationJsonAdapter(@NotNull p_2 moshi) {
        super();
        // Case numbers below are positions in this list: 0 for geolocation_codes up to 5 for
        // error_message.
        this.options = i_2.a_2.a("geolocation_codes", "country_code", "latitude", "longitude", "error_code", "error_message");
        // Yields the String[] stored in codes.
        this.codesAdapter = moshi.f(s_2.b(java.lang.String.class), X_2.e(), "codes");
        this.countryCodeAdapter = moshi.f(java.lang.String.class, X_2.e(), "countryCode");
        // Used for both latitude and longitude.
        this.doubleAdapter = moshi.f(java.lang.Double.TYPE, X_2.e(), "latitude");
        this.errorCodeAdapter = moshi.f(java.lang.Integer.TYPE, X_2.e(), "errorCode");
        this.errorMessageAdapter = moshi.f(java.lang.String.class, X_2.e(), "errorMessage");
    }

    @Override
    public void j(m_2 writer, Object value) {
        this.writeGeolocation(writer, (APIResponse.Geolocation) value);
    }

    @Override
    public APIResponse.Geolocation b(i_2 reader) throws JsonEncodingException, EOFException {
        reader.k();
        String[] codes = null;
        String country_code = null;
        // The nullable country code is only applied when its key was present in the JSON
        byte countryCodeSet = 0;
        Double latitude = null;
        Double longitude = null;
        Integer errorCode = null;
        String errorMessage = null;

        while (reader.p()) {
            switch (reader.E(this.options)) {
                case  0:
                    // An empty array is not null, so it passes this check.
                    String[] lCodes = (String[]) this.codesAdapter.b(reader);
                    if (lCodes == null) {
                        throw Util.unexpectedNull("codes", "geolocation_codes", reader);
                    }
                    codes = lCodes;
                    break;
                case  1:
                    // Stored even when null, so a present null clears any default country code.
                    country_code = (String) this.countryCodeAdapter.b(reader);
                    countryCodeSet = 1;
                    break;
                case  2:
                    Double lLatitude = (Double) this.doubleAdapter.b(reader);
                    if (lLatitude == null) {
                        throw Util.unexpectedNull("latitude", "latitude", reader);
                    }
                    latitude = lLatitude;
                    break;
                case  3:
                    Double lLongitude = (Double) this.doubleAdapter.b(reader);
                    if (lLongitude == null) {
                        throw Util.unexpectedNull("longitude", "longitude", reader);
                    }
                    longitude = lLongitude;
                    break;
                case  4:
                    Integer lErrorCode = (Integer) this.errorCodeAdapter.b(reader);
                    if (lErrorCode == null) {
                        throw Util.unexpectedNull("errorCode", "error_code", reader);
                    }
                    errorCode = lErrorCode;
                    break;
                case  5:
                    String lErrorMessage = (String) this.errorMessageAdapter.b(reader);
                    if (lErrorMessage == null) {
                        throw Util.unexpectedNull("errorMessage", "error_message", reader);
                    }
                    errorMessage = lErrorMessage;
                    break;
                case  -1:
                    reader.J();
                    reader.Q0();
                    break;
            }
        }

        // Every field still null here was absent from the JSON and keeps the no-arg constructor's
        // value.
        reader.n();
        APIResponse.Geolocation geolocation = new APIResponse.Geolocation();
        geolocation.setCodes(codes != null ? codes : geolocation.getCodes());
        if (countryCodeSet != 0) {
            geolocation.setCountryCode(country_code);
        }

        // The value is unboxed only when present; otherwise the getter supplies the default.
        geolocation.setLatitude(latitude != null ? latitude.doubleValue() : geolocation.getLatitude());
        geolocation.setLongitude(longitude != null ? longitude.doubleValue() : geolocation.getLongitude());
        geolocation.setErrorCode(errorCode != null ? errorCode.intValue() : geolocation.getErrorCode());
        geolocation.setErrorMessage(errorMessage != null ? errorMessage : geolocation.getErrorMessage());

        return geolocation;
    }

    public void writeGeolocation(m_2 writer, APIResponse.Geolocation value) {
        if (value == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            writer.k();
            writer.t("geolocation_codes");
            // Each key is written with the adapter that reads it, so a written object reads back
            // with the same types.
            this.codesAdapter.j(writer, value.getCodes());
            writer.t("country_code");
            this.countryCodeAdapter.j(writer, value.getCountryCode());
            writer.t("latitude");
            this.doubleAdapter.j(writer, value.getLatitude());
            writer.t("longitude");
            this.doubleAdapter.j(writer, value.getLongitude());
            writer.t("error_code");
            this.errorCodeAdapter.j(writer, value.getErrorCode());
            writer.t("error_message");
            this.errorMessageAdapter.j(writer, value.getErrorMessage());
            writer.o();
        }
    }

    @Override
    public String toString() {
        // The buffer holds 21 + 23 + 1 = 45 characters exactly.
        return (new StringBuilder(45)).append("GeneratedJsonAdapter(").append("APIResponse.Geolocation").append(')').toString();
    }
}
