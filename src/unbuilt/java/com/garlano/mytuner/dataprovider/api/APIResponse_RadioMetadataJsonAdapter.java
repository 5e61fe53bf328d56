/*
 * Converts the radio metadata response object to and from a JSON object with nine snake_case keys.
 * fromJson reads the keys in any order and skips unknown ones. It rejects an explicit null for any
 * of the nine, and records which keys appeared as cleared bits in an int mask. When all nine
 * appeared it calls the nine-argument constructor directly; otherwise it calls a reflectively
 * found constructor that also takes the mask. toJson writes all nine keys in a fixed order. The
 * three value adapters are fetched from Moshi once in the constructor and shared by every call.
 */
package com.garlano.mytuner.dataprovider.api;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import kotlin.collections.SetsKt;

import java.io.IOException;
import java.lang.reflect.Constructor;

import org.jetbrains.annotations.NotNull;

public final class APIResponse_RadioMetadataJsonAdapter extends JsonAdapter<APIResponse.RadioMetadata> {

    /**
     * The position of each name is the index selectName returns, so case 0 is radio_id and case 8
     * is metadata. Reordering this list means reordering the switch cases and their mask bits too.
     */
    public final JsonReader.Options options = JsonReader.Options.of("radio_id", "no_metadata_available", "itunes_song_id", "artwork_url_small", "artwork_url_large", "artist_name", "preview_url", "track_name", "metadata");
    public final JsonAdapter<Long> longAdapter;
    public final JsonAdapter<Boolean> booleanAdapter;
    public final JsonAdapter<String> stringAdapter;
    /**
     * Filled the first time an object with missing keys is read, and reused after that. It is
     * volatile so a constructor stored by one thread is visible to other threads.
     */
    public volatile Constructor<APIResponse.RadioMetadata> constructorCache;

