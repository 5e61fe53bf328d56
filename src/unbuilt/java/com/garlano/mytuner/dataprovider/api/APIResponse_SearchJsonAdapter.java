/*
 * Converts a search response to and from a JSON object with the keys search_results, search_uuid,
 * error_code and error_message. fromJson reads the keys in any order, skips unknown ones and
 * throws on a JSON null for either error key. It then creates an empty Search and applies the
 * values through setters: results first, then the uuid, code and message. The list adapter
 * delegates each element to the adapter Moshi holds for SearchResult. toJson writes the four keys
 * in a fixed order.
 */
package com.garlano.mytuner.dataprovider.api;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.internal.Util;

import kotlin.collections.SetsKt;

import java.io.IOException;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class APIResponse_SearchJsonAdapter extends JsonAdapter<APIResponse.Search> {

    /**
     * Indexes 0 to 3 here are the selectName values tested in fromJson.
     */
    public final JsonReader.Options options = JsonReader.Options.of("search_results", "search_uuid", "error_code", "error_message");
    public final JsonAdapter<List<APIResponse.SearchResult>> searchResultsAdapter;
    public final JsonAdapter<String> stringAdapter;
    public final JsonAdapter<Integer> intAdapter;
    public final JsonAdapter<String> errorMessageAdapter;

    public APIResponse_SearchJsonAdapter(@NotNull Moshi moshi) {
        // Moshi builds this adapter for the List<SearchResult> type, so each array element is read
        // and written by whatever adapter Moshi holds for SearchResult.
        this.searchResultsAdapter = moshi.adapter(Types.newParameterizedType(List.class, APIResponse.SearchResult.class), SetsKt.emptySet(), "searchResults");
        this.stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "searchUuid");
        this.intAdapter = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "errorCode");
        this.errorMessageAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "errorMessage");
    }

    @Override
    public String toString() {
        // 40 is the exact result length: 21 characters of prefix, 18 of type name and 1 closing
        // parenthesis.
        StringBuilder sb = new StringBuilder(40);
        sb.append("GeneratedJsonAdapter(");
        sb.append("APIResponse.Search");
        sb.append(')');
        return sb.toString();
    }

    @Override
    public APIResponse.Search fromJson(JsonReader reader) throws IOException {
        reader.beginObject();
        // Presence flags let search_results and search_uuid accept an explicit JSON null and pass
        // it to setSearchResults and setSearchUuid. When either key is absent, its setter is never
        // called.
        boolean searchResultsSet = false;
        boolean searchUuidSet = false;
        String errorMessage = null;
        Integer errorCode = null;
        String searchUuid = null;
        List<APIResponse.SearchResult> searchResults = null;
        while (reader.hasNext()) {
            int selectName = reader.selectName(this.options);
            if (selectName == -1) {
                reader.skipName();
                reader.skipValue();
            } else if (selectName == 0) {
                // An explicit null list is stored as is. An empty JSON array gives an empty list,
                // which is still passed to setSearchResults.
                searchResults = this.searchResultsAdapter.fromJson(reader);
                searchResultsSet = true;
            } else if (selectName == 1) {
                searchUuid = this.stringAdapter.fromJson(reader);
                searchUuidSet = true;
            } else if (selectName == 2) {
                // Held in a temporary so that a JSON null throws a JsonDataException naming
                // errorCode and error_code; a valid value overwrites any earlier duplicate.
                Integer parsedCode = this.intAdapter.fromJson(reader);
                if (parsedCode == null) {
                    throw Util.unexpectedNull("errorCode", "error_code", reader);
                }
                errorCode = parsedCode;
            } else if (selectName == 3) {
                // Uses errorMessageAdapter, the second String adapter, whose result is
                // null-checked here, unlike search_uuid read through stringAdapter.
                errorMessage = this.errorMessageAdapter.fromJson(reader);
                if (errorMessage == null) {
                    throw Util.unexpectedNull("errorMessage", "error_message", reader);
                }
            }
        }
        reader.endObject();
        // The object is created only after endObject succeeds, so a parse failure never leaves a
        // partly filled Search.
        APIResponse.Search search = new APIResponse.Search();
        if (searchResultsSet) {
            search.setSearchResults(searchResults);
        }
        if (searchUuidSet) {
            search.setSearchUuid(searchUuid);
        }
        // For an absent error_code, the current getErrorCode() value is passed back to
        // setErrorCode. An absent error_message passes getErrorMessage() back to setErrorMessage,
        // so both keep their values.
        search.setErrorCode(errorCode != null ? errorCode.intValue() : search.getErrorCode());
        search.setErrorMessage(errorMessage == null ? search.getErrorMessage() : errorMessage);
        return search;
    }

    @Override
    public void toJson(JsonWriter jsonWriter, APIResponse.Search search) throws IOException {
        if (search == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        jsonWriter.beginObject();
        jsonWriter.name("search_results");
        // All four keys are always written. getSearchResults() and getSearchUuid() may hold a JSON
        // null that was read earlier, and the list and string adapters are given that null as is.
        this.searchResultsAdapter.toJson(jsonWriter, search.getSearchResults());
        jsonWriter.name("search_uuid");
        this.stringAdapter.toJson(jsonWriter, search.getSearchUuid());
        jsonWriter.name("error_code");
        // getErrorCode() returns an int, boxed here for the Integer adapter.
        this.intAdapter.toJson(jsonWriter, Integer.valueOf(search.getErrorCode()));
        jsonWriter.name("error_message");
        this.errorMessageAdapter.toJson(jsonWriter, search.getErrorMessage());
        jsonWriter.endObject();
    }
}
