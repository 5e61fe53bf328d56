/*
 * Converts APIResponse.PodcastTops objects to and from JSON objects whose "tops" key holds the
 * podcasts list of APIPodcast, alongside "error_code" and "error_message". The list may be null
 * and is applied only when "tops" appeared. The error fields throw on an explicit null and keep
 * defaults when absent. writePodcastTops writes all three keys, always under "tops" rather than
 * the property name.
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

public final class APIResponse_PodcastTopsJsonAdapter extends JsonAdapter {
  public final JsonAdapter<List<APIResponse.APIPodcast>> listOfAPIPodcastAdapter;

  public final JsonAdapter<Integer> errorCodeAdapter;

  public final JsonAdapter<String> errorMessageAdapter;

  public final JsonReader.Options options;

  public APIResponse_PodcastTopsJsonAdapter(@NotNull Moshi moshi) {
    // The name "podcasts" given here is the property name, whereas the JSON key read and written
    // is "tops".
    listOfAPIPodcastAdapter = moshi.adapter(Types.newParameterizedType(List.class, APIResponse.APIPodcast.class), SetsKt.emptySet(), "podcasts");
    errorCodeAdapter = moshi.adapter(int.class, SetsKt.emptySet(), "errorCode");
    errorMessageAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "errorMessage");
    // Index 0 "tops", 1 "error_code" and 2 "error_message" are the case labels below, so this
    // order must not change on its own.
    options = JsonReader.Options.of("tops", "error_code", "error_message");
  }

  @Override
  public void toJson(JsonWriter jsonWriter, Object object) throws IOException {
    writePodcastTops(jsonWriter, (APIResponse.PodcastTops)object);
  }

  @Override
  public APIResponse.PodcastTops fromJson(JsonReader reader) throws IOException {
    reader.beginObject();
    List<APIResponse.APIPodcast> podcasts0 = null;
    // The flag lets {"tops":null} set podcasts to null, while a response without "tops" keeps the
    // PodcastTops default.
    boolean podcastsSet = false;
    Integer errorCode0 = null;
    String errorMessage0 = null;
    while(reader.hasNext()) {
      // -1 means the name is unknown and still unread, so it is skipped with its value.
      switch(reader.selectName(options)) {
        case -1:
            reader.skipName();
            reader.skipValue();
            continue;
        case 0:
            podcasts0 = listOfAPIPodcastAdapter.fromJson(reader);
            podcastsSet = true;
            continue;
        case 1:
            errorCode0 = errorCodeAdapter.fromJson(reader);
            // An explicit null throws a JsonDataException citing errorCode and "error_code".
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
    APIResponse.PodcastTops result0 = new APIResponse.PodcastTops();
    if (podcastsSet) {
      result0.setPodcasts(podcasts0);
    }
    // When "error_code" is absent the local stays null, so the constructor's error code is kept.
    result0.setErrorCode(errorCode0 == null ? result0.getErrorCode() : errorCode0);
    result0.setErrorMessage(errorMessage0 == null ? result0.getErrorMessage() : errorMessage0);
    return result0;
  }

  public void writePodcastTops(JsonWriter writer, APIResponse.PodcastTops value_) throws IOException {
    // Null throws here, so use nullSafe() to write a nullable PodcastTops.
    if (value_ == null) {
      throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }
    writer.beginObject();
    writer.name("tops");
    listOfAPIPodcastAdapter.toJson(writer, value_.getPodcasts());

    writer.name("error_code");
    errorCodeAdapter.toJson(writer, value_.getErrorCode());

    writer.name("error_message");
    errorMessageAdapter.toJson(writer, value_.getErrorMessage());

    writer.endObject();
  }

  @Override
  public String toString() {
    // 45 = 21 for "GeneratedJsonAdapter(" + 23 for "APIResponse.PodcastTops" + 1 for ")".
    StringBuilder builder = new StringBuilder(45);
    builder.append("GeneratedJsonAdapter(").append("APIResponse.PodcastTops").append(')');
    return builder.toString();
  }
}
