/*
 * Converts between one search-result JSON object and AppleSearchResult, mapping the keys
 * artistName, trackName, artworkUrl60, trackId and previewUrl onto its fields. One shared string
 * adapter handles the four text keys, and a boxed Long adapter handles trackId. Reading records
 * which keys appeared and copies only those onto a fresh object, so missing keys stay null and
 * later make isComplete reject the result. Writing emits all five keys in a fixed order.
 */
package com.garlano.mytuner.dataprovider.api.apple;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.SetsKt;

import org.jetbrains.annotations.NotNull;

public final class AppleSongsAPI_AppleSearchResultJsonAdapter extends JsonAdapter {

    public final JsonReader.Options options;
    public final JsonAdapter stringAdapter;
    public final JsonAdapter longAdapter;

    public AppleSongsAPI_AppleSearchResultJsonAdapter(@NotNull Moshi moshi) {
        // The order here sets the indices 0 to 4 that the switch in fromJson matches. Reordering
        // these names without reordering the cases would put values in the wrong fields.
        this.options = JsonReader.Options.of("artistName", "trackName", "artworkUrl60", "trackId", "previewUrl");
        // One String adapter serves every text key; the artistName label only names it in Moshi's
        // error messages.
        this.stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "artistName");
        // A boxed Long adapter, so a JSON null for trackId decodes to null instead of failing.
        this.longAdapter = moshi.adapter(Long.class, SetsKt.emptySet(), "trackId");
    }

    public void writeSearchResult(JsonWriter writer, AppleSongsAPI.AppleSearchResult searchResult) throws IOException {
        if (searchResult == null)
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("artistName");
        this.stringAdapter.toJson(writer, searchResult.getArtistName());
        writer.name("trackName");
        this.stringAdapter.toJson(writer, searchResult.getTrackName());
        // The artwork field goes out under artworkUrl60, the same key fromJson reads, so a written
        // object reads back with the same values.
        writer.name("artworkUrl60");
        this.stringAdapter.toJson(writer, searchResult.getArtwork());
        writer.name("trackId");
        this.longAdapter.toJson(writer, searchResult.getTrackId());
        writer.name("previewUrl");
        this.stringAdapter.toJson(writer, searchResult.getPreviewUrl());
        writer.endObject();
    }

    @Override
    public void toJson(JsonWriter writer, Object value) throws IOException {
        writeSearchResult(writer, (AppleSongsAPI.AppleSearchResult) value);
    }

    @Override
    public AppleSongsAPI.AppleSearchResult fromJson(JsonReader reader) throws IOException {
        reader.beginObject();
        String artistName = null;
        String trackName = null;
        String artworkUrl60 = null;
        Long trackId = null;
        String previewUrl = null;
        boolean artistNameIsSet = false;
        boolean trackNameIsSet = false;
        boolean artworkUrl60IsSet = false;
        boolean trackIdIsSet = false;
        boolean previewUrlIsSet = false;
        while (reader.hasNext()) {
            // Example: {"trackId":42,"trackName":"Song","kind":"song"} sets trackId to 42 and
            // trackName to "Song", skips kind as -1, and leaves the other three fields null.
            switch (reader.selectName(this.options)) {
                case -1: //unknown name
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    artistName = (String) this.stringAdapter.fromJson(reader);
                    artistNameIsSet = true;
                    break;
                case 1:
                    trackName = (String) this.stringAdapter.fromJson(reader);
                    trackNameIsSet = true;
                    break;
                case 2:
                    artworkUrl60 = (String) this.stringAdapter.fromJson(reader);
                    artworkUrl60IsSet = true;
                    break;
                case 3:
                    trackId = (Long) this.longAdapter.fromJson(reader);
                    trackIdIsSet = true;
                    break;
                case 4:
                    previewUrl = (String) this.stringAdapter.fromJson(reader);
                    previewUrlIsSet = true;
                    break;
            }
        }
        reader.endObject();

        // Built with the no-argument constructor and filled only from keys that appeared, so an
        // explicit JSON null and a missing key both end as null.
        AppleSongsAPI.AppleSearchResult result = new AppleSongsAPI.AppleSearchResult();
        if (artistNameIsSet)
            result.setArtistName(artistName);
        if (trackNameIsSet)
            result.setTrackName(trackName);
        if (artworkUrl60IsSet)
            result.setArtwork(artworkUrl60);
        if (trackIdIsSet)
            result.setTrackId(trackId);
        if (previewUrlIsSet)
            result.setPreviewUrl(previewUrl);
        return result;
    }

    @Override
    public String toString() {
        final String name = "AppleSongsAPI.AppleSearchResult";
        return new StringBuilder(53)
                .append("GeneratedJsonAdapter(")
                .append(name).append(')')
                .toString();
    }

}
