/*
 * Talks to the radio API through a Retrofit service built on each call, with Moshi converting
 * JSON, and writes the outcome into the app's SQLite tables. updateDatabase stamps the request
 * time and fetches the radios changed since the given server timestamp. It then upserts them,
 * together with the new timestamp, receive time and locale, in one transaction. sendStatistics
 * gathers every statistics row by kind into one body, posts it and deletes only the rows it read.
 * Network errors and replies without a body throw before the transaction or the delete runs.
 */
package com.garlano.mytuner.dataprovider.api

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import settings.setSetting

/**
 * The app's API: it brings the radios up to date and sends the usage statistics. Every failure
 * throws. The base URL is the api.base.url system property.
 */
object ApiClient {

    private const val DEFAULT_BASE_URL = "http://localhost:8090/"

    private val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

    /**
     * Reads one row's data. Moshi returns JSON numbers as Double, so {"n": 3} is posted as n =
     * 3.0.
     */
    private val statAdapter = moshi.adapter<Map<String, Any>>(
        Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
    )

    interface Service {
        // Retrofit leaves out a query parameter whose value is null, so a missing user token sends
        // no user_token.
        @GET("radios/updated")
        fun updatedRadios(
            @Query("since") since: Long,
            @Query("device_token") deviceToken: String,
            @Query("user_token") userToken: String?,
            @Query("locale") locale: String
        ): Call<UpdatedRadios>

        @POST("stats")
        fun syncStats(@Body body: APIBody.SyncStatsBody): Call<ResponseBody>
    }

    /**
     * The radios changed since the asked timestamp, and the server's own timestamp.
     */
    class UpdatedRadios(val timestamp: Long, val radios: List<Radio>)

    class Radio(val id: Long, val name: String, @param:Json(name = "stream_url") val streamUrl: String?)

    /**
     * Built on every call, so a change to api.base.url takes effect on the next request.
     */
    private fun service(): Service = Retrofit.Builder()
        .baseUrl(System.getProperty("api.base.url", DEFAULT_BASE_URL))
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .build()
        .create(Service::class.java)

    private fun <T> execute(call: Call<T>): T {
        val response = call.execute()
        /**
         * Retrofit gives a null body for a non-2xx reply and for a 204, and both cases throw
         * HttpException carrying the response.
         */
        return response.body() ?: throw HttpException(response)
    }

    private fun nowSeconds() = System.currentTimeMillis() / 1000

    fun updateDatabase(db: SQLiteDatabase, serverTimestamp: Long, clientId: String, userId: String?, locale: String) {
        // Stamped outside the transaction, so the attempt stays recorded even when the request
        // below throws.
        db.setSetting("setting_key.network_requests.last_requested", nowSeconds())
        val update = execute(service().updatedRadios(serverTimestamp, clientId, userId, locale))
        db.beginTransaction()
        try {
            for (radio in update.radios) {
                val values = ContentValues()
                values.put("id", radio.id)
                values.put("name", radio.name)
                values.put("stream_url", radio.streamUrl)
                // id is the primary key, so a radio already stored is replaced: a second radio 7
                // overwrites the first one's name and stream URL.
                db.insertWithOnConflict("radios", null, values, SQLiteDatabase.CONFLICT_REPLACE)
            }
            // Written in the same transaction, so a throw before setTransactionSuccessful drops
            // the radios and these settings together.
            db.setSetting("setting_key.server_timestamp", update.timestamp)
            db.setSetting("setting_key.network_requests.last_received", nowSeconds())
            db.setSetting("setting_key.current_locale", locale)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    /**
     * Posts every stored statistic, and removes those sent once the API has accepted them.
     */
    fun sendStatistics(db: SQLiteDatabase, clientId: String, userId: String?, templateLabel: String, appVersion: String) {
        val stats = HashMap<String, MutableList<Map<String, Any>>>()
        // With no rows, lastId stays 0 and the delete below matches nothing, because AUTOINCREMENT
        // ids start at 1. The body is still posted, with every list null.
        var lastId = 0L
        db.rawQuery("SELECT id, kind, data FROM statistics ORDER BY id", null).use {
            while (it.moveToNext()) {
                lastId = it.getLong(0)
                stats.getOrPut(it.getString(1)) { ArrayList() }.add(statAdapter.fromJson(it.getString(2))!!)
            }
        }
        val body = APIBody.SyncStatsBody(
            templateLabel, appVersion, clientId, userId,
            stats["plays"], stats["songs"], stats["app_usage"], stats["podcasts"], stats["volume_changes"]
        )
        // close releases the reply body, which is never read here.
        execute(service().syncStats(body)).close()
        // Runs only after execute has returned. Deleting up to the last id read keeps rows added
        // in the meantime: if rows 1 to 5 were sent and row 6 was inserted after the query, row 6
        // waits for the next send.
        db.delete("statistics", "id <= ?", arrayOf(lastId.toString()))
    }
}
