/*
 * Converts one search result entry to and from a JSON object with the keys artist_name, id,
 * artwork_url, name and type. fromJson accepts the keys in any order, skips unknown ones and
 * throws if any of the five carries a JSON null. After the object closes, it creates an empty
 * result and calls every setter, giving an absent key the value its getter already returns. toJson
 * writes all five keys in a fixed order, using one shared String adapter and one long adapter.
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

public final class APIResponse_SearchResultJsonAdapter extends JsonAdapter<APIResponse.SearchResult> {

    /**
     * Indexes 0 to 4 match the selectName branches, so id is index 1 even though it is stored in a
     * long.
     */
    public final JsonReader.Options options = JsonReader.Options.of("artist_name", "id", "artwork_url", "name", "type");
    /**
     * One String adapter serves all four string keys, even though it is requested under the
     * artistName name.
     */
    public final JsonAdapter<String> stringAdapter;
    public final JsonAdapter<Long> longAdapter;

    public APIResponse_SearchResultJsonAdapter(@NotNull Moshi moshi) {
        this.stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "artistName");
        this.longAdapter = moshi.adapter(Long.TYPE, SetsKt.emptySet(), "id");
    }

    @Override
    public String toString() {
        // 46 is the exact result length: 21 characters of prefix, 24 of type name and 1 closing
        // parenthesis.
        StringBuilder sb = new StringBuilder(46);
        sb.append("GeneratedJsonAdapter(");
        sb.append("APIResponse.SearchResult");
        sb.append(')');
        return sb.toString();
    }

    @Override
    public APIResponse.SearchResult fromJson(JsonReader reader) throws IOException {
        reader.beginObject();
        // All five locals start null. Because a JSON null value throws, null after the loop can
        // only mean the key was absent.
        Long id = null;
        String type = null;
        String artistName = null;
        String name = null;
        String artworkUrl = null;
        while (reader.hasNext()) {
            int selectName = reader.selectName(this.options);
            if (selectName == -1) {
                reader.skipName();
                reader.skipValue();
            } else if (selectName == 0) {
                artistName = this.stringAdapter.fromJson(reader);
                if (artistName == null) {
                    throw Util.unexpectedNull("artistName", "artist_name", reader);
                }
            } else if (selectName == 1) {
                // Example: {"id": 7} stores 7, {"id": null} throws a JsonDataException naming id,
                // and a later repeated id overwrites the earlier one.
                id = this.longAdapter.fromJson(reader);
                if (id == null) {
                    throw Util.unexpectedNull("id", "id", reader);
                }
            } else if (selectName == 2) {
                String parsedArtworkUrl = this.stringAdapter.fromJson(reader);
                if (parsedArtworkUrl == null) {
                    throw Util.unexpectedNull("artworkUrl", "artwork_url", reader);
                }
                artworkUrl = parsedArtworkUrl;
            } else if (selectName == 3) {
                String parsedName = this.stringAdapter.fromJson(reader);
                if (parsedName == null) {
                    throw Util.unexpectedNull("name", "name", reader);
                }
                name = parsedName;
            } else if (selectName == 4) {
                String parsedType = this.stringAdapter.fromJson(reader);
                if (parsedType == null) {
                    throw Util.unexpectedNull("type", "type", reader);
                }
                type = parsedType;
            }
        }
        reader.endObject();
        // Created only after endObject succeeds, so a parse failure never reaches a setter.
        APIResponse.SearchResult result = new APIResponse.SearchResult();
        result.setArtistName(artistName == null ? result.getArtistName() : artistName);
        // id is unboxed here. An absent id passes getId() back into setId, so the object's own
        // default stays. The other four setters do the same with their getters.
        result.setId(id != null ? id.longValue() : result.getId());
        result.setArtworkUrl(artworkUrl == null ? result.getArtworkUrl() : artworkUrl);
        result.setName(name == null ? result.getName() : name);
        result.setType(type == null ? result.getType() : type);
        return result;
    }

    @Override
    public void toJson(JsonWriter jsonWriter, APIResponse.SearchResult result) throws IOException {
        if (result == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        jsonWriter.beginObject();
        jsonWriter.name("artist_name");
        this.stringAdapter.toJson(jsonWriter, result.getArtistName());
        jsonWriter.name("id");
        // getId() returns a long, boxed here for the Long adapter.
        this.longAdapter.toJson(jsonWriter, Long.valueOf(result.getId()));
        jsonWriter.name("artwork_url");
        this.stringAdapter.toJson(jsonWriter, result.getArtworkUrl());
        jsonWriter.name("name");
        this.stringAdapter.toJson(jsonWriter, result.getName());
        jsonWriter.name("type");
        this.stringAdapter.toJson(jsonWriter, result.getType());
        jsonWriter.endObject();
    }
}