    public APIResponse_RadioMetadataJsonAdapter(@NotNull Moshi moshi) {
        this.longAdapter = moshi.adapter(Long.TYPE, SetsKt.emptySet(), "radioId");
        this.booleanAdapter = moshi.adapter(Boolean.TYPE, SetsKt.emptySet(), "noMetadataAvailable");
        // This single String adapter is reused for all six string keys, even though it is
        // requested under the artworkUrlSmall name.
        this.stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "artworkUrlSmall");
    }

    @Override
    public String toString() {
        // 47 is the exact length of the result: 21 characters for the prefix with its parenthesis,
        // 25 for the type name and 1 for the closing parenthesis.
        StringBuilder sb = new StringBuilder(47);
        sb.append("GeneratedJsonAdapter(");
        sb.append("APIResponse.RadioMetadata");
        sb.append(')');
        return sb.toString();
    }

    @Override
    public APIResponse.RadioMetadata fromJson(JsonReader reader) throws IOException {
        try {
            // Placeholders for the two primitive fields. If their keys never appear, these values
            // are still passed to the constructor with the matching mask bits left set.
            Long radioId = 0L;
            Boolean noMetadataAvailable = Boolean.FALSE;
            reader.beginObject();
            // each bit still set marks a property absent from the JSON; the synthetic constructor fills in its default
            int mask = -1;
            // Takes the initial 0L; it is not linked to radioId, so reassigning radioId later
            // leaves itunesSongId unchanged.
            Long itunesSongId = radioId;
            String artworkUrlSmall = null;
            String artworkUrlLarge = null;
            String artistName = null;
            String previewUrl = null;
            String trackName = null;
            String metadata = null;
            while (reader.hasNext()) {
                // selectName returns -1 for a key not in options, and such a key is skipped
                // together with its value, so unknown keys never fail the parse.
                switch (reader.selectName(this.options)) {
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                        continue;
                    case 0:
                        // A JSON null here throws through Util.unexpectedNull instead of storing
                        // 0. A repeated key simply overwrites the earlier value.
                        radioId = this.longAdapter.fromJson(reader);
                        if (radioId == null) {
                            throw Util.unexpectedNull("radioId", "radio_id", reader);
                        }
                        // -2 is all ones except bit 0, so this clears the radio_id bit. Each later
                        // case clears the next bit with -3, -5, -9 and so on, up to -257 for bit
                        // 8.
                        mask &= -2;
                        continue;
                    case 1:
                        noMetadataAvailable = this.booleanAdapter.fromJson(reader);
                        if (noMetadataAvailable == null) {
                            throw Util.unexpectedNull("noMetadataAvailable", "no_metadata_available", reader);
                        }
                        mask &= -3;
                        continue;
                    case 2:
                        itunesSongId = this.longAdapter.fromJson(reader);
                        if (itunesSongId == null) {
                            throw Util.unexpectedNull("itunesSongId", "itunes_song_id", reader);
                        }
                        mask &= -5;
                        continue;
                    case 3:
                        artworkUrlSmall = this.stringAdapter.fromJson(reader);
                        if (artworkUrlSmall == null) {
                            throw Util.unexpectedNull("artworkUrlSmall", "artwork_url_small", reader);
                        }
                        mask &= -9;
                        continue;
                    case 4:
                        artworkUrlLarge = this.stringAdapter.fromJson(reader);
                        if (artworkUrlLarge == null) {
                            throw Util.unexpectedNull("artworkUrlLarge", "artwork_url_large", reader);
                        }
                        mask &= -17;
                        continue;
                    case 5:
                        artistName = this.stringAdapter.fromJson(reader);
                        if (artistName == null) {
                            throw Util.unexpectedNull("artistName", "artist_name", reader);
                        }
                        mask &= -33;
                        continue;
                    case 6:
                        previewUrl = this.stringAdapter.fromJson(reader);
                        if (previewUrl == null) {
                            throw Util.unexpectedNull("previewUrl", "preview_url", reader);
                        }
                        mask &= -65;
                        continue;
                    case 7:
                        trackName = this.stringAdapter.fromJson(reader);
                        if (trackName == null) {
                            throw Util.unexpectedNull("trackName", "track_name", reader);
                        }
                        mask &= -129;
                        continue;
                    case 8:
                        metadata = this.stringAdapter.fromJson(reader);
                        if (metadata == null) {
                            throw Util.unexpectedNull("metadata", "metadata", reader);
                        }
                        mask &= -257;
                        continue;
                    default:
                        continue;
                }
            }
            reader.endObject();
            // -512 is -1 with bits 0 through 8 cleared, which happens only when all nine keys were
            // read, so no placeholder value reaches this constructor.
            if (mask == -512) {
                return new APIResponse.RadioMetadata(radioId.longValue(), noMetadataAvailable.booleanValue(), itunesSongId.longValue(), artworkUrlSmall, artworkUrlLarge, artistName, previewUrl, trackName, metadata);
            }
            // Example: an object missing only metadata leaves bit 8 set, giving mask -256, so this
            // path runs with metadata still null.
            Constructor<APIResponse.RadioMetadata> constructor = this.constructorCache;
            if (constructor == null) {
                // The parameter list must match the nine property types in order, then an int for
                // the mask, then the marker type. Changing a property's type or order means
                // changing this lookup.
                constructor = APIResponse.RadioMetadata.class.getDeclaredConstructor(Long.TYPE, Boolean.TYPE, Long.TYPE, String.class, String.class, String.class, String.class, String.class, String.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorCache = constructor;
            }
            Object[] objArr = new Object[11];
            objArr[0] = radioId;
            objArr[1] = noMetadataAvailable;
            objArr[2] = itunesSongId;
            objArr[3] = artworkUrlSmall;
            objArr[4] = artworkUrlLarge;
            objArr[5] = artistName;
            objArr[6] = previewUrl;
            objArr[7] = trackName;
            objArr[8] = metadata;
            // The mask fills the int parameter, and the final marker slot is passed as null.
            objArr[9] = Integer.valueOf(mask);
            objArr[10] = null;
            return constructor.newInstance(objArr);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public void toJson(JsonWriter jsonWriter, APIResponse.RadioMetadata metadata) throws IOException {
        // Only a non-null object can be written; a caller that needs to write null must use the
        // nullSafe wrapper the message names.
        if (metadata == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        // All nine keys are written every time in options order, and the primitive getters' values
        // are boxed for the shared adapters.
        jsonWriter.beginObject();
        jsonWriter.name("radio_id");
        this.longAdapter.toJson(jsonWriter, Long.valueOf(metadata.getRadioId()));
        jsonWriter.name("no_metadata_available");
        this.booleanAdapter.toJson(jsonWriter, Boolean.valueOf(metadata.getNoMetadataAvailable()));
        jsonWriter.name("itunes_song_id");
        this.longAdapter.toJson(jsonWriter, Long.valueOf(metadata.getItunesSongId()));
        jsonWriter.name("artwork_url_small");
        this.stringAdapter.toJson(jsonWriter, metadata.getArtworkUrlSmall());
        jsonWriter.name("artwork_url_large");
        this.stringAdapter.toJson(jsonWriter, metadata.getArtworkUrlLarge());
        jsonWriter.name("artist_name");
        this.stringAdapter.toJson(jsonWriter, metadata.getArtistName());
        jsonWriter.name("preview_url");
        this.stringAdapter.toJson(jsonWriter, metadata.getPreviewUrl());
        jsonWriter.name("track_name");
        this.stringAdapter.toJson(jsonWriter, metadata.getTrackName());
        jsonWriter.name("metadata");
        this.stringAdapter.toJson(jsonWriter, metadata.getMetadata());
        jsonWriter.endObject();
    }

    // rethrows any throwable, checked or not, without wrapping it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so nothing is converted. The RuntimeException return type
        // only lets callers write throw rethrow(t); this method never returns.
        throw (T) thrown;
    }
}
