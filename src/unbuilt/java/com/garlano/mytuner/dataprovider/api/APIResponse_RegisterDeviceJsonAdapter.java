/*
 * Converts a device registration response to and from a JSON object with the keys device_token,
 * error_code and error_message. fromJson reads the keys in any order and skips unknown ones. After
 * the object closes, it builds the result through the no-argument constructor and setters.
 * device_token may be null, while a JSON null for either error key throws. toJson always writes
 * all three keys.
 */
package com.garlano.mytuner.dataprovider.api;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import kotlin.collections.SetsKt;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;

public final class APIResponse_RegisterDeviceJsonAdapter extends JsonAdapter<APIResponse.RegisterDevice> {

    /**
     * Indexes 0 to 2 match the selectName branches in fromJson.
     */
    public final JsonReader.Options options = JsonReader.Options.of("device_token", "error_code", "error_message");
    /**
     * Two String adapters are kept: this one's result is stored without a null check, while the
     * stringAdapter result for error_message is checked.
     */
    public final JsonAdapter<String> deviceTokenAdapter;
    public final JsonAdapter<Integer> intAdapter;
    public final JsonAdapter<String> stringAdapter;

    public APIResponse_RegisterDeviceJsonAdapter(@NotNull Moshi moshi) {
        this.deviceTokenAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "deviceToken");
        this.intAdapter = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "errorCode");
        this.stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "errorMessage");
    }

    @Override
    public String toString() {
        // 48 is the exact result length: 21 characters of prefix, 26 of type name and 1 closing
        // parenthesis.
        StringBuilder sb = new StringBuilder(48);
        sb.append("GeneratedJsonAdapter(");
        sb.append("APIResponse.RegisterDevice");
        sb.append(')');
        return sb.toString();
    }

    @Override
    public APIResponse.RegisterDevice fromJson(JsonReader reader) throws IOException {
        reader.beginObject();
        // The flag records that device_token was present, so an explicit JSON null still reaches
        // setDeviceToken. When the key is absent, setDeviceToken is never called.
        boolean deviceTokenSet = false;
        String deviceToken = null;
        Integer errorCode = null;
        String errorMessage = null;
        while (reader.hasNext()) {
            int selectName = reader.selectName(this.options);
            if (selectName == -1) {
                reader.skipName();
                reader.skipValue();
            } else if (selectName == 0) {
                // No null check here: {"device_token": null} stores null and still sets the flag.
                deviceToken = this.deviceTokenAdapter.fromJson(reader);
                deviceTokenSet = true;
            } else if (selectName == 1) {
                // The value is held in a temporary so that a JSON null throws a JsonDataException
                // naming errorCode and error_code before errorCode is assigned. A repeated key
                // overwrites the earlier value.
                Integer parsedCode = this.intAdapter.fromJson(reader);
                if (parsedCode == null) {
                    throw Util.unexpectedNull("errorCode", "error_code", reader);
                }
                errorCode = parsedCode;
            } else if (selectName == 2) {
                errorMessage = this.stringAdapter.fromJson(reader);
                if (errorMessage == null) {
                    throw Util.unexpectedNull("errorMessage", "error_message", reader);
                }
            }
        }
        reader.endObject();
        // The object is created only after endObject succeeds, so JSON that fails to parse never
        // reaches any setter.
        APIResponse.RegisterDevice device = new APIResponse.RegisterDevice();
        if (deviceTokenSet) {
            device.setDeviceToken(deviceToken);
        }
        // For an absent error_code, the instance's own getErrorCode() value is passed back to
        // setErrorCode. An absent error_message likewise passes getErrorMessage() back to
        // setErrorMessage, so both keep their current values.
        device.setErrorCode(errorCode != null ? errorCode.intValue() : device.getErrorCode());
        device.setErrorMessage(errorMessage == null ? device.getErrorMessage() : errorMessage);
        return device;
    }

    @Override
    public void toJson(JsonWriter jsonWriter, APIResponse.RegisterDevice device) throws IOException {
        if (device == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        jsonWriter.beginObject();
        jsonWriter.name("device_token");
        this.deviceTokenAdapter.toJson(jsonWriter, device.getDeviceToken());
        jsonWriter.name("error_code");
        // getErrorCode() returns an int, which is boxed here for the Integer adapter.
        this.intAdapter.toJson(jsonWriter, Integer.valueOf(device.getErrorCode()));
        jsonWriter.name("error_message");
        this.stringAdapter.toJson(jsonWriter, device.getErrorMessage());
        jsonWriter.endObject();
    }
}
