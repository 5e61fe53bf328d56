/*
 * Converts APIResponse.HomeTabItem objects to and from JSON objects whose "radio" key holds the
 * radioId as a Long and whose "podcast" key holds an APIPodcast. Both values may be null, so
 * fromJson records whether each key appeared rather than whether its value is non-null. Unknown
 * keys are skipped, and writeHomeTabItem writes both keys in a fixed order.
 */
package com.garlano.mytuner.dataprovider.api;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import kotlin.collections.SetsKt;


import java.io.IOException;

import org.jetbrains.annotations.NotNull;

public final class APIResponse_HomeTabItemJsonAdapter extends JsonAdapter {
  public final JsonAdapter<Long> longAdapter;

  public final JsonAdapter<APIResponse.APIPodcast> aPIPodcastAdapter;

  public final JsonReader.Options options;

  public APIResponse_HomeTabItemJsonAdapter(@NotNull Moshi moshi) {
    longAdapter = moshi.adapter(Long.class, SetsKt.emptySet(), "radioId");
    aPIPodcastAdapter = moshi.adapter(APIResponse.APIPodcast.class, SetsKt.emptySet(), "podcast");
    // Index 0 ("radio") feeds radioId and index 1 feeds podcast in the switch below, so this order
    // and the case labels must change together.
    options = JsonReader.Options.of("radio", "podcast");
  }

  @Override
  public void toJson(JsonWriter jsonWriter, Object object) throws IOException {
    writeHomeTabItem(jsonWriter, (APIResponse.HomeTabItem)object);
  }

  @Override
  public APIResponse.HomeTabItem fromJson(JsonReader reader) throws IOException {
    reader.beginObject();
    Long radioId2 = null;
    // The flag separates an absent key from a key present with null. {"radio": null} sets radioId
    // to null, while omitting "radio" keeps the HomeTabItem default.
    boolean radioIdSet = false;
    APIResponse.APIPodcast podcast = null;
    boolean podcastSet = false;
    while(reader.hasNext()) {
      // Unmatched names are left unread by selectName, hence skipName before skipValue.
      switch(reader.selectName(options)) {
        case -1:
            reader.skipName();
            reader.skipValue();
            continue;
        case 0:
            radioId2 = longAdapter.fromJson(reader);
            radioIdSet = true;
            continue;
        case 1:
            podcast = aPIPodcastAdapter.fromJson(reader);
            podcastSet = true;
            continue;
        default: break;
      }
    }
    reader.endObject();
    APIResponse.HomeTabItem result0 = new APIResponse.HomeTabItem();
    if (radioIdSet) {
      result0.setRadioId(radioId2);
    }
    if (podcastSet) {
      result0.setPodcast(podcast);
    }
    return result0;
  }

  /**
   * Both keys are always written, in this order, and each value, null included, is handed to its
   * adapter as is.
   */
  public void writeHomeTabItem(JsonWriter writer, APIResponse.HomeTabItem value_) throws IOException {
    if (value_ == null) {
      throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }
    writer.beginObject();
    writer.name("radio");
    longAdapter.toJson(writer, value_.getRadioId());

    writer.name("podcast");
    aPIPodcastAdapter.toJson(writer, value_.getPodcast());

    writer.endObject();
  }

  @Override
  public String toString() {
    // 45 = 21 for "GeneratedJsonAdapter(" + 23 for "APIResponse.HomeTabItem" + 1 for ")".
    StringBuilder builder = new StringBuilder(45);
    builder.append("GeneratedJsonAdapter(").append("APIResponse.HomeTabItem").append(')');
    return builder.toString();
  }
}
