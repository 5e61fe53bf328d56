package com.garlano.mytuner.dataprovider.api

import com.squareup.moshi.JsonClass

object APIBody {

    /**
     * The usage statistics that the app posts; Moshi writes it with APIBody_SyncStatsBodyJsonAdapter.
     */
    @JsonClass(generateAdapter = true)
    data class SyncStatsBody(
        val appCodename: String,
        val appVersion: String,
        val deviceToken: String,
        val userToken: String?,
        val plays: List<Map<String, Any>>?,
        val songs: List<Map<String, Any>>?,
        val appUsage: List<Map<String, Any>>?,
        val podcasts: List<Map<String, Any>>?,
        val volumeChanges: List<Map<String, Any>>?
    )
}
