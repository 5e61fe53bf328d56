/*
 * Converts APIResponse.PodcastInfo objects to and from JSON objects holding one "podcast" object
 * (an APIPodcastInfo) plus "error_code" and "error_message". The podcast may be null and is
 * tracked with a presence flag. The error fields throw on an explicit null and keep a new
 * PodcastInfo's defaults when missing. writePodcastInfo emits all three keys in fixed order.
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

public final class APIResponse_PodcastInfoJsonAdapter extends JsonAdapter {
  public final JsonAdapter<APIResponse.APIPodcastInfo> aPIPodcastInfoAdapter;

  public final JsonAdapter<Integer> errorCodeAdapter;

  public final JsonAdapter<String> errorMessageAdapter;

  public final JsonReader.Options options;

  public APIResponse_PodcastInfoJsonAdapter(@NotNull Moshi moshi) {
    aPIPodcastInfoAdapter = moshi.adapter(APIResponse.APIPodcastInfo.class, SetsKt.emptySet(), "podcast");
    errorCodeAdapter = moshi.adapter(int.class, SetsKt.emptySet(), "errorCode");
    errorMessageAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "errorMessage");
    // The position of each name is its case number in fromJson: "podcast" 0, "error_code" 1,
    // "error_message" 2.
    options = JsonReader.Options.of("podcast", "error_code", "error_message");
  }

  @Override
  public void toJson(JsonWriter jsonWriter, Object object) throws IOException {
    writePodcastInfo(jsonWriter, (APIResponse.PodcastInfo)object);
  }

  @Override
  public APIResponse.PodcastInfo fromJson(JsonReader reader) throws IOException {
    reader.beginObject();
    APIResponse.APIPodcastInfo podcast = null;
    // With the flag, {"podcast":null} clears the podcast, while leaving out "podcast" keeps the
    // constructor's value.
    boolean podcastSet = false;
    Integer errorCode0 = null;
    String errorMessage0 = null;
    while(reader.hasNext()) {
      // Names not in options come back as -1 and are not consumed, hence skipName and then
      // skipValue.
      switch(reader.selectName(options)) {
        case -1:
            reader.skipName();
            reader.skipValue();
            continue;
        case 0:
            podcast = aPIPodcastInfoAdapter.fromJson(reader);
            podcastSet = true;
            continue;
        case 1:
            errorCode0 = errorCodeAdapter.fromJson(reader);
            if (errorCode0 == null) {
                throw Util.unexpectedNull("errorCode", "error_code", reader);
            }
            continue;
        case 2:
            errorMessage0 = errorMessageAdapter.fromJson(reader);
            // A present null message is rejected with a JsonDataException naming errorMessage and
            // "error_message".
            if (errorMessage0 == null) {
                throw Util.unexpectedNull("errorMessage", "error_message", reader);
            }
            continue;
        default: break;
      }
    }
    reader.endObject();
    APIResponse.PodcastInfo result0 = new APIResponse.PodcastInfo();
    if (podcastSet) {
      result0.setPodcast(podcast);
    }
    // Missing keys are shown by a null local, and the fresh object's own value is then set back.
    result0.setErrorCode(errorCode0 == null ? result0.getErrorCode() : errorCode0);
    result0.setErrorMessage(errorMessage0 == null ? result0.getErrorMessage() : errorMessage0);
    return result0;
  }

  public void writePodcastInfo(JsonWriter writer, APIResponse.PodcastInfo value_) throws IOException {
    // Null cannot be written directly, so wrap with nullSafe() for nullable values.
    if (value_ == null) {
      throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }
    writer.beginObject();
    writer.name("podcast");
    aPIPodcastInfoAdapter.toJson(writer, value_.getPodcast());

    writer.name("error_code");
    errorCodeAdapter.toJson(writer, value_.getErrorCode());

    writer.name("error_message");
    errorMessageAdapter.toJson(writer, value_.getErrorMessage());

    writer.endObject();
  }

  @Override
  public String toString() {
    // 45 = 21 for "GeneratedJsonAdapter(" + 23 for "APIResponse.PodcastInfo" + 1 for ")".
    StringBuilder builder = new StringBuilder(45);
    builder.append("GeneratedJsonAdapter(").append("APIResponse.PodcastInfo").append(')');
    return builder.toString();
  }
}
