/*
 * Prints UANFailureReason's descriptions and name lookups. It then round-trips one LtvAd through
 * DataConvertorLtvAd: toContentValues, an insert into a fresh in-memory table, and fromCursor on
 * the row read back.
 */
package com.mibefen

import android.database.sqlite.SQLiteDatabase
import com.mibefen.sdk.engine.features.ltv.LtvAd
import com.mibefen.sdk.engine.features.uan.UANFailureReason
import com.mibefen.sdk.storage.db.entities.DataConvertorLtvAd
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The mibefen library's example, run under Robolectric for Android's ContentValues and SQLite.
 */
@RunWith(RobolectricTestRunner::class)
class MibefenExample {

    @Test
    fun run() {
        println(UANFailureReason.VERSION_MISMATCH.getDescription("AdNet", "7.1"))
        println(UANFailureReason.UNSUPPORTED_ADAPTER.getDescription("BannerAdapter", "ignored"))
        println("${UANFailureReason.PUBLISHER_ADNETWORK_IGNORE} / ${UANFailureReason.fromName("Internal_Error")} / ${UANFailureReason.fromName("other")}")

        val convertor = DataConvertorLtvAd()
        val ad = LtvAd("p-1", "i-1", 2, "creative-9", 1, "10.2", 4, "5.0.1", 1000L, 1500L, 9000L, 0.0042, setOf(1, 3))
        // create(null) opens an in-memory database, which use closes at the end, so nothing is
        // written to disk.
        SQLiteDatabase.create(null).use { db ->
            db.execSQL("CREATE TABLE ltv_ads (_id INTEGER PRIMARY KEY, puuid, iuuid, padf, cid, me, me_ver, an, an_ver, lt, dt, ct, rev, blocked_triggers)")
            val values = convertor.toContentValues(ad)
            println("toContentValues: $values")
            db.insert("ltv_ads", null, values)
            db.rawQuery("SELECT * FROM ltv_ads", null).use {
                // moveToFirst places the cursor on the single inserted row before fromCursor
                // receives it.
                it.moveToFirst()
                println("fromCursor: ${convertor.fromCursor(it)}")
            }
        }
    }
}
