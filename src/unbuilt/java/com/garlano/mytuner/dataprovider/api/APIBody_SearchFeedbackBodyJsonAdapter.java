/*
 * Converts APIBody.SearchFeedbackBody to and from a JSON object through Moshi, describing a
 * clicked search result with three strings, an int and a long. Two JSON names differ from their
 * properties: clicked_result_number holds clickedPosition, and clicked_object_id holds objectId.
 * Error messages carry both names. toJson writes all five members in table order. fromJson reads
 * them in any order, skips unknown names, and throws when any member is null or missing. The three
 * adapters are chosen once in the constructor and shared by both directions.
 */
package com.garlano.mytuner.dataprovider.api;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;

import kotlin.collections.SetsKt;

import org.jetbrains.annotations.NotNull;

/**
 * An adapter for adapting [APIBody.SearchFeedbackBody]. */
public final class APIBody_SearchFeedbackBodyJsonAdapter
        extends JsonAdapter<APIBody.SearchFeedbackBody> {
    /**
     * Indices run from 0 for app_codename to 4 for clicked_object_id and must match the switch
     * cases in fromJson.
     */
    public final JsonReader.Options options;

    public final JsonAdapter<String> stringAdapter;

    public final JsonAdapter<Integer> intAdapter;

    public final JsonAdapter<Long> longAdapter;

    public APIBody_SearchFeedbackBodyJsonAdapter(@NotNull Moshi moshi) {
        options = JsonReader.Options.of("app_codename", "search_uuid", "clicked_result_number", "clicked_object_type",
                "clicked_object_id");
        stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "appCodename");
        // This is looked up for primitive int and labelled with the property name, not the JSON
        // key.
        intAdapter = moshi.adapter(int.class, SetsKt.emptySet(), "clickedPosition");
        // clicked_object_id is read and written as a long, not an int.
        longAdapter = moshi.adapter(long.class, SetsKt.emptySet(), "objectId");
    }

    @Override
    public void toJson(JsonWriter writer, APIBody.SearchFeedbackBody value) throws IOException {
        if (value == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }

        writer.beginObject();
        writer.name("app_codename");
        stringAdapter.toJson(writer, value.getAppCodename());
        writer.name("search_uuid");
        stringAdapter.toJson(writer, value.getSearchUuid());
        writer.name("clicked_result_number");
        // The value of getClickedPosition goes out under the key clicked_result_number.
        intAdapter.toJson(writer, value.getClickedPosition());
        writer.name("clicked_object_type");
        stringAdapter.toJson(writer, value.getClickedObjectType());
        writer.name("clicked_object_id");
        longAdapter.toJson(writer, value.getObjectId());
        writer.endObject();
    }

    @Override
    public String toString() {
        // 48 is the exact length: 21 for the prefix, 26 for the type name and 1 for the
        // parenthesis.
        StringBuilder stringBuilder = new java.lang.StringBuilder(48);
        stringBuilder.append("GeneratedJsonAdapter(").append("APIBody.SearchFeedbackBody").append(')');
        return stringBuilder.toString();
    }

    @Override
    public APIBody.SearchFeedbackBody fromJson(JsonReader reader) throws IOException {
        // The numbers are boxed so that null marks not yet read; a clicked position or object id
        // of 0 still counts as present.
        Integer clickedPosition = null;
        Long objectId = null;
        String appCodename = null;
        String searchUuid = null;
        String clickedObjectType = null;

        reader.beginObject();
        while(reader.hasNext()) {
            switch (reader.selectName(options)) {
                case -1:
                    // Unknown name, skip it.
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    appCodename = stringAdapter.fromJson(reader);

                    if (appCodename == null) {
                        throw Util.unexpectedNull("appCodename", "app_codename", reader);
                    }
                    break;
                case 1:
                    searchUuid = stringAdapter.fromJson(reader);

                    if (searchUuid == null) {
                        throw Util.unexpectedNull("searchUuid", "search_uuid", reader);
                    }
                    break;
                case 2:
                    clickedPosition = intAdapter.fromJson(reader);

                    // The error names both the property clickedPosition and the JSON key
                    // clicked_result_number.
                    if (clickedPosition == null) {
                        throw Util.unexpectedNull("clickedPosition", "clicked_result_number", reader);
                    }
                    break;
                case 3:
                    clickedObjectType = stringAdapter.fromJson(reader);

                    if (clickedObjectType == null) {
                        throw Util.unexpectedNull("clickedObjectType", "clicked_object_type", reader);
                    }
                    break;
                case 4:
                    objectId = longAdapter.fromJson(reader);

                    // A null objectId here means the input held JSON null for clicked_object_id.
                    if (objectId == null) {
                        throw Util.unexpectedNull("objectId", "clicked_object_id", reader);
                    }
                    break;
                default:
                    break;
            }
        }
        // The object is closed before any missing member is reported.
        reader.endObject();

        // Missing members are checked in this order, so an empty object fails on app_codename
        // first.
        if (appCodename == null) {
            throw Util.missingProperty("appCodename", "app_codename", reader);
        }

        if (searchUuid == null) {
            throw Util.missingProperty("searchUuid", "search_uuid", reader);
        }

        if (clickedPosition == null) {
            throw Util.missingProperty("clickedPosition", "clicked_result_number", reader);
        }

        if (clickedObjectType == null) {
            throw Util.missingProperty("clickedObjectType", "clicked_object_type", reader);
        }

        if (objectId == null) {
            throw Util.missingProperty("objectId", "clicked_object_id", reader);
        }
        // All five values are non-null here, and the boxed numbers are passed on after the checks
        // above.
        return new APIBody.SearchFeedbackBody(appCodename, searchUuid, clickedPosition, clickedObjectType,
                objectId);
    }
}
