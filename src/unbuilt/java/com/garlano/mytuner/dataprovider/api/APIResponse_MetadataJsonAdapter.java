/*
 * Converts APIResponse.Metadata objects to and from JSON objects with "radios_metadata" (a list of
 * RadioMetadata), "error_code" and "error_message". The list may be null and is tracked with a
 * presence flag, while the error code and message reject an explicit null. Keys that are absent
 * fall back to the defaults of a new Metadata. writeMetadata emits all three keys in fixed order.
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
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class APIResponse_MetadataJsonAdapter extends JsonAdapter {
  public final JsonAdapter<List<APIResponse.RadioMetadata>> listOfRadioMetadataAdapter;

  public final JsonAdapter<Integer> errorCodeAdapter;

  public final JsonAdapter<String> errorMessageAdapter;

  public final JsonReader.Options options;

  public APIResponse_MetadataJsonAdapter(@NotNull Moshi moshi) {
    listOfRadioMetadataAdapter = moshi.adapter(Types.newParameterizedType(List.class, APIResponse.RadioMetadata.class), SetsKt.emptySet(), "radiosMetadata");
    // Passing int.class rather than Integer.class selects Moshi's primitive int adapter for
    // errorCode.
    errorCodeAdapter = moshi.adapter(int.class, SetsKt.emptySet(), "errorCode");
    errorMessageAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "errorMessage");
    // Index 0 is "radios_metadata", 1 is "error_code" and 2 is "error_message", matching the cases
    // in fromJson. Both lists must be kept in step.
    options = JsonReader.Options.of("radios_metadata", "error_code", "error_message");
  }

  @Override
  public void toJson(JsonWriter jsonWriter, Object object) throws IOException {
    writeMetadata(jsonWriter, (APIResponse.Metadata)object);
  }

  @Override
  public APIResponse.Metadata fromJson(JsonReader reader) throws IOException {
    reader.beginObject();
    List<APIResponse.RadioMetadata> radiosMetadata = null;
    // The flag records that the key appeared, so an explicit null replaces the default list while
    // a missing key keeps it.
    boolean radiosMetadataSet = false;
    Integer errorCode0 = null;
    String errorMessage0 = null;
    while(reader.hasNext()) {
      // Keys may arrive in any order, and each case simply overwrites its local, so a duplicated
      // key keeps its last value.
      switch(reader.selectName(options)) {
        case -1:
            reader.skipName();
            reader.skipValue();
            continue;
        case 0:
            radiosMetadata = listOfRadioMetadataAdapter.fromJson(reader);
            radiosMetadataSet = true;
            continue;
        case 1:
            errorCode0 = errorCodeAdapter.fromJson(reader);
            // An explicit null fails with a JsonDataException naming errorCode and its JSON key
            // "error_code".
            if (errorCode0 == null) {
                throw Util.unexpectedNull("errorCode", "error_code", reader);
            }
            continue;
        case 2:
            errorMessage0 = errorMessageAdapter.fromJson(reader);
            if (errorMessage0 == null) {
                throw Util.unexpectedNull("errorMessage", "error_message", reader);
            }
            continue;
        default: break;
      }
    }
    reader.endObject();
    APIResponse.Metadata result0 = new APIResponse.Metadata();
    if (radiosMetadataSet) {
      result0.setRadiosMetadata(radiosMetadata);
    }
    // A null local means "error_code" never appeared, so the constructor's default code is kept.
    result0.setErrorCode(errorCode0 == null ? result0.getErrorCode() : errorCode0);
    result0.setErrorMessage(errorMessage0 == null ? result0.getErrorMessage() : errorMessage0);
    return result0;
  }

  public void writeMetadata(JsonWriter writer, APIResponse.Metadata value_) throws IOException {
    // Null input throws, and nullSafe() is the way to accept it.
    if (value_ == null) {
      throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }
    writer.beginObject();
    writer.name("radios_metadata");
    listOfRadioMetadataAdapter.toJson(writer, value_.getRadiosMetadata());

    writer.name("error_code");
    errorCodeAdapter.toJson(writer, value_.getErrorCode());

    writer.name("error_message");
    errorMessageAdapter.toJson(writer, value_.getErrorMessage());

    writer.endObject();
  }

  @Override
  public String toString() {
    // 42 = 21 for "GeneratedJsonAdapter(" + 20 for "APIResponse.Metadata" + 1 for ")".
    StringBuilder builder = new StringBuilder(42);
    builder.append("GeneratedJsonAdapter(").append("APIResponse.Metadata").append(')');
    return builder.toString();
  }
}
