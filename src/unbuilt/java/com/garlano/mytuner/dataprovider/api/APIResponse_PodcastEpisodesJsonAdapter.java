/*
 * Converts APIResponse.PodcastEpisodes objects to and from JSON objects with "episodes" (a list of
 * APIPodcastEpisode), "error_code" and "error_message". The episodes list may be null and is
 * applied only when its key appeared. The error fields throw on an explicit null and keep a new
 * object's defaults when absent. writePodcastEpisodes always writes the three keys in this order.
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

public final class APIResponse_PodcastEpisodesJsonAdapter extends JsonAdapter {
  public final JsonAdapter<List<APIResponse.APIPodcastEpisode>> listOfAPIPodcastEpisodeAdapter;

  public final JsonAdapter<Integer> errorCodeAdapter;

  public final JsonAdapter<String> errorMessageAdapter;

  public final JsonReader.Options options;

  public APIResponse_PodcastEpisodesJsonAdapter(@NotNull Moshi moshi) {
    listOfAPIPodcastEpisodeAdapter = moshi.adapter(Types.newParameterizedType(List.class, APIResponse.APIPodcastEpisode.class), SetsKt.emptySet(), "episodes");
    errorCodeAdapter = moshi.adapter(int.class, SetsKt.emptySet(), "errorCode");
    errorMessageAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "errorMessage");
    // The order of these names fixes the case numbers 0, 1 and 2 in fromJson, so both must be
    // edited together.
    options = JsonReader.Options.of("episodes", "error_code", "error_message");
  }

  @Override
  public void toJson(JsonWriter jsonWriter, Object object) throws IOException {
    writePodcastEpisodes(jsonWriter, (APIResponse.PodcastEpisodes)object);
  }

  @Override
  public APIResponse.PodcastEpisodes fromJson(JsonReader reader) throws IOException {
    reader.beginObject();
    List<APIResponse.APIPodcastEpisode> episodes0 = null;
    // Example: {"error_code":0,"episodes":null,"extra":1} skips "extra", sets episodes to null
    // because the flag is true, sets errorCode to 0, and keeps the default errorMessage.
    boolean episodesSet = false;
    Integer errorCode0 = null;
    String errorMessage0 = null;
    while(reader.hasNext()) {
      // -1 leaves the unknown name unread, so it and its value are both skipped.
      switch(reader.selectName(options)) {
        case -1:
            reader.skipName();
            reader.skipValue();
            continue;
        case 0:
            episodes0 = listOfAPIPodcastEpisodeAdapter.fromJson(reader);
            episodesSet = true;
            continue;
        case 1:
            errorCode0 = errorCodeAdapter.fromJson(reader);
            // Only an explicit null lands here, which throws a JsonDataException citing errorCode
            // and "error_code".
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
    APIResponse.PodcastEpisodes result0 = new APIResponse.PodcastEpisodes();
    if (episodesSet) {
      result0.setEpisodes(episodes0);
    }
    // Absent keys leave these locals null, so the defaults of the new PodcastEpisodes stay in
    // place.
    result0.setErrorCode(errorCode0 == null ? result0.getErrorCode() : errorCode0);
    result0.setErrorMessage(errorMessage0 == null ? result0.getErrorMessage() : errorMessage0);
    return result0;
  }

  public void writePodcastEpisodes(JsonWriter writer, APIResponse.PodcastEpisodes value_) throws IOException {
    // Null input throws, so wrap this adapter with nullSafe() to write nullable values.
    if (value_ == null) {
      throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }
    writer.beginObject();
    writer.name("episodes");
    listOfAPIPodcastEpisodeAdapter.toJson(writer, value_.getEpisodes());

    writer.name("error_code");
    errorCodeAdapter.toJson(writer, value_.getErrorCode());

    writer.name("error_message");
    errorMessageAdapter.toJson(writer, value_.getErrorMessage());

    writer.endObject();
  }

  @Override
  public String toString() {
    // 49 = 21 for "GeneratedJsonAdapter(" + 27 for "APIResponse.PodcastEpisodes" + 1 for ")".
    StringBuilder builder = new StringBuilder(49);
    builder.append("GeneratedJsonAdapter(").append("APIResponse.PodcastEpisodes").append(')');
    return builder.toString();
  }
}
