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
 * Reads and writes APIResponse.APIPodcastInfo. The JSON key podcast_id maps to id, and any key may
 * be absent.
 */
public final class APIResponse_APIPodcastInfoJsonAdapter extends f_2 {

    public final i_2.a_2 options;

    public final f_2 idAdapter;

    public final f_2 nameAdapter;

    public final f_2 descriptionAdapter;

    public final f_2 positionAdapter;


    public APIResponse_APIPodcastInfoJsonAdapter(@NotNull p_2 moshi) {
        super();
        // Case numbers in the reader are positions in this list, so any reordering must be matched
        // in the switch.
        this.options = i_2.a_2.a("podcast_id", "name", "description", "artist_name", "artwork_url", "position");
        this.idAdapter = moshi.f(java.lang.Long.TYPE, X_2.e(), "id");
        // Shared by name, artist_name and artwork_url, all of which reject a JSON null.
        this.nameAdapter = moshi.f(java.lang.String.class, X_2.e(), "name");
        this.descriptionAdapter = moshi.f(java.lang.String.class, X_2.e(), "description");
        this.positionAdapter = moshi.f(java.lang.Integer.TYPE, X_2.e(), "position");
    }

    @Override
    public void j(m_2 writer, Object value) {
        this.writeAPIPodcastInfo(writer, (APIResponse.APIPodcastInfo) value);
    }

    @Override
    public APIResponse.APIPodcastInfo b(i_2 reader) throws JsonEncodingException, EOFException {
        reader.k();
        Long id = null;
        String name = null;
        String description = null;
        // The nullable description is only applied when its key was present in the JSON
        byte descriptionSet = 0;
        String artistName = null;
        String artworkUrl = null;
        Integer position = null;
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
                    // A JSON null is stored and later applied, which clears any default
                    // description.
                    description = (String) this.descriptionAdapter.b(reader);
                    descriptionSet = 1;
                    break;
                case  3:
                    String lArtistName = (String) this.nameAdapter.b(reader);
                    if (lArtistName == null) {
                        throw Util.unexpectedNull("artistName", "artist_name", reader);
                    }
                    artistName = lArtistName;
                    break;
                case  4:
                    String lArtworkUrl = (String) this.nameAdapter.b(reader);
                    if (lArtworkUrl == null) {
                        throw Util.unexpectedNull("artworkUrl", "artwork_url", reader);
                    }
                    artworkUrl = lArtworkUrl;
                    break;
                case  5:
                    Integer lPosition = (Integer) this.positionAdapter.b(reader);
                    if (lPosition == null) {
                        throw Util.unexpectedNull("position", "position", reader);
                    }
                    position = lPosition;
                    break;
                case  -1:
                    reader.J();
                    reader.Q0();
                    break;
            }
        }
        // Fields still null here were absent from the JSON, since a present null has already
        // failed. They keep the no-arg constructor's values.
        reader.n();
        APIResponse.APIPodcastInfo info = new APIResponse.APIPodcastInfo();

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

    /**
     * All six keys are written, with id under podcast_id, so a written object reads back through
     * this adapter.
     */
    public void writeAPIPodcastInfo(m_2 writer, APIResponse.APIPodcastInfo value) {
        if (value == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            writer.k();
            writer.t("podcast_id");
            this.idAdapter.j(writer, value.getId());
            writer.t("name");
            this.nameAdapter.j(writer, value.getName());
            writer.t("description");
            this.descriptionAdapter.j(writer, value.getDescription());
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
        // The buffer holds 21 + 26 + 1 = 48 characters exactly.
        return (new StringBuilder(48)).append("GeneratedJsonAdapter(").append("APIResponse.APIPodcastInfo").append(')').toString();
    }
}
