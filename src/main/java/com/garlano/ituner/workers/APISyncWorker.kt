/*
 * Runs a background job that, once a network connection is available, refreshes the local database
 * from the API and sends usage statistics at the same time. The companion enqueues one unique
 * request. doWork starts syncDatabase and sendApiRequest as concurrent children and waits for
 * both. syncDatabase skips the refresh unless the device locale changed or enough time has passed
 * since the last exchange. Any error that reaches doWork gives Result.failure.
 */
package com.garlano.ituner.workers

import android.content.Context
import androidx.core.os.ConfigurationCompat
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker.Result
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.garlano.mytuner.dataprovider.api.ApiClient
import com.google.firebase.crashlytics.FirebaseCrashlytics
import config.AppConfig
import core.AppCore
import device.DeviceInfo
import events.EventSender
import java.net.SocketTimeoutException
import java.util.concurrent.CancellationException
import kotlin.math.abs
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import locale.LocaleCodes
import logging.AppLog
import settings.getLongSetting
import settings.getStringSetting

class APISyncWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(
    context,
    params
) {

    companion object Scheduler {

        fun enqueue(context: Context) {
            val workerConstraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            // If the expedited quota is used up, the request runs as ordinary work instead of
            // being rejected.
            val work = OneTimeWorkRequest.Builder(APISyncWorker::class.java)
                .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                .setConstraints(workerConstraints)
                .build()

            // With KEEP, calling enqueue while a request with this name is still pending or
            // running leaves it in place and drops the new one.
            WorkManager.getInstance(context)
                .enqueueUniqueWork(
                    "APISyncWorker",
                    ExistingWorkPolicy.KEEP,
                    work
                )
        }

    }

    override suspend fun doWork(): Result {
        return coroutineScope {
            try {
                AppLog.debug("APISyncWorker: started")

                val syncDataTask = async {
                    AppLog.debug("updating radios")
                    syncDatabase()
                }

                val apiRequestTask = async {
                    AppLog.debug("updating statistics")
                    sendApiRequest()
                }

                // syncDatabase catches all its own errors, so only sendApiRequest can make an
                // await throw into the catch below.
                syncDataTask.await()
                apiRequestTask.await()

                AppLog.debug("APISyncWorker: completed")
            } catch (e: Exception) {
                AppLog.error(e, "APISyncWorker failed")
                // On the JVM, coroutine cancellation throws this same CancellationException type,
                // so cancelled or timed-out runs are logged but not reported to Crashlytics.
                if (e !is CancellationException && e !is SocketTimeoutException)
                    FirebaseCrashlytics.getInstance().recordException(e)

                return@coroutineScope Result.failure()
            }

            Result.success()
        }
    }

    private fun sendApiRequest() {
        AppCore.let {
            ApiClient.sendStatistics(
                it.getInstance().getDatabase(),
                DeviceInfo.getClientId(),
                it.getInstance().getUserId(),
                AppConfig.getTemplateLabel(),
                ""
            )
        }
    }

    private suspend fun syncDatabase() {
        try {
            // The stored timestamps are compared in seconds, so milliseconds are divided down
            // here.
            val currentTimestampSec = System.currentTimeMillis() / 1000
            val db = AppCore.getInstance().getDatabase()

            val serverDBTimestamp = db.getLongSetting("setting_key.server_timestamp", 0L)
            val lastRequestTimestamp = db.getLongSetting("setting_key.network_requests.last_requested", 0L)
            val lastReceivedTimestamp = db.getLongSetting("setting_key.network_requests.last_received", 0L)
            // Default interval is 8 hours, or 28800 seconds.
            val syncInterval = db.getLongSetting("setting_key.network_requests.updated_data.time_interval", 60 * 60 * 8L)
            val deviceLocale = LocaleCodes.fromLocale(ConfigurationCompat.getLocales(applicationContext.resources.configuration).get(0))
            val lastLanguage = db.getStringSetting("setting_key.current_locale", null)
            // A missing stored locale counts as a change, so the first run always reaches the
            // update.
            val localeChanged = lastLanguage == null || lastLanguage != deviceLocale

            if (!localeChanged) {
                // abs also treats a stored time ahead of the clock as recent. For example, a
                // request 60 seconds ago gives 60 < 120, so the sync is skipped.
                if (abs(currentTimestampSec - lastRequestTimestamp) < 2 * 60) {
                    AppLog.debug("Less than 2 minutes since last request!")
                    return
                }

                if (abs(currentTimestampSec - lastReceivedTimestamp) < syncInterval) {
                    // Integer division rounds down, so an interval of 5400 seconds is logged as 1
                    // hour.
                    AppLog.debug("Less than %d hours since last request!", syncInterval / 3600)
                    return
                }
            }

            // Being a suspending call, this wait ends early with a CancellationException if the
            // work is cancelled.
            delay(10_000L)

            ApiClient.updateDatabase(
                db,
                serverDBTimestamp,
                DeviceInfo.getClientId(),
                AppCore.getInstance().getUserId(),
                deviceLocale
            )
            // The finish event is sent only after updateDatabase returns without throwing.
            EventSender.send(
                applicationContext,
                "com.garlano.mytuner.events.FINISH_UPDATE_DB"
            )

        } catch (t: Throwable) {
            // Every error, cancellation included, stops here, so syncDatabase returns normally to
            // doWork.
            t.printStackTrace()
        }
    }

}
