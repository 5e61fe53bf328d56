/*
 * Converts APIResponse.Home objects to and from JSON objects with the keys "tabs", "error_code"
 * and "error_message", handing each value to an adapter fetched from Moshi in the constructor.
 * fromJson accepts the keys in any order, skips unknown ones, throws on an explicit null, and
 * keeps a new Home's defaults for keys that never appear. writeHome always writes all three keys
 * in that fixed order.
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

public final class APIResponse_HomeJsonAdapter extends JsonAdapter {
  public final JsonAdapter<List<APIResponse.HomeTab>> tabsAdapter;

  public final JsonAdapter<Integer> errorCodeAdapter;

  public final JsonAdapter<String> errorMessageAdapter;

  /**
   * These names must stay in the same order as the case numbers in fromJson: 0 is "tabs", 1 is
   * "error_code" and 2 is "error_message". Reordering one without the other sends values to the
   * wrong property.
   */
  public final JsonReader.Options options;

  public APIResponse_HomeJsonAdapter(@NotNull Moshi moshi) {
    tabsAdapter = moshi.adapter(Types.newParameterizedType(List.class, APIResponse.HomeTab.class), SetsKt.emptySet(), "tabs");
    errorCodeAdapter = moshi.adapter(int.class, SetsKt.emptySet(), "errorCode");
    errorMessageAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "errorMessage");
    options = JsonReader.Options.of("tabs", "error_code", "error_message");
  }

  @Override
  public void toJson(JsonWriter jsonWriter, Object object) throws IOException {
    writeHome(jsonWriter, (APIResponse.Home)object);
  }

  @Override
  public APIResponse.Home fromJson(JsonReader reader) throws IOException {
    reader.beginObject();
    List<APIResponse.HomeTab> tabs2 = null;
    Integer errorCode2 = null;
    String errorMessage2 = null;
    while(reader.hasNext()) {
      // selectName gives the matching index, or -1 without consuming the name, so the -1 case must
      // skip the name and then its value to keep the reader aligned.
      switch(reader.selectName(options)) {
        case -1:
            reader.skipName();
            reader.skipValue();
            continue;
        case 0:
            tabs2 = tabsAdapter.fromJson(reader);
            // A present but null "tabs" value fails with a JsonDataException naming both the
            // property and the JSON key. A missing key is tolerated below instead.
            if (tabs2 == null) {
                throw Util.unexpectedNull("tabs", "tabs", reader);
            }
            continue;
        case 1:
            errorCode2 = errorCodeAdapter.fromJson(reader);
            if (errorCode2 == null) {
                throw Util.unexpectedNull("errorCode", "error_code", reader);
            }
            continue;
        case 2:
            errorMessage2 = errorMessageAdapter.fromJson(reader);
            if (errorMessage2 == null) {
                throw Util.unexpectedNull("errorMessage", "error_message", reader);
            }
            continue;
        default: break;
      }
    }
    reader.endObject();
    APIResponse.Home result0 = new APIResponse.Home();
    // A null local here means the key never appeared, so the default of the fresh Home is set back
    // unchanged.
    result0.setTabs(tabs2 == null ? result0.getTabs() : tabs2);
    result0.setErrorCode(errorCode2 == null ? result0.getErrorCode() : errorCode2);
    result0.setErrorMessage(errorMessage2 == null ? result0.getErrorMessage() : errorMessage2);
    return result0;
  }

  public void writeHome(JsonWriter writer, APIResponse.Home value_) throws IOException {
    // Null is refused outright, so callers that need null support must wrap this adapter with
    // nullSafe().
    if (value_ == null) {
      throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }
    writer.beginObject();
    writer.name("tabs");
    tabsAdapter.toJson(writer, value_.getTabs());

    writer.name("error_code");
    errorCodeAdapter.toJson(writer, value_.getErrorCode());

    writer.name("error_message");
    errorMessageAdapter.toJson(writer, value_.getErrorMessage());

    writer.endObject();
  }

  @Override
  public String toString() {
    // 38 is the exact result length: 21 characters for "GeneratedJsonAdapter(", 16 for
    // "APIResponse.Home" and 1 for ")".
    StringBuilder builder = new StringBuilder(38);
    builder.append("GeneratedJsonAdapter(").append("APIResponse.Home").append(')');
    return builder.toString();
  }
}
