/*
 * Ping data source whose only addition is reading back the most recent ping.
 */
package com.zalrobex.sdk.core.repository.sqlite.sdk.datasource;

import android.content.Context;

import com.zalrobex.sdk.core.repository.sqlite.sdk.model.PingEntity;
import com.zalrobex.utils.logger.Logger;

import java.sql.SQLException;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class OrmLitePingDataSource extends SyncableEventDataSource.Ping {

    public OrmLitePingDataSource(Context context) {
        super(context);
    }

    @Override
    public PingEntity getLast() {
        PingEntity pingEntity = null;
        try {
            // Orders by timestamp descending with limit 1, so only the newest row is fetched.
            List<PingEntity> list = getDao().queryBuilder()
                    .limit(1L)
                    .orderBy("timestamp", false)
                    .query();
            pingEntity = CollectionsKt.firstOrNull(list);

        } catch (SQLException e) {
            // A failed query is logged and falls through to null, the same result as an empty
            // table.
            Logger.Log.error(e, "Error getting unsent Ping list");
        }
        return pingEntity;
    }
}
