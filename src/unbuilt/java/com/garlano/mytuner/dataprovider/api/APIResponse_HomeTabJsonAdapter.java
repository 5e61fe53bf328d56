/*
 * Converts APIResponse.HomeTab objects to and from JSON objects with the keys "key", "name" and
 * "list", where "list" carries the tabItems list of HomeTabItem values. One String adapter serves
 * both "key" and "name". fromJson takes the keys in any order, skips unknown ones, throws on an
 * explicit null for any of the three, and keeps a new HomeTab's defaults for missing keys.
 * writeHomeTab writes all three keys in fixed order.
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

public final class APIResponse_HomeTabJsonAdapter extends JsonAdapter {
  public final JsonAdapter<String> stringAdapter;

  public final JsonAdapter<List<APIResponse.HomeTabItem>> listOfHomeTabItemAdapter;

  public final JsonReader.Options options;

  public APIResponse_HomeTabJsonAdapter(@NotNull Moshi moshi) {
    stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "key");
    listOfHomeTabItemAdapter = moshi.adapter(Types.newParameterizedType(List.class, APIResponse.HomeTabItem.class), SetsKt.emptySet(), "tabItems");
    // Indices 0, 1 and 2 of these names are the case labels in fromJson, so both must change
    // together. Note that "list" maps to the tabItems property.
    options = JsonReader.Options.of("key", "name", "list");
  }

  @Override
  public void toJson(JsonWriter jsonWriter, Object object) throws IOException {
    writeHomeTab(jsonWriter, (APIResponse.HomeTab)object);
  }

  @Override
  public APIResponse.HomeTab fromJson(JsonReader reader) throws IOException {
    reader.beginObject();
    String key2 = null;
    String name2 = null;
    List<APIResponse.HomeTabItem> tabItems2 = null;
    while(reader.hasNext()) {
      // -1 marks an unknown name that is still unread, so it is skipped together with its value.
      switch(reader.selectName(options)) {
        case -1:
            reader.skipName();
            reader.skipValue();
            continue;
        case 0:
            key2 = stringAdapter.fromJson(reader);
            if (key2 == null) {
                throw Util.unexpectedNull("key", "key", reader);
            }
            continue;
        case 1:
            name2 = stringAdapter.fromJson(reader);
            if (name2 == null) {
                throw Util.unexpectedNull("name", "name", reader);
            }
            continue;
        case 2:
            tabItems2 = listOfHomeTabItemAdapter.fromJson(reader);
            if (tabItems2 == null) {
                // The error reports the property as tabItems and the JSON key as "list", since the
                // two names differ.
                throw Util.unexpectedNull("tabItems", "list", reader);
            }
            continue;
        default: break;
      }
    }
    reader.endObject();
    APIResponse.HomeTab result0 = new APIResponse.HomeTab();
    // Missing keys leave the locals null, so the HomeTab's own defaults stay. For example,
    // {"name":"x"} yields a tab whose key and tabItems are whatever the constructor set.
    result0.setKey(key2 == null ? result0.getKey() : key2);
    result0.setName(name2 == null ? result0.getName() : name2);
    result0.setTabItems(tabItems2 == null ? result0.getTabItems() : tabItems2);
    return result0;
  }

  public void writeHomeTab(JsonWriter writer, APIResponse.HomeTab value_) throws IOException {
    // Writing null throws here, so a nullable HomeTab needs this adapter wrapped with nullSafe().
    if (value_ == null) {
      throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }
    writer.beginObject();
    writer.name("key");
    stringAdapter.toJson(writer, value_.getKey());

    writer.name("name");
    stringAdapter.toJson(writer, value_.getName());

    writer.name("list");
    listOfHomeTabItemAdapter.toJson(writer, value_.getTabItems());

    writer.endObject();
  }

  @Override
  public String toString() {
    // 41 = 21 for "GeneratedJsonAdapter(" + 19 for "APIResponse.HomeTab" + 1 for ")".
    StringBuilder builder = new StringBuilder(41);
    builder.append("GeneratedJsonAdapter(").append("APIResponse.HomeTab").append(')');
    return builder.toString();
  }
}
