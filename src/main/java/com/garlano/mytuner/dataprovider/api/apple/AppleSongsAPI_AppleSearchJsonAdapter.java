/*
 * Converts between the search response object and JSON that holds a single results array. Reading
 * and writing both hand the array to a Moshi list adapter for AppleSearchResult, which Moshi
 * resolves to the generated element adapter. Every other key is skipped when reading.
 */
package com.garlano.mytuner.dataprovider.api.apple;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.List;

import kotlin.collections.SetsKt;

import org.jetbrains.annotations.NotNull;

public final class AppleSongsAPI_AppleSearchJsonAdapter extends JsonAdapter {

    /**
     * Prepared key set: selectName returns 0 for results and -1 for any other key.
     */
    public final JsonReader.Options options;
    public final JsonAdapter listAdapter;

    public AppleSongsAPI_AppleSearchJsonAdapter(@NotNull Moshi moshi) {
        this.options = JsonReader.Options.of("results");
        // The trailing name only labels this adapter in Moshi's error messages.
        this.listAdapter = moshi.adapter(
                Types.newParameterizedType(List.class, AppleSongsAPI.AppleSearchResult.class),
                SetsKt.emptySet(), "results");
    }

    public void writeSearch(JsonWriter writer, AppleSongsAPI.AppleSearch params) throws IOException {
        // Null is rejected; callers that need null output must wrap this adapter with nullSafe.
        if (params == null) throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("results");
        this.listAdapter.toJson(writer, params.getResults());
        writer.endObject();
    }

    @Override
    public void toJson(JsonWriter writer, Object value) throws IOException {
        writeSearch(writer, (AppleSongsAPI.AppleSearch) value);
    }

    @Override
    public AppleSongsAPI.AppleSearch fromJson(JsonReader reader) throws IOException {
        reader.beginObject();
        List results = null;
        boolean resultsIsSet = false;

        while (reader.hasNext()) {
            // Example: for {"resultCount":1,"results":[{...}]}, resultCount maps to -1 and is
            // skipped, and then results is decoded by listAdapter.
            switch (reader.selectName(this.options)) {
                case -1: //-1 == unknown name
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    results = (List) this.listAdapter.fromJson(reader);
                    resultsIsSet = true;
            }
        }
        reader.endObject();

        AppleSongsAPI.AppleSearch result = new AppleSongsAPI.AppleSearch();
        // Only a present results key is copied, so an absent key leaves the field at null.
        if (resultsIsSet)
            result.setResults(results);
        return result;
    }

    @Override
    public String toString() {
        final String name = "AppleSongsAPI.AppleSearch";
        return new StringBuilder(47)
                .append("GeneratedJsonAdapter(")
                .append(name)
                .append(')')
                .toString();
    }

}
