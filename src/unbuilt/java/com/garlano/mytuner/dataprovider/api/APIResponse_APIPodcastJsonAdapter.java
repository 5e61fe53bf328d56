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
 * Reads and writes APIResponse.APIPodcast. It has the same keys as the info adapter minus
 * description, so every present key must be non-null.
 */
public final class APIResponse_APIPodcastJsonAdapter extends f_2 {

    public final i_2.a_2 options;

    public final f_2 idAdapter;

    public final f_2 nameAdapter;

    public final f_2 positionAdapter;


    public APIResponse_APIPodcastJsonAdapter(@NotNull p_2 moshi) {
        super();
        // Case numbers in the reader are positions in this list, 0 for podcast_id up to 4 for
        // position.
        this.options = i_2.a_2.a("podcast_id", "name", "artist_name", "artwork_url", "position");
        this.idAdapter = moshi.f(java.lang.Long.TYPE, X_2.e(), "id");
        // Shared by name, artist_name and artwork_url.
        this.nameAdapter = moshi.f(java.lang.String.class, X_2.e(), "name");
        this.positionAdapter = moshi.f(java.lang.Integer.TYPE, X_2.e(), "position");
    }

    @Override
    public void j(m_2 writer, Object value) {
        this.writeAPIPodcast(writer, (APIResponse.APIPodcast) value);
    }

    @Override
    public APIResponse.APIPodcast b(i_2 reader) throws JsonEncodingException, EOFException {
        reader.k();
        Long id = null;
        String name = null;
        String artistName = null;
        String artworkUrl = null;
        Integer position = null;

        // No key is required, so the loop may end with any field still null.
        while (reader.p()) {
            switch (reader.E(this.options)) {
                case  0:
                    Long lId = (Long) this.idAdapter.b(reader);
                    if (lId == null) {
                        throw Util.unexpectedNull("id", "podcast_id", reader);
                    }
                    id = lId;
                    break;
                case  1:
                    String lName = (String) this.nameAdapter.b(reader);
                    if (lName == null) {
                        throw Util.unexpectedNull("name", "name", reader);
                    }
                    name = lName;
                    break;
                case  2:
                    String lArtistName = (String) this.nameAdapter.b(reader);
                    if (lArtistName == null) {
                        throw Util.unexpectedNull("artistName", "artist_name", reader);
                    }
                    artistName = lArtistName;
                    break;
                case  3:
                    String lArtworkUrl = (String) this.nameAdapter.b(reader);
                    if (lArtworkUrl == null) {
                        throw Util.unexpectedNull("artworkUrl", "artwork_url", reader);
                    }
                    artworkUrl = lArtworkUrl;
                    break;
                case  4:
                    Integer lPosition = (Integer) this.positionAdapter.b(reader);
                    if (lPosition == null) {
                        throw Util.unexpectedNull("position", "position", reader);
                    }
                    position = lPosition;
                    break;
                // This branch assigns nothing to the result.
                case  -1:
                    reader.J();
                    reader.Q0();
                    break;
            }
        }

        reader.n();
        APIResponse.APIPodcast podcast = new APIResponse.APIPodcast();

        // A null here means the key never appeared, because a present null has already failed. The
        // no-arg constructor's value then stays in place.
        podcast.setId(id != null ? id.longValue() : podcast.getId());

        podcast.setName(name != null ? name : podcast.getName());
        podcast.setArtistName(artistName != null ? artistName : podcast.getArtistName());
        podcast.setArtworkUrl(artworkUrl != null ? artworkUrl : podcast.getArtworkUrl());
        podcast.setPosition(position != null ? position.intValue() : podcast.getPosition());
        return podcast;
    }

    public void writeAPIPodcast(m_2 writer, APIResponse.APIPodcast value) {
        if (value == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            writer.k();
            // id is written under podcast_id, the key the reader expects.
            writer.t("podcast_id");
            this.idAdapter.j(writer, value.getId());
            writer.t("name");
            this.nameAdapter.j(writer, value.getName());
            writer.t("artist_name");
            this.nameAdapter.j(writer, value.getArtistName());
            writer.t("artwork_url");
            this.nameAdapter.j(writer, value.getArtworkUrl());
            writer.t("position");
            this.positionAdapter.j(writer, value.getPosition());
            writer.o();
        }
    }

    @Override
    public String toString() {
        // The buffer holds 21 + 22 + 1 = 44 characters exactly.
        return (new StringBuilder(44)).append("GeneratedJsonAdapter(").append("APIResponse.APIPodcast").append(')').toString();
    }
}
