package com.garlano.mytuner.dataprovider.api;

import Pf.f_2;
import Pf.i_2;
import Pf.m_2;
import Pf.p_2;
import Pf.s_2;

import Vh.X_2;

import com.squareup.moshi.JsonEncodingException;
import com.squareup.moshi.internal.Util;

import java.io.EOFException;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Reads and writes APIBody.SyncStatsBody. Three strings are required; the user token and the five
 * stats lists may be null or absent.
 */
public final class APIBody_SyncStatsBodyJsonAdapter extends f_2 {

    public final i_2.a_2 options;

    public final f_2 appCodenameAdapter;

    public final f_2 userTokenAdapter;

    public final f_2 playbackStatsAdapter;

    public final f_2 volumeChangeStatsAdapter;


    public APIBody_SyncStatsBodyJsonAdapter(@NotNull p_2 moshi) {
        super();
        // Case numbers in the reader follow the position of each name here. Reordering this list
        // without changing the switch routes values to the wrong field.
        this.options = i_2.a_2.a("app_codename", "app_version", "device_token", "user_token", "plays", "songs", "app_usage", "podcasts", "volume_changes");
        // Also used for app_version and device_token, which have the same plain String type.
        this.appCodenameAdapter = moshi.f(java.lang.String.class, X_2.e(), "appCodename");
        this.userTokenAdapter = moshi.f(java.lang.String.class, X_2.e(), "userToken");
        // One adapter serves plays, songs, app_usage and podcasts, all typed as a list of maps
        // with string keys.
        this.playbackStatsAdapter = moshi.f(s_2.j(List.class, s_2.j(java.util.Map.class, java.lang.String.class, java.lang.Object.class)), X_2.e(), "playbackStats");
        this.volumeChangeStatsAdapter = moshi.f(s_2.j(List.class, s_2.j(java.util.Map.class, java.lang.String.class, java.lang.Object.class)), X_2.e(), "volumeChangeStats");
    }

    @Override
    public void j(m_2 writer, Object value) {
        this.writeSyncStatsBody(writer, (APIBody.SyncStatsBody) value);
    }

    @Override
    public APIBody.SyncStatsBody b(i_2 reader) throws JsonEncodingException, EOFException {
        reader.k();
        String appCodename = null;
        String appVersion = null;
        String deviceToken = null;
        String userToken = null;
        List<Map<String, Object>> playbackStats = null;
        List<Map<String, Object>> songsStats = null;
        List<Map<String, Object>> appUsageStats = null;
        List<Map<String, Object>> podcastsStats = null;
        List<Map<String, Object>> volumeChangeStats = null;

        // An explicit JSON null on a required string fails at once. An absent key fails only after
        // the whole object has been read.
        while (reader.p()) {
            switch (reader.E(this.options)) {
                case  0:
                    String paramAppCodename = (String) this.appCodenameAdapter.b(reader);
                    if (paramAppCodename == null) {
                        throw Util.unexpectedNull("appCodename", "app_codename", reader);
                    }
                    appCodename = paramAppCodename;
                    break;
                case  1:
                    String paramAppVersion = (String) this.appCodenameAdapter.b(reader);
                    if (paramAppVersion == null) {
                        throw Util.unexpectedNull("appVersion", "app_version", reader);
                    }
                    appVersion = paramAppVersion;
                    break;
                case  2:
                    String paramDeviceToken = (String) this.appCodenameAdapter.b(reader);
                    if (paramDeviceToken == null) {
                        throw Util.unexpectedNull("deviceToken", "device_token", reader);
                    }
                    deviceToken = paramDeviceToken;
                    break;
                // A null user token is accepted and passed through unchanged.
                case  3:
                    String paramUserToken = (String) this.userTokenAdapter.b(reader);
                    userToken = paramUserToken;
                    break;
                case  4:
                    List<Map<String, Object>> paramPlaybackStats = (List<Map<String, Object>>) this.playbackStatsAdapter.b(reader);
                    playbackStats = paramPlaybackStats;
                    break;
                case  5:
                    List<Map<String, Object>> paramSongsStats = (List<Map<String, Object>>) this.playbackStatsAdapter.b(reader);
                    songsStats = paramSongsStats;
                    break;
                case  6:
                    List<Map<String, Object>> paramAppUsageStats = (List<Map<String, Object>>) this.playbackStatsAdapter.b(reader);
                    appUsageStats = paramAppUsageStats;
                    break;
                case  7:
                    List<Map<String, Object>> paramPodcastsStats = (List<Map<String, Object>>) this.playbackStatsAdapter.b(reader);
                    podcastsStats = paramPodcastsStats;
                    break;
                case  8:
                    List<Map<String, Object>> paramVolumeChangeStats = (List<Map<String, Object>>) this.volumeChangeStatsAdapter.b(reader);
                    volumeChangeStats = paramVolumeChangeStats;
                    break;
                // This branch assigns nothing, so keys that land here never reach the result.
                case  -1:
                    reader.J();
                    reader.Q0();
                    break;
            }
        }
        // These checks run in this order, so when several required keys are missing the error
        // names app_codename first.
        reader.n();
        if (appCodename == null) {
            throw Util.missingProperty("appCodename", "app_codename", reader);
        }
        if (appVersion == null) {
            throw Util.missingProperty("appVersion", "app_version", reader);
        }
        if (deviceToken == null) {
            throw Util.missingProperty("deviceToken", "device_token", reader);
        }
        // Argument order must match the SyncStatsBody constructor. The lists stay null when their
        // keys were absent.
        return new APIBody.SyncStatsBody(appCodename, appVersion, deviceToken, userToken, playbackStats, songsStats, appUsageStats, podcastsStats, volumeChangeStats);
    }

    public void writeSyncStatsBody(m_2 writer, APIBody.SyncStatsBody value) {
        // A null body is refused here rather than written as a JSON null.
        if (value == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            // Every key name is passed to the writer, whatever its value.
            writer.k();
            writer.t("app_codename");
            this.appCodenameAdapter.j(writer, value.getAppCodename());
            writer.t("app_version");
            this.appCodenameAdapter.j(writer, value.getAppVersion());
            writer.t("device_token");
            this.appCodenameAdapter.j(writer, value.getDeviceToken());
            writer.t("user_token");
            this.userTokenAdapter.j(writer, value.getUserToken());
            writer.t("plays");
            this.playbackStatsAdapter.j(writer, value.getPlays());
            writer.t("songs");
            this.playbackStatsAdapter.j(writer, value.getSongs());
            writer.t("app_usage");
            this.playbackStatsAdapter.j(writer, value.getAppUsage());
            writer.t("podcasts");
            this.playbackStatsAdapter.j(writer, value.getPodcasts());
            writer.t("volume_changes");
            this.volumeChangeStatsAdapter.j(writer, value.getVolumeChanges());
            writer.o();
        }
    }

    @Override
    public String toString() {
        // Capacity 43 is exact: 21 characters of prefix, 21 of type name and 1 closing
        // parenthesis.
        return (new StringBuilder(43)).append("GeneratedJsonAdapter(").append("APIBody.SyncStatsBody").append(')').toString();
    }
}
