/*
 * Runs APISyncWorker under Robolectric against a local HTTP server from ApiStub, which serves
 * radios from a temp JSON file and records each statistics body posted to it. The test then checks
 * what the sync left in the database. setUp takes a free port, publishes it through the
 * api.base.url property and starts the server, and it sets WorkManager to run work synchronously.
 * runWorker enqueues the unique work, releases its constraints and waits for a finished state.
 * Each test seeds radios, statistics or settings first, then reads back stored radio names, the
 * statistics count and the bodies the server received.
 */
package com.garlano

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.garlano.ituner.workers.APISyncWorker
import com.sun.net.httpserver.HttpServer
import core.AppCore
import java.net.ServerSocket
import java.net.URL
import java.nio.file.Files
import java.nio.file.Path
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import settings.getLongSetting
import settings.getStringSetting
import settings.setSetting
import stubs.ApiStub

@RunWith(RobolectricTestRunner::class)
class APISyncWorkerTest {

    /**
     * The server rereads this file on every request, so calling writeRadios before runWorker
     * changes what the next sync is offered.
     */
    private lateinit var radios: Path
    private lateinit var server: HttpServer
    private val app get() = RuntimeEnvironment.getApplication()
    private val db: SQLiteDatabase get() = AppCore.getInstance().getDatabase()
    /**
     * Epoch seconds, the unit of the stored timestamps; the assertions accept values up to 60
     * seconds old as set during the run.
     */
    private val now get() = System.currentTimeMillis() / 1000

