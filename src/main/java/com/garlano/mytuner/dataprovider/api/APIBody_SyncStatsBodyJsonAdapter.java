/*
 * Converts a sync-stats request body to and from a JSON object with nine snake_case keys. fromJson
 * reads the object once, collects each recognised key into a local, skips unknown keys, and then
 * requires the three string keys before calling the body's constructor. toJson delegates to
 * writeSyncStatsBody, which writes the nine keys in a fixed order from the body's getters. The
 * field adapters are fetched from the Moshi instance once in the constructor and reused in both
 * directions.
 */
package com.garlano.mytuner.dataprovider.api;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import kotlin.collections.SetsKt;

import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public final class APIBody_SyncStatsBodyJsonAdapter extends JsonAdapter {

    /**
     * Key table whose order fixes the switch cases in fromJson: selectName returns 0 for
     * "app_codename" through 8 for "volume_changes", and -1 for any other key.
     */
    public final JsonReader.Options options;

    /**
     * Shared by the app codename, app version and device token keys in both directions.
     */
    public final JsonAdapter stringAdapter;

    public final JsonAdapter userTokenAdapter;

    /**
     * One list-of-maps adapter shared by plays, songs, app usage and podcasts; volume changes get
     * their own adapter of the same shape.
     */
    public final JsonAdapter statsListAdapter;

    public final JsonAdapter volumeChangeStatsAdapter;


    public APIBody_SyncStatsBodyJsonAdapter(@NotNull Moshi moshi) {
        super();
        this.options = JsonReader.Options.of("app_codename", "app_version", "device_token", "user_token", "plays", "songs", "app_usage", "podcasts", "volume_changes");
        this.stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "appCodename");
        this.userTokenAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "userToken");
        this.statsListAdapter = moshi.adapter(Types.newParameterizedType(List.class, Types.newParameterizedType(Map.class, String.class, Object.class)), SetsKt.emptySet(), "playbackStats");
        this.volumeChangeStatsAdapter = moshi.adapter(Types.newParameterizedType(List.class, Types.newParameterizedType(Map.class, String.class, Object.class)), SetsKt.emptySet(), "volumeChangeStats");
    }

    @Override
    public void toJson(JsonWriter writer, Object value) throws IOException {
        // The cast is unchecked, so passing a value of any other type fails here with
        // ClassCastException.
        this.writeSyncStatsBody(writer, (APIBody.SyncStatsBody) value);
    }

    @Override
    public APIBody.SyncStatsBody fromJson(JsonReader reader) throws IOException {
        reader.beginObject();
        // Every local starts null, so after the loop null means the key never appeared, or, for
        // the optional keys, appeared as JSON null.
        String appCodename = null;
        String appVersion = null;
        String deviceToken = null;
        String userToken = null;
        List<Map<String, Object>> playbackStats = null;
        List<Map<String, Object>> songsStats = null;
        List<Map<String, Object>> appUsageStats = null;
        List<Map<String, Object>> podcastsStats = null;
        List<Map<String, Object>> volumeChangeStats = null;

        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                case  0:
                    // A JSON null for any of the three required strings fails at once instead of
                    // being treated as absent.
                    String paramAppCodename = (String) this.stringAdapter.fromJson(reader);
                    if (paramAppCodename == null) {
                        throw Util.unexpectedNull("appCodename", "app_codename", reader);
                    }
                    appCodename = paramAppCodename;
                    break;
                case  1:
                    String paramAppVersion = (String) this.stringAdapter.fromJson(reader);
                    if (paramAppVersion == null) {
                        throw Util.unexpectedNull("appVersion", "app_version", reader);
                    }
                    appVersion = paramAppVersion;
                    break;
                case  2:
                    String paramDeviceToken = (String) this.stringAdapter.fromJson(reader);
                    if (paramDeviceToken == null) {
                        throw Util.unexpectedNull("deviceToken", "device_token", reader);
                    }
                    deviceToken = paramDeviceToken;
                    break;
                case  3:
                    // The user token and the five stats lists accept JSON null and reach the
                    // constructor as null.
                    userToken = (String) this.userTokenAdapter.fromJson(reader);
                    break;
                case  4:
                    playbackStats = (List<Map<String, Object>>) this.statsListAdapter.fromJson(reader);
                    break;
                case  5:
                    songsStats = (List<Map<String, Object>>) this.statsListAdapter.fromJson(reader);
                    break;
                case  6:
                    appUsageStats = (List<Map<String, Object>>) this.statsListAdapter.fromJson(reader);
                    break;
                case  7:
                    podcastsStats = (List<Map<String, Object>>) this.statsListAdapter.fromJson(reader);
                    break;
                case  8:
                    volumeChangeStats = (List<Map<String, Object>>) this.volumeChangeStatsAdapter.fromJson(reader);
                    break;
                case  -1:
                    // An unknown key's name and value are both consumed so the reader stays on the
                    // next key; a repeated known key simply overwrites the earlier value.
                    reader.skipName();
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        // These checks run only after endObject, so the whole object is read first; a body with
        // only "app_version" and "device_token" fails on appCodename, the first check.
        if (appCodename == null) {
            throw Util.missingProperty("appCodename", "app_codename", reader);
        }
        if (appVersion == null) {
            throw Util.missingProperty("appVersion", "app_version", reader);
        }
        if (deviceToken == null) {
            throw Util.missingProperty("deviceToken", "device_token", reader);
        }
        return new APIBody.SyncStatsBody(appCodename, appVersion, deviceToken, userToken, playbackStats, songsStats, appUsageStats, podcastsStats, volumeChangeStats);
    }

    public void writeSyncStatsBody(JsonWriter writer, APIBody.SyncStatsBody value) throws IOException {
        // This adapter never writes JSON null for the body itself; callers that need that must
        // wrap it with nullSafe(), as the message says.
        if (value == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            writer.beginObject();
            writer.name("app_codename");
            this.stringAdapter.toJson(writer, value.getAppCodename());
            writer.name("app_version");
            this.stringAdapter.toJson(writer, value.getAppVersion());
            writer.name("device_token");
            this.stringAdapter.toJson(writer, value.getDeviceToken());
            writer.name("user_token");
            // Null optional values are handed to their adapters unchanged rather than being
            // skipped here.
            this.userTokenAdapter.toJson(writer, value.getUserToken());
            writer.name("plays");
            this.statsListAdapter.toJson(writer, value.getPlays());
            writer.name("songs");
            this.statsListAdapter.toJson(writer, value.getSongs());
            writer.name("app_usage");
            this.statsListAdapter.toJson(writer, value.getAppUsage());
            writer.name("podcasts");
            this.statsListAdapter.toJson(writer, value.getPodcasts());
            writer.name("volume_changes");
            this.volumeChangeStatsAdapter.toJson(writer, value.getVolumeChanges());
            writer.endObject();
        }
    }

    @Override
    public String toString() {
        // Capacity 43 is the exact result length: 21 characters of prefix, 21 of type name, and 1
        // for the closing parenthesis.
        return (new StringBuilder(43)).append("GeneratedJsonAdapter(").append("APIBody.SyncStatsBody").append(')').toString();
    }
}
