package com.garlano.mytuner.dataprovider.api;

import Pf.f_2;
import Pf.i_2;
import Pf.m_2;
import Pf.p_2;

import Vh.X_2;

import com.squareup.moshi.JsonEncodingException;
import com.squareup.moshi.internal.Util;

import java.io.EOFException;

import org.jetbrains.annotations.NotNull;

/**
 * Reads and writes APIResponse.APIPodcastEpisode by filling a default-constructed instance. No key
 * is required to be present.
 */
public final class APIResponse_APIPodcastEpisodeJsonAdapter extends f_2 {

    public final i_2.a_2 options;

    public final f_2 idAdapter;

    public final f_2 titleAdapter;


    public APIResponse_APIPodcastEpisodeJsonAdapter(@NotNull p_2 moshi) {
        super();
        this.options = i_2.a_2.a("id", "rank", "title", "parsed_date", "media_url");
        // This long adapter also reads rank and parsed_date.
        this.idAdapter = moshi.f(java.lang.Long.TYPE, X_2.e(), "id");
        this.titleAdapter = moshi.f(java.lang.String.class, X_2.e(), "title");
    }

    @Override
    public void j(m_2 writer, Object value) {
        this.writeAPIPodcastEpisode(writer, (APIResponse.APIPodcastEpisode) value);
    }

    @Override
    public APIResponse.APIPodcastEpisode b(i_2 reader) throws JsonEncodingException, EOFException {
        reader.k();
        Long id = null;
        Long rank = null;
        String title = null;
        Long parsedDate = null;
        String mediaUrl = null;

        // Nullable fields are only applied when their key was present in the JSON
        byte noTitle = 0;
        byte noMediaUrl = 0;
        while (reader.p()) {
            switch (reader.E(this.options)) {
                case  0:
                    Long lId = (Long) this.idAdapter.b(reader);
                    if (lId == null) {
                        throw Util.unexpectedNull("id", "id", reader);
                    }
                    id = lId;
                    break;
                case  1:
                    // The error names the property "ranking", although the JSON key is rank.
                    Long lRank = (Long) this.idAdapter.b(reader);
                    if (lRank == null) {
                        throw Util.unexpectedNull("ranking", "rank", reader);
                    }
                    rank = lRank;
                    break;
                case  2:
                    title = (String) this.titleAdapter.b(reader);
                    noTitle = 1;
                    break;
                case  3:
                    Long lParsedDate = (Long) this.idAdapter.b(reader);
                    if (lParsedDate == null) {
                        // The error names the property "parsedDateSeconds" for the parsed_date
                        // key.
                        throw Util.unexpectedNull("parsedDateSeconds", "parsed_date", reader);
                    }
                    parsedDate = lParsedDate;
                    break;
                case  4:
                    mediaUrl = (String) this.titleAdapter.b(reader);
                    noMediaUrl = 1;
                    break;
                case  -1:
                    reader.J();
                    reader.Q0();
                    break;
            }
        }

        reader.n();
        APIResponse.APIPodcastEpisode episode = new APIResponse.APIPodcastEpisode();

        // An absent key keeps whatever the no-arg constructor set, read back through the getter.
        // Only an explicit null fails, and that happens inside the loop.
        episode.setId(id != null ? id.longValue() : episode.getId());
        episode.setRank(rank != null ? rank.longValue() : episode.getRank());

        // A present JSON null replaces the default title with null.
        if (noTitle != 0) {
            episode.setTitle(title);
        }

        episode.setParsedDate(parsedDate != null ? parsedDate.longValue() : episode.getParsedDate());

        if (noMediaUrl != 0) {
            episode.setMediaUrl(mediaUrl);
        }

        return episode;
    }

    public void writeAPIPodcastEpisode(m_2 writer, APIResponse.APIPodcastEpisode value) {
        if (value == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            writer.k();
            writer.t("id");
            this.idAdapter.j(writer, value.getId());
            writer.t("rank");
            this.idAdapter.j(writer, value.getRank());
            writer.t("title");
            this.titleAdapter.j(writer, value.getTitle());
            writer.t("parsed_date");
            this.idAdapter.j(writer, value.getParsedDate());
            writer.t("media_url");
            this.titleAdapter.j(writer, value.getMediaUrl());
            writer.o();
        }
    }

    @Override
    public String toString() {
        // The buffer holds 21 + 29 + 1 = 51 characters, so it never grows.
        return (new StringBuilder(51)).append("GeneratedJsonAdapter(").append("APIResponse.APIPodcastEpisode").append(')').toString();
    }
}
