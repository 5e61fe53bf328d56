/*
 * Keeps settings as text in the settings table. Writes store value.toString() and replace any row
 * with the same key, and long reads parse that text back.
 */
package settings

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase

fun SQLiteDatabase.getStringSetting(key: String, defaultValue: String?): String? =
    rawQuery("SELECT value FROM settings WHERE key = ?", arrayOf(key)).use {
        if (it.moveToFirst()) it.getString(0) else defaultValue
    }

/**
 * A stored value that isn't a whole number makes toLong throw.
 */
fun SQLiteDatabase.getLongSetting(key: String, defaultValue: Long): Long =
    getStringSetting(key, null)?.toLong() ?: defaultValue

fun SQLiteDatabase.setSetting(key: String, value: Any) {
    val values = ContentValues()
    values.put("key", key)
    values.put("value", value.toString())
    insertWithOnConflict("settings", null, values, SQLiteDatabase.CONFLICT_REPLACE)
}