    @Before
    fun setUp() {
        radios = Files.createTempFile("radios", ".json")
        writeRadios("""{"id": 1, "name": "One", "stream_url": "u1", "updated": 100}""")
        // Port 0 makes the OS choose a free port, and the socket is closed at once so the server
        // can bind that port.
        val port = ServerSocket(0).use { it.localPort }
        // received() builds its URL from the same property, so it reaches the same server.
        System.setProperty("api.base.url", "http://127.0.0.1:$port/")
        server = ApiStub.start(port, radios)
        // SynchronousExecutor runs each task on the calling thread as soon as it is submitted.
        WorkManagerTestInitHelper.initializeTestWorkManager(
            app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
    }

    @After
    fun tearDown() {
        server.stop(0)
    }

    /**
     * Joins the given objects into one JSON array: two objects give "[a,b]", none gives "[]".
     */
    private fun writeRadios(vararg radio: String) = Files.writeString(radios, radio.joinToString(",", "[", "]"))

    private fun runWorker(): WorkInfo.State {
        APISyncWorker.enqueue(app)
        val workManager = WorkManager.getInstance(app)
        // single() throws unless exactly one work entry carries the unique name "APISyncWorker".
        val id = workManager.getWorkInfosForUniqueWork("APISyncWorker").get().single().id
        // The test driver marks the work's constraints as met, which a test WorkManager needs
        // before it runs constrained work.
        WorkManagerTestInitHelper.getTestDriver(app)!!.setAllConstraintsMet(id)
        // Checks at most 600 times, 100 ms apart, so the worker has about 60 seconds to finish.
        repeat(600) {
            val state = workManager.getWorkInfoById(id).get()!!.state
            if (state.isFinished) return state
            Thread.sleep(100)
        }
        throw AssertionError("the worker did not finish")
    }

    private fun radioNames(): List<String> = db.rawQuery("SELECT name FROM radios ORDER BY id", null)
        .use { c -> List(c.count) { c.moveToNext(); c.getString(0) } }

    private fun statisticsCount() = db.rawQuery("SELECT id FROM statistics", null).use { it.count }

    /**
     * GET /stats answers the JSON array of every statistics body the server accepted, returned
     * here as raw text.
     */
    private fun received() = URL(System.getProperty("api.base.url") + "stats").readText()

    /**
     * Seeds radio id 1 under the given name and one "plays" statistic, so a test can see whether
     * the sync keeps or replaces them.
     */
    private fun store(radioName: String, statistic: String) {
        db.insert("radios", null, ContentValues().apply { put("id", 1); put("name", radioName) })
        db.insert("statistics", null, ContentValues().apply { put("kind", "plays"); put("data", statistic) })
    }

    @Test
    fun firstSyncStoresRadiosAndSendsStatistics() {
        // This statistic is expected to be posted inside the "songs" array and deleted from the
        // table afterwards.
        db.insert("statistics", null, ContentValues().apply { put("kind", "songs"); put("data", """{"song":"A"}""") })

        assertEquals(WorkInfo.State.SUCCEEDED, runWorker())

        assertEquals(listOf("One"), radioNames())
        assertTrue(db.getLongSetting("setting_key.server_timestamp", 0L) >= now - 60)
        assertTrue(db.getLongSetting("setting_key.network_requests.last_requested", 0L) >= now - 60)
        assertTrue(db.getLongSetting("setting_key.network_requests.last_received", 0L) >= now - 60)
        assertEquals("en-US", db.getStringSetting("setting_key.current_locale", null))
        // The posted body must carry these identifying keys in this order, with an empty
        // app_version; the message shows the whole body on failure.
        assertTrue(received(), received().contains(""""app_codename":"ituner","app_version":"","device_token":"""))
        assertTrue(received(), received().contains(""""songs":[{"song":"A"}]"""))
        assertEquals(0, statisticsCount())
        // A successful sync is expected to send the FINISH_UPDATE_DB broadcast.
        assertTrue(shadowOf(app).broadcastIntents.any { it.action == "com.garlano.mytuner.events.FINISH_UPDATE_DB" })
    }

    @Test
    fun throttlesSkipTheSyncUnlessTheLocaleChanged() {
        // A request 90 seconds ago, with the locale unchanged, is expected to skip the sync
        // without even updating last_requested.
        val lastRequested = now - 90
        db.setSetting("setting_key.current_locale", "en-US")
        db.setSetting("setting_key.network_requests.last_requested", lastRequested)
        assertEquals(WorkInfo.State.SUCCEEDED, runWorker())
        assertEquals(emptyList<String>(), radioNames())
        assertEquals(lastRequested, db.getLongSetting("setting_key.network_requests.last_requested", 0L))

        // With the last request 300 s ago and the last answer 7 hours ago, the sync is still
        // expected to skip: no radios and no server timestamp are stored.
        db.setSetting("setting_key.network_requests.last_requested", now - 300)
        db.setSetting("setting_key.network_requests.last_received", now - 7 * 3600)
        assertEquals(WorkInfo.State.SUCCEEDED, runWorker())
        assertEquals(emptyList<String>(), radioNames())
        assertEquals(0L, db.getLongSetting("setting_key.server_timestamp", 0L))

        // Under the same throttle settings, a different stored locale is expected to force the
        // sync, after which the locale reads en-US again.
        db.setSetting("setting_key.current_locale", "fr-FR")
        assertEquals(WorkInfo.State.SUCCEEDED, runWorker())
        assertEquals(listOf("One"), radioNames())
        assertEquals("en-US", db.getStringSetting("setting_key.current_locale", null))
    }

    @Test
    fun laterSyncGetsOnlyWhatChangedSinceTheServerTimestamp() {
        store("Old one", "{}")
        // Sent as since=500, so the server keeps only radio 2 (600 > 500) and drops radio 1 (100 >
        // 500 is false). "Old one" is therefore never overwritten by "One".
        db.setSetting("setting_key.server_timestamp", 500)
        writeRadios(
            """{"id": 1, "name": "One", "updated": 100}""",
            """{"id": 2, "name": "Two", "updated": 600}""")

        assertEquals(WorkInfo.State.SUCCEEDED, runWorker())

        assertEquals(listOf("Old one", "Two"), radioNames())
    }

    @Test
    fun unreachableApiFailsTheWorkerAndKeepsTheData() {
        store("Kept", """{"radio_id": 1}""")
        // With the server stopped, every request fails, and the worker must end FAILED with the
        // seeded radio and statistic still in place.
        server.stop(0)

        assertEquals(WorkInfo.State.FAILED, runWorker())

        assertEquals(listOf("Kept"), radioNames())
        assertEquals(1, statisticsCount())
    }
}
