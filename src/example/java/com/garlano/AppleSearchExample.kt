package com.garlano

import com.garlano.mytuner.dataprovider.api.apple.AppleSongsAPI
import java.net.ServerSocket
import java.nio.file.Paths
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.ItunesSearchStub

/**
 * The app's song search example: it starts the iTunes Search stand-in of stubs/ with its
 * catalogue, points AppleSongsAPI at it and searches titles of its own.
 */
@RunWith(RobolectricTestRunner::class)
class AppleSearchExample {

    @Test
    fun run() {
        val port = ServerSocket(0).use { it.localPort }
        System.setProperty("apple.search.url", "http://127.0.0.1:$port/")
        val server = ItunesSearchStub.start(port, Paths.get("stubs/itunes/catalogue.json"))
        try {
            for ((title, country) in listOf("Harbour Lights" to "us", "harbour" to "gb", "Valley" to "PR",
                    "Demo Without Preview" to "us", "No such song" to "us", "" to "us")) {
                println("searchTrack(\"$title\", \"$country\") = ${AppleSongsAPI.searchTrack(title, country)}")
            }
        } finally {
            server.stop(0)
        }
    }
}
