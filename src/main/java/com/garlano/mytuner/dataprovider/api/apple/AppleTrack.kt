package com.garlano.mytuner.dataprovider.api.apple

/**
 * A song found by the iTunes Search, with the country it was searched in.
 */
data class AppleTrack(
    val trackId: Long,
    val trackName: String,
    val artistName: String,
    val artwork: String,
    val country: String,
    val previewUrl: String
)
