/*
 * Converts between a JSON object with error_code and error_message keys and an
 * APIResponse.BaseResponse. fromJson matches each key against the options table and reads its
 * value with the typed adapter for that key. It skips keys it does not know. It then builds a
 * default-constructed response and overwrites only the fields whose keys appeared.
 * writeBaseResponse always emits both keys, so its output reads back through fromJson.
 */
package com.garlano.mytuner.dataprovider.api;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import kotlin.collections.SetsKt;

import com.squareup.moshi.internal.Util;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;

/**
 * Reads and writes APIResponse.BaseResponse. Both keys are optional, but a key that is present
 * must not be null.
 */
public final class APIResponse_BaseResponseJsonAdapter extends JsonAdapter {
    /**
     * selectName returns an index into this list, or -1 for any other name, so the switch cases
     * depend on this order.
     */
    public final JsonReader.Options options;

    public final JsonAdapter errorCodeAdapter;

    public final JsonAdapter errorMessageAdapter;

    public APIResponse_BaseResponseJsonAdapter(@NotNull Moshi moshi) {
        super();
        this.options = JsonReader.Options.of("error_code", "error_message");
        this.errorCodeAdapter = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "errorCode");
        this.errorMessageAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "errorMessage");
    }

    @Override
    public void toJson(JsonWriter writer, Object value) throws IOException {
        // A value that is not a BaseResponse fails here with a ClassCastException before anything
        // is written.
        this.writeBaseResponse(writer, (APIResponse.BaseResponse) value);
    }

    @Override
    public APIResponse.BaseResponse fromJson(JsonReader reader) throws IOException {
        reader.beginObject();
        // Boxed locals let null mean the key was not seen, since a key present with a null value
        // throws inside the loop.
        Integer errorCode = null;
        String errorMessage = null;

        while (reader.hasNext()) {
            // Case 0 is error_code and case 1 is error_message, following the order in options.
            switch (reader.selectName(this.options)) {
                case  0:
                    Integer paramErrorCode = (Integer) this.errorCodeAdapter.fromJson(reader);
                    if (paramErrorCode == null) {
                        throw Util.unexpectedNull("errorCode", "error_code", reader);
                    }

                    // If a key repeats, the later value overwrites the earlier one. For example,
                    // error_code 1 then 2 gives 2.
                    errorCode = paramErrorCode;
                    break;
                case  1:
                    String paramErrorMessage = (String) this.errorMessageAdapter.fromJson(reader);
                    if (paramErrorMessage == null) {
                        throw Util.unexpectedNull("errorMessage", "error_message", reader);
                    }
                    errorMessage = paramErrorMessage;
                    break;
                // The unmatched name and its value are both discarded, so the reader stays
                // positioned at the next key.
                case  -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
            }
        }

        reader.endObject();
        // The object is created only after the whole JSON object has been read, so absent fields
        // take the constructor's values.
        APIResponse.BaseResponse response = new APIResponse.BaseResponse();

        // Without error_code the response keeps the constructor's default code, so an absent code
        // looks the same as that default.
        response.setErrorCode(errorCode != null ? errorCode.intValue() : response.getErrorCode());
        // For example, {"error_code":3} yields code 3 and keeps the default message.
        response.setErrorMessage(errorMessage != null ? errorMessage : response.getErrorMessage());

        return response;
    }

    public void writeBaseResponse(JsonWriter writer, APIResponse.BaseResponse value) throws IOException {
        // A null response is refused instead of being written as a JSON null.
        if (value == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            writer.beginObject();
            writer.name("error_code");
            this.errorCodeAdapter.toJson(writer, value.getErrorCode());
            writer.name("error_message");
            this.errorMessageAdapter.toJson(writer, value.getErrorMessage());
            writer.endObject();
        }
    }

    @Override
    public String toString() {
        // The buffer holds 21 + 24 + 1 = 46 characters exactly.
        return (new StringBuilder(46)).append("GeneratedJsonAdapter(").append("APIResponse.BaseResponse").append(')').toString();
    }
}
