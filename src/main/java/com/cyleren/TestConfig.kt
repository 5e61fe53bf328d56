/*
 * Groups the server-selection latency thresholds, a general one plus variants suffixed 2g through
 * 4g, with the selection method name and the download, upload and latency server lists, whose
 * element type is unspecified.
 */
package com.cyleren

data class TestConfig(
    val serverSelectionLatencyThreshold: Int,
    val serverSelectionLatencyThreshold2g: Int,
    val serverSelectionLatencyThreshold2gp: Int,
    val serverSelectionLatencyThreshold3g: Int,
    val serverSelectionLatencyThreshold3gp: Int,
    val serverSelectionLatencyThreshold4g: Int,
    val serverSelectionMethod: String,
    val downloadServers: MutableList<*>,
    val uploadServers: MutableList<*>,
    val latencyServers: MutableList<*>)
