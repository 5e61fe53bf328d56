/*
 * Maps LtvAd records to and from database rows for the storage layer. toContentValues writes each
 * field under a short column key and stores the blocked trigger set as a Gson JSON string.
 * fromCursor reads the same fields back by column position and parses that string into a Set of
 * Integer. Both directions share one Gson instance.
 */
package com.mibefen.sdk.storage.db.entities;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mibefen.sdk.engine.features.ltv.LtvAd;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonIOException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Set;

import sdk.internal.core.BaseDataConvertor;
import sdk.internal.core.Logger;

public class DataConvertorLtvAd extends BaseDataConvertor<LtvAd> {

    public final Gson gson = new GsonBuilder().create();

    @NonNull
    public ContentValues toContentValues(LtvAd ltvAd) {
        final ContentValues values = new ContentValues();
        // A null ad yields an empty ContentValues instead of throwing.
        if(ltvAd != null) {
            values.put("puuid", ltvAd.getPimp_id());
            values.put("iuuid", ltvAd.getImp_id());
            values.put("padf", ltvAd.getPadf());
            values.put("cid", ltvAd.getCreative_id());
            values.put("me", ltvAd.getMediation());
            values.put("me_ver", ltvAd.getMediation_ver());
            values.put("an", ltvAd.getAd_network());
            values.put("an_ver", ltvAd.getAd_network_ver());
            values.put("lt", ltvAd.getAd_loaded_ts());
            values.put("dt", ltvAd.getAd_display_ts());
            values.put("ct", ltvAd.getAd_close_ts());
            values.put("rev", ltvAd.getRevenue());
            try {
                // If Gson throws JsonIOException, the error is logged and the blocked_triggers key
                // is left out, while the other values are still returned.
                values.put("blocked_triggers", gson.toJson(ltvAd.getBlocked_triggers()));
            } catch (JsonIOException e) {
                Logger.logException(e);
            }
        }
        return values;
    }

    @Nullable
    @Override
    public LtvAd fromCursor(Cursor cursor) {
        // A null cursor or one with no rows returns null. Otherwise the row the cursor currently
        // points at is read, so the caller must position the cursor first.
        if(cursor != null && cursor.getCount() >= 1) {
            LtvAd ltvAd = new LtvAd();
            // Fields are read by position 1 through 13, so the table's column order must match
            // these indices; position 0 is not read.
            ltvAd.setPimp_id(cursor.getString(1));
            ltvAd.setImp_id(cursor.getString(2));
            ltvAd.setPadf(cursor.getInt(3));
            ltvAd.setCreative_id(cursor.getString(4));
            ltvAd.setMediation(cursor.getInt(5));
            ltvAd.setMediation_ver(cursor.getString(6));
            ltvAd.setAd_network(cursor.getInt(7));
            ltvAd.setAd_network_ver(cursor.getString(8));
            ltvAd.setAd_loaded_ts(cursor.getLong(9));
            ltvAd.setAd_display_ts(cursor.getLong(10));
            ltvAd.setAd_close_ts(cursor.getLong(11));
            ltvAd.setRevenue(cursor.getDouble(12));
            try {
                // The anonymous TypeToken subclass keeps the Set<Integer> element type that
                // erasure would otherwise drop.
                Type collectionType = new TypeToken<Set<Integer>>() {
                }.getType();
                // Any exception during parsing is swallowed, which leaves blocked triggers as the
                // new LtvAd had them; a null column string makes Gson return null.
                Set<Integer> set = gson.fromJson(cursor.getString(13), collectionType);
                ltvAd.setBlocked_triggers(set);
            }
            catch (Exception ignore) {
            }

            return ltvAd;
        }
        return null;
    }
}
