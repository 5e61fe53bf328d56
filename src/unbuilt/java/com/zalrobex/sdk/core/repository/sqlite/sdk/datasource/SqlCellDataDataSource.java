/*
 * Stores cell data aggregated per subscription, time bucket, granularity and cell key.
 * createCellData only builds an entity in memory, getCellData finds an existing row by its full
 * key, and update writes an entity through saveRaw. getData pages rows by aggregation time, and
 * deleteData removes them by id. Query failures are logged and become null or an empty list.
 */
package com.zalrobex.sdk.core.repository.sqlite.sdk.datasource;

import android.content.Context;

import com.zalrobex.sdk.core.repository.sqlite.sdk.SdkDataOrmLiteBasicDataSource;
import com.zalrobex.sdk.core.repository.sqlite.sdk.model.CellDataEntity;
import com.zalrobex.utils.date.WeplanDate;
import com.zalrobex.utils.logger.Logger;
import com.zalrobex.weplansdk.CellDataDataSource;
import com.zalrobex.weplansdk.CellDataSnapshot;
import com.zalrobex.weplansdk.SdkSubscription;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class SqlCellDataDataSource extends SdkDataOrmLiteBasicDataSource<CellDataEntity>
        implements CellDataDataSource {

    @Override
    public CellDataEntity createCellData(CellDataSnapshot item, WeplanDate date, int granularityInSeconds, SdkSubscription subscription) {
        // Nothing is written here; the returned entity is stored once it is passed to update.
        CellDataEntity cellDataEntity = new CellDataEntity();
        cellDataEntity.setAggregationInfo(date, granularityInSeconds);
        cellDataEntity.setCommonInfo(subscription.getSubscriptionId(), item);
        cellDataEntity.setCustomData(item);
        return cellDataEntity;
    }

    @Override
    public CellDataEntity getCellData(long aggregationTimestamp, int granularityInSeconds, CellDataSnapshot key, SdkSubscription subscription) {
        CellDataEntity cellDataEntity = null;
        try {
            // A row matches only when all five columns agree: subscription, the fixed sdk_version
            // 387, bucket timestamp, granularity and snapshot key. Rows stored under any other
            // sdk_version are not found. queryForFirst gives null when nothing matches, the same
            // result as a logged SQLException.
            cellDataEntity = getDao()
                    .queryBuilder()
                    .where()
                    .eq("subscription_id", subscription.getSubscriptionId())
                    .and()
                    .eq("sdk_version", 387)
                    .and()
                    .eq("aggregation_timestamp", aggregationTimestamp)
                    .and()
                    .eq("granularity", granularityInSeconds)
                    .and()
                    .eq("key", key.getKey())
                    .queryForFirst();

        } catch (SQLException throwable) {
            Logger.Log.error(throwable, "Error getting CellData");
        }

        return cellDataEntity;
    }

    @Override
    public CellDataEntity getLast() {
        // Relies on the CellDataDataSource interface's default getLast instead of a query of its
        // own.
        return (CellDataEntity) CellDataDataSource.DefaultImpls.getLast(this);
    }

    public SqlCellDataDataSource(Context context) {
        super(context, CellDataEntity.class);
    }

    @Override
    public int deleteData(List<CellDataEntity> data) {
        // collectionSizeOrDefault returns the list's size, so the id list is presized to match. An
        // empty input gives an empty id list, which is still passed to deleteBatch.
        List<Integer> idList = new ArrayList<Integer>(CollectionsKt.collectionSizeOrDefault(data, 10));
        Iterator<CellDataEntity> it = data.iterator();
        while (it.hasNext()) {
            idList.add(it.next().getId());
        }
        return deleteBatch(idList);
    }

    @Override
    public List<CellDataEntity> getData(long start, long end, long limit) {
        List<CellDataEntity> list = CollectionsKt.emptyList();

        try {
            // between is inclusive at both ends, and rows come back in ascending _id order. For
            // start 1000, end 2000 and limit 50, at most 50 rows are returned, all with
            // aggregation_timestamp from 1000 to 2000, lowest ids first.
            list = getDao().queryBuilder()
                    .limit(limit)
                    .orderBy("_id", true)
                    .where()
                    .between("aggregation_timestamp", start, end)
                    .query();
        } catch (SQLException e) {
            Logger.Log.error(e, "Error getting unsent CellData list");
        }
        return list;
    }

    @Override
    public void update(CellDataEntity item) {
        // There is no separate update path; it uses the same saveRaw call that stores new rows.
        saveRaw(item);
    }


}
