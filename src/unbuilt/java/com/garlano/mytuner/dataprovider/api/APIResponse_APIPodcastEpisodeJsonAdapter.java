/*
 * Converts a podcast episode between a JSON object and the mutable episode type. fromJson gathers
 * each recognised key into a local, creates an episode with its no-argument constructor, and
 * copies over only the values the JSON supplied, so absent keys keep the constructor's defaults.
 * writeAPIPodcastEpisode writes all five keys in a fixed order. A single long adapter serves id,
 * rank and parsed date, and a single string adapter serves title and media URL.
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

public final class APIResponse_APIPodcastEpisodeJsonAdapter extends JsonAdapter {

    /**
     * Key order fixes the cases in fromJson: 0 is "id", 1 "rank", 2 "title", 3 "parsed_date" and 4
     * "media_url".
     */
    public final JsonReader.Options options;

    public final JsonAdapter idAdapter;

    public final JsonAdapter titleAdapter;


    public APIResponse_APIPodcastEpisodeJsonAdapter(@NotNull Moshi moshi) {
        super();
        this.options = JsonReader.Options.of("id", "rank", "title", "parsed_date", "media_url");
        this.idAdapter = moshi.adapter(Long.TYPE, SetsKt.emptySet(), "id");
        this.titleAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "title");
    }

    @Override
    public void toJson(JsonWriter writer, Object value) throws IOException {
        this.writeAPIPodcastEpisode(writer, (APIResponse.APIPodcastEpisode) value);
    }

    @Override
    public APIResponse.APIPodcastEpisode fromJson(JsonReader reader) throws IOException {
        reader.beginObject();
        Long id = null;
        Long rank = null;
        String title = null;
        Long parsedDate = null;
        String mediaUrl = null;

        // Nullable fields are only applied when their key was present in the JSON
        byte titleSet = 0;
        // A null local cannot tell a missing key from an explicit JSON null; with the flag, an
        // explicit null overwrites the default while a missing key leaves it alone.
        byte mediaUrlSet = 0;
        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                case  0:
                    Long lId = (Long) this.idAdapter.fromJson(reader);
                    // The numeric keys reject JSON null outright; each error names the property
                    // ("ranking" for the rank key) together with the JSON key.
                    if (lId == null) {
                        throw Util.unexpectedNull("id", "id", reader);
                    }
                    id = lId;
                    break;
                case  1:
                    Long lRank = (Long) this.idAdapter.fromJson(reader);
                    if (lRank == null) {
                        throw Util.unexpectedNull("ranking", "rank", reader);
                    }
                    rank = lRank;
                    break;
                case  2:
                    title = (String) this.titleAdapter.fromJson(reader);
                    titleSet = 1;
                    break;
                case  3:
                    Long lParsedDate = (Long) this.idAdapter.fromJson(reader);
                    if (lParsedDate == null) {
                        throw Util.unexpectedNull("parsedDateSeconds", "parsed_date", reader);
                    }
                    parsedDate = lParsedDate;
                    break;
                case  4:
                    mediaUrl = (String) this.titleAdapter.fromJson(reader);
                    mediaUrlSet = 1;
                    break;
                case  -1:
                    // An unknown key is skipped along with its value, so extra server fields are
                    // ignored.
                    reader.skipName();
                    reader.skipValue();
                    break;
            }
        }

        reader.endObject();
        APIResponse.APIPodcastEpisode episode = new APIResponse.APIPodcastEpisode();

        // The getter fallback keeps the constructor's value for a missing key; for example,
        // {"rank": 5} yields rank 5 while id and parsed date keep their defaults.
        episode.setId(id != null ? id.longValue() : episode.getId());
        episode.setRank(rank != null ? rank.longValue() : episode.getRank());

        if (titleSet != 0) {
            episode.setTitle(title);
        }

        episode.setParsedDate(parsedDate != null ? parsedDate.longValue() : episode.getParsedDate());

        if (mediaUrlSet != 0) {
            episode.setMediaUrl(mediaUrl);
        }

        return episode;
    }

    public void writeAPIPodcastEpisode(JsonWriter writer, APIResponse.APIPodcastEpisode value) throws IOException {
        // This adapter never writes JSON null for the episode; wrap it with nullSafe() for that.
        if (value == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            writer.beginObject();
            writer.name("id");
            this.idAdapter.toJson(writer, value.getId());
            writer.name("rank");
            this.idAdapter.toJson(writer, value.getRank());
            writer.name("title");
            this.titleAdapter.toJson(writer, value.getTitle());
            writer.name("parsed_date");
            this.idAdapter.toJson(writer, value.getParsedDate());
            writer.name("media_url");
            this.titleAdapter.toJson(writer, value.getMediaUrl());
            writer.endObject();
        }
    }

    @Override
    public String toString() {
        // Capacity 51 matches the result: 21 characters of prefix, 29 of type name, and 1 for the
        // parenthesis.
        return (new StringBuilder(51)).append("GeneratedJsonAdapter(").append("APIResponse.APIPodcastEpisode").append(')').toString();
    }
}
