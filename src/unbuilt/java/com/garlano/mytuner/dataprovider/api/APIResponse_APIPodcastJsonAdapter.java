/*
 * Converts a podcast summary (id, name, artist, artwork and position) between a JSON object and
 * the mutable podcast type. fromJson reads each recognised key into a local and rejects JSON null
 * for all five keys. It then sets every field on a new podcast, using the constructor's default
 * for any key that was missing. writeAPIPodcast writes the same five keys in a fixed order with
 * the same adapters.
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

public final class APIResponse_APIPodcastJsonAdapter extends JsonAdapter {

    /**
     * Index order drives fromJson: 0 "podcast_id", 1 "name", 2 "artist_name", 3 "artwork_url", 4
     * "position".
     */
    public final JsonReader.Options options;

    public final JsonAdapter idAdapter;

    /**
     * Shared by name, artist name and artwork URL, which are all non-null strings.
     */
    public final JsonAdapter nameAdapter;

    /**
     * Asked for primitive int, so a JSON number outside the int range or a fraction fails to read.
     */
    public final JsonAdapter positionAdapter;


    public APIResponse_APIPodcastJsonAdapter(@NotNull Moshi moshi) {
        super();
        this.options = JsonReader.Options.of("podcast_id", "name", "artist_name", "artwork_url", "position");
        this.idAdapter = moshi.adapter(Long.TYPE, SetsKt.emptySet(), "id");
        this.nameAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "name");
        this.positionAdapter = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "position");
    }

    @Override
    public void toJson(JsonWriter writer, Object value) throws IOException {
        this.writeAPIPodcast(writer, (APIResponse.APIPodcast) value);
    }

    @Override
    public APIResponse.APIPodcast fromJson(JsonReader reader) throws IOException {
        reader.beginObject();
        Long id = null;
        String name = null;
        String artistName = null;
        String artworkUrl = null;
        // No presence flags are needed here: JSON null is always rejected, so a null local after
        // the loop can only mean the key was missing.
        Integer position = null;

        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                case  0:
                    Long lId = (Long) this.idAdapter.fromJson(reader);
                    // The error pairs the property name with the JSON key, for example id with
                    // podcast_id.
                    if (lId == null) {
                        throw Util.unexpectedNull("id", "podcast_id", reader);
                    }
                    id = lId;
                    break;
                case  1:
                    String lName = (String) this.nameAdapter.fromJson(reader);
                    if (lName == null) {
                        throw Util.unexpectedNull("name", "name", reader);
                    }
                    name = lName;
                    break;
                case  2:
                    String lArtistName = (String) this.nameAdapter.fromJson(reader);
                    if (lArtistName == null) {
                        throw Util.unexpectedNull("artistName", "artist_name", reader);
                    }
                    artistName = lArtistName;
                    break;
                case  3:
                    String lArtworkUrl = (String) this.nameAdapter.fromJson(reader);
                    if (lArtworkUrl == null) {
                        throw Util.unexpectedNull("artworkUrl", "artwork_url", reader);
                    }
                    artworkUrl = lArtworkUrl;
                    break;
                case  4:
                    Integer lPosition = (Integer) this.positionAdapter.fromJson(reader);
                    if (lPosition == null) {
                        throw Util.unexpectedNull("position", "position", reader);
                    }
                    position = lPosition;
                    break;
                case  -1:
                    // Skipping both name and value keeps the reader aligned when the server adds
                    // fields.
                    reader.skipName();
                    reader.skipValue();
                    break;
            }
        }

        reader.endObject();
        APIResponse.APIPodcast podcast = new APIResponse.APIPodcast();

        // Each setter call falls back to the current getter value, so {"podcast_id": 7} sets only
        // the id and leaves the other fields as constructed.
        podcast.setId(id != null ? id.longValue() : podcast.getId());

        podcast.setName(name != null ? name : podcast.getName());
        podcast.setArtistName(artistName != null ? artistName : podcast.getArtistName());
        podcast.setArtworkUrl(artworkUrl != null ? artworkUrl : podcast.getArtworkUrl());
        podcast.setPosition(position != null ? position.intValue() : podcast.getPosition());
        return podcast;
    }

    public void writeAPIPodcast(JsonWriter writer, APIResponse.APIPodcast value) throws IOException {
        // Refuses a null podcast; nullSafe() must wrap this adapter to write JSON null.
        if (value == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            writer.beginObject();
            writer.name("podcast_id");
            this.idAdapter.toJson(writer, value.getId());
            writer.name("name");
            this.nameAdapter.toJson(writer, value.getName());
            writer.name("artist_name");
            this.nameAdapter.toJson(writer, value.getArtistName());
            writer.name("artwork_url");
            this.nameAdapter.toJson(writer, value.getArtworkUrl());
            writer.name("position");
            this.positionAdapter.toJson(writer, value.getPosition());
            writer.endObject();
        }
    }

    @Override
    public String toString() {
        // Capacity 44 is exact: 21 characters of prefix, 22 of type name, and 1 for the
        // parenthesis.
        return (new StringBuilder(44)).append("GeneratedJsonAdapter(").append("APIResponse.APIPodcast").append(')').toString();
    }
}
