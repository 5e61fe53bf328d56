/*
 * Runs one API sync end to end. It picks a free port, points ApiClient at an ApiStub server there
 * and lets WorkManager's test driver run the APISyncWorker that the app enqueues, waiting until
 * the worker finishes. It then prints the settings and radios rows, what the server reports on
 * stats and whether the finish broadcast went out. The server is stopped in finally, whichever
 * step throws.
 */
package com.garlano

import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.garlano.ituner.workers.APISyncWorker
import core.AppCore
import java.net.ServerSocket
import java.net.URL
import java.nio.file.Paths
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.ApiStub

/**
 * Starts the app under Robolectric, Android's stand-in here: Robolectric creates the manifest's
 * Application, WorkManager's test driver plays the scheduler, and the API stand-in of stubs/
 * serves stubs/api/radios.json. APISyncWorker is enqueued through its own Scheduler.enqueue.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {

    @Test
    fun start() {
        // Port 0 lets the system choose a free port, and the socket is closed at once so ApiStub
        // can bind that port.
        val port = ServerSocket(0).use { it.localPort }
        val api = "http://127.0.0.1:$port/"
        // Set before the worker runs, because ApiClient reads api.base.url each time it builds its
        // service. Retrofit requires the trailing slash on a base URL.
        System.setProperty("api.base.url", api)
        val server = ApiStub.start(port, Paths.get("stubs/api/radios.json"))
        try {
            val app = RuntimeEnvironment.getApplication()
            println("Application: ${app.javaClass.name}")
            // The synchronous executor runs work on the calling thread, and the test WorkManager
            // has to exist before enqueue is called.
            WorkManagerTestInitHelper.initializeTestWorkManager(
                app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())

            APISyncWorker.enqueue(app)
            val workManager = WorkManager.getInstance(app)
            // single throws unless exactly one work item is enqueued under that unique name.
            val id = workManager.getWorkInfosForUniqueWork("APISyncWorker").get().single().id
            // Marks any constraints on the request as met, since the test driver holds constrained
            // work back until then.
            WorkManagerTestInitHelper.getTestDriver(app)!!.setAllConstraintsMet(id)
            var info = workManager.getWorkInfoById(id).get()!!
            // Polls every 200 ms, with no time limit, until the state is SUCCEEDED, FAILED or
            // CANCELLED.
            while (!info.state.isFinished) {
                Thread.sleep(200)
                info = workManager.getWorkInfoById(id).get()!!
            }
            println("Worker result: ${info.state}")

            val db = AppCore.getInstance().getDatabase()
            db.rawQuery("SELECT key, value FROM settings ORDER BY key", null).use {
                while (it.moveToNext()) println("Setting ${it.getString(0)} = ${it.getString(1)}")
            }
            db.rawQuery("SELECT id, name, stream_url FROM radios ORDER BY id", null).use {
                while (it.moveToNext()) println("Radio ${it.getLong(0)}: ${it.getString(1)} ${it.getString(2)}")
            }
            println("Statistics the stand-in received: ${URL(api + "stats").readText()}")
            println("FINISH_UPDATE_DB broadcast: " +
                shadowOf(app).broadcastIntents.any { it.action == "com.garlano.mytuner.events.FINISH_UPDATE_DB" })
        } finally {
            server.stop(0)
        }
    }
}
