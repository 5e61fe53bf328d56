/*
 * Checks the texts UANFailureReason builds, its lower-case toString and its case-insensitive
 * fromName, which gives null for unknown names. It also checks that DataConvertorLtvAd writes an
 * LtvAd into a row of an in-memory SQLite table and reads the same LtvAd back. A null cursor, an
 * empty cursor and a blocked_triggers value that is not JSON are covered as well.
 */
package com.mibefen

import android.database.MatrixCursor
import android.database.sqlite.SQLiteDatabase
import com.mibefen.sdk.engine.features.ltv.LtvAd
import com.mibefen.sdk.engine.features.uan.UANFailureReason
import com.mibefen.sdk.storage.db.entities.DataConvertorLtvAd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MibefenTest {

    /**
     * Column order after _id; the MatrixCursor rows below fill their values in this same order.
     */
    private val keys = arrayOf("puuid", "iuuid", "padf", "cid", "me", "me_ver", "an", "an_ver", "lt", "dt", "ct", "rev", "blocked_triggers")

    @Test
    fun failureReasonDescriptionsAndNames() {
        assertEquals("Version mismatch, Net has version 2, MibeFen supports versions [Unknown support scope]",
            UANFailureReason.VERSION_MISMATCH.getDescription("Net", "2"))
        // UNSUPPORTED_ADFORMAT is expected to use only its first argument and ignore the second.
        assertEquals("Ad format banner is not supported", UANFailureReason.UNSUPPORTED_ADFORMAT.getDescription("banner", "extra"))
        assertEquals("[Unknown ad network] is not implemented yet", UANFailureReason.UNSUPPORTED_ADNETWORK.getDescription())
        assertEquals("missing_config", UANFailureReason.MISSING_CONFIG.toString())
        assertEquals(UANFailureReason.VERSION_MISMATCH, UANFailureReason.fromName("Version_Mismatch"))
        assertNull(UANFailureReason.fromName("no_such_reason"))
    }

    /**
     * A null path makes an in-memory database; the columns are declared without types.
     */
    private fun table(): SQLiteDatabase = SQLiteDatabase.create(null).apply {
        execSQL("CREATE TABLE ads (_id INTEGER PRIMARY KEY, " + keys.joinToString(", ") + ")")
    }

    @Test
    fun ltvAdRoundTripsThroughARow() {
        val ad = LtvAd("p", "i", 1, "c", 2, "2.1", 3, "3.2", 10L, 20L, 30L, 0.25, setOf(4, 5))
        val convertor = DataConvertorLtvAd()
        val read = table().use { db ->
            db.insert("ads", null, convertor.toContentValues(ad))
            // The cursor has to stand on the row before fromCursor, which reads the current row.
            db.rawQuery("SELECT * FROM ads", null).use { it.moveToFirst(); convertor.fromCursor(it) }
        }

        assertEquals(ad, read)
    }

    @Test
    fun ltvAdFromNoRowOrBadTriggers() {
        val convertor = DataConvertorLtvAd()
        assertNull(convertor.fromCursor(null))
        // A cursor with columns but no rows must also give null.
        assertNull(convertor.fromCursor(MatrixCursor(arrayOf("_id") + keys)))

        val cursor = MatrixCursor(arrayOf("_id") + keys)
        // Only the unreadable trigger list is lost: the result keeps every other field and has
        // null triggers.
        cursor.addRow(arrayOf<Any?>(1, "p", "i", 1, "c", 2, "2.1", 3, "3.2", 10L, 20L, 30L, 0.25, "[not json"))
        cursor.moveToFirst()
        assertEquals(LtvAd("p", "i", 1, "c", 2, "2.1", 3, "3.2", 10L, 20L, 30L, 0.25, null), convertor.fromCursor(cursor))
    }
}
