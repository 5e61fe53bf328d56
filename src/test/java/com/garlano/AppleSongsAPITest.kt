/*
 * Tests AppleSongsAPI.searchTrack against a local HTTP server from ItunesSearchStub, which
 * searches a temp catalogue file. The companion sets apple.search.url and starts the server once
 * for the whole class. Each test rewrites the catalogue before it searches. entry() builds one
 * catalogue object from the five shared fields plus a country, optionally without one field.
 */
package com.garlano

import com.garlano.mytuner.dataprovider.api.apple.AppleSongsAPI.searchTrack
import com.garlano.mytuner.dataprovider.api.apple.AppleTrack
import com.sun.net.httpserver.HttpServer
import java.net.ServerSocket
import java.nio.file.Files
import java.nio.file.Path
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import stubs.ItunesSearchStub

@RunWith(RobolectricTestRunner::class)
class AppleSongsAPITest {

    companion object {
        // AppleSongsAPI reads its base URL once, so one stand-in serves every test.
        private val catalogue: Path = Files.createTempFile("catalogue", ".json")
        /**
         * The port is kept so that the last test can restart the server on it.
         */
        private val port = ServerSocket(0).use { it.localPort }
        private var server: HttpServer

        init {
            System.setProperty("apple.search.url", "http://127.0.0.1:$port/")
            server = ItunesSearchStub.start(port, catalogue)
        }

        private val fields = mapOf(
            "trackId" to "101", "trackName" to "\"Harbour Lights\"", "artistName" to "\"The Tidewaters\"",
            "artworkUrl60" to "\"art/101.jpg\"", "previewUrl" to "\"preview/101.m4a\"")
    }

    private fun writeCatalogue(vararg entry: String) = Files.writeString(catalogue, entry.joinToString(",", "[", "]"))

    /**
     * Removes the key named by without from fields, or nothing when it is null. For example,
     * entry("us", without = "previewUrl") gives four fields plus "country".
     */
    private fun entry(country: String, without: String? = null) = (fields - without.orEmpty())
        .map { (key, value) -> "\"$key\": $value" }.plus("\"country\": \"$country\"").joinToString(",", "{", "}")

    @Test
    fun foundTrackHasAllSixFields() {
        writeCatalogue(entry("us"))
        assertEquals(AppleTrack(101L, "Harbour Lights", "The Tidewaters", "art/101.jpg", "us", "preview/101.m4a"),
            searchTrack("harbour", "us"))
    }

    @Test
    fun puertoRicoSearchesTheUnitedStates() {
        // The gb copy gets every "101" replaced by "201", so the trackId shows which country's
        // entry was found; PR in either case is expected to search us.
        writeCatalogue(entry("us"), entry("gb").replace("101", "201"))
        assertEquals("us", searchTrack("Harbour", "PR")!!.country)
        assertEquals(101L, searchTrack("Harbour", "pr")!!.trackId)
        assertEquals(201L, searchTrack("Harbour", "gb")!!.trackId)
    }

    @Test
    fun noMatchOrAnIncompleteEntryGivesNull() {
        writeCatalogue(entry("us"))
        assertNull(searchTrack("Nothing like it", "us"))
        assertNull(searchTrack("Harbour", "fr"))
        // Leaves out each of the five fields in turn, and any one missing must give null; the
        // field name labels a failure.
        for (field in fields.keys) {
            writeCatalogue(entry("us", without = field))
            assertNull(field, searchTrack("Harbour", "us"))
        }
    }

    @Test
    fun emptyTitleOrStoppedStandInGivesNull() {
        writeCatalogue(entry("us"))
        // The stopped server separates the cases: an empty title must give null without logging
        // anything, while a real title is expected to log exactly once under "Logger".
        server.stop(0)
        try {
            assertNull(searchTrack("", "us"))
            assertTrue(ShadowLog.getLogsForTag("Logger").isEmpty())
            assertNull(searchTrack("Harbour", "us"))
            assertEquals(1, ShadowLog.getLogsForTag("Logger").size)
        } finally {
            // Restarts on the same port, because the companion's server is shared by the tests
            // that run after this one.
            server = ItunesSearchStub.start(port, catalogue)
        }
    }
}
