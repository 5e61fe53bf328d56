/*
 * Converts podcast details, including a description, between a JSON object and the mutable info
 * type. fromJson collects the six recognised keys into locals and then fills a freshly constructed
 * info object. Keys missing from the JSON keep the object's constructor defaults, and description
 * is the only key allowed to be JSON null. writeAPIPodcastInfo writes all six keys in a fixed
 * order. The id adapter is for long values, and one string adapter serves name, artist name and
 * artwork URL.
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

public final class APIResponse_APIPodcastInfoJsonAdapter extends JsonAdapter {

    /**
     * Index order drives fromJson: 0 "podcast_id", 1 "name", 2 "description", 3 "artist_name", 4
     * "artwork_url", 5 "position"; unknown keys give -1.
     */
    public final JsonReader.Options options;

    public final JsonAdapter idAdapter;

    public final JsonAdapter nameAdapter;

    /**
     * Description has its own string adapter even though it has the same type as the shared name
     * adapter.
     */
    public final JsonAdapter descriptionAdapter;

    public final JsonAdapter positionAdapter;


    public APIResponse_APIPodcastInfoJsonAdapter(@NotNull Moshi moshi) {
        super();
        this.options = JsonReader.Options.of("podcast_id", "name", "description", "artist_name", "artwork_url", "position");
        this.idAdapter = moshi.adapter(Long.TYPE, SetsKt.emptySet(), "id");
        this.nameAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "name");
        this.descriptionAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "description");
        // Asked for primitive int, so the position must be a JSON number that fits an int.
        this.positionAdapter = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "position");
    }

    @Override
    public void toJson(JsonWriter writer, Object value) throws IOException {
        this.writeAPIPodcastInfo(writer, (APIResponse.APIPodcastInfo) value);
    }

    @Override
    public APIResponse.APIPodcastInfo fromJson(JsonReader reader) throws IOException {
        reader.beginObject();
        Long id = null;
        String name = null;
        String description = null;
        // The nullable description is only applied when its key was present in the JSON
        byte descriptionSet = 0;
        String artistName = null;
        String artworkUrl = null;
        Integer position = null;
        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                case  0:
                    Long lId = (Long) this.idAdapter.fromJson(reader);
                    // Every key except description rejects JSON null with an error naming both the
                    // property and the JSON key.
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
                    description = (String) this.descriptionAdapter.fromJson(reader);
                    // A present key sets the flag even when its value is null, so an explicit null
                    // later replaces the constructor's description.
                    descriptionSet = 1;
                    break;
                case  3:
                    String lArtistName = (String) this.nameAdapter.fromJson(reader);
                    if (lArtistName == null) {
                        throw Util.unexpectedNull("artistName", "artist_name", reader);
                    }
                    artistName = lArtistName;
                    break;
                case  4:
                    String lArtworkUrl = (String) this.nameAdapter.fromJson(reader);
                    if (lArtworkUrl == null) {
                        throw Util.unexpectedNull("artworkUrl", "artwork_url", reader);
                    }
                    artworkUrl = lArtworkUrl;
                    break;
                case  5:
                    Integer lPosition = (Integer) this.positionAdapter.fromJson(reader);
                    if (lPosition == null) {
                        throw Util.unexpectedNull("position", "position", reader);
                    }
                    position = lPosition;
                    break;
                case  -1:
                    // Unknown keys are consumed name and value so parsing continues cleanly at the
                    // next key.
                    reader.skipName();
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        APIResponse.APIPodcastInfo info = new APIResponse.APIPodcastInfo();

        // For each non-flagged field a null local means the key was absent, and the getter puts
        // back the constructor's value; for example, {"name":"X"} changes only the name.
        info.setId(id != null ? id.longValue() : info.getId());

        info.setName(name != null ? name : info.getName());

        if (descriptionSet != 0) {
            info.setDescription(description);
        }

        info.setArtistName(artistName != null ? artistName : info.getArtistName());
        info.setArtworkUrl(artworkUrl != null ? artworkUrl : info.getArtworkUrl());
        info.setPosition(position != null ? position.intValue() : info.getPosition());
        return info;
    }

    public void writeAPIPodcastInfo(JsonWriter writer, APIResponse.APIPodcastInfo value) throws IOException {
        // Writing a null info object is refused here; nullSafe() is the way to allow JSON null.
        if (value == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            writer.beginObject();
            writer.name("podcast_id");
            this.idAdapter.toJson(writer, value.getId());
            writer.name("name");
            this.nameAdapter.toJson(writer, value.getName());
            writer.name("description");
            this.descriptionAdapter.toJson(writer, value.getDescription());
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
        // Capacity 48 equals the result length: 21 characters of prefix, 26 of type name, and 1
        // for the parenthesis.
        return (new StringBuilder(48)).append("GeneratedJsonAdapter(").append("APIResponse.APIPodcastInfo").append(')').toString();
    }
}
