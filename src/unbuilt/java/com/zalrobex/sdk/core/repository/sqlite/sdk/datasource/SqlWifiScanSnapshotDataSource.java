/*
 * Persists Wi-Fi scan snapshots per subscription. save turns a snapshot into a
 * ScanWifiSnapshotEntity, and getData pages rows by their timestamp. getLast returns the newest
 * scan, and both delete methods remove rows by id through deleteBatch. SQL errors are logged and
 * turned into an empty list or null instead of being thrown.
 */
package com.zalrobex.sdk.core.repository.sqlite.sdk.datasource;

import android.content.Context;

import com.zalrobex.sdk.core.repository.sqlite.sdk.SdkDataOrmLiteBasicDataSource;
import com.zalrobex.sdk.core.repository.sqlite.sdk.model.ScanWifiSnapshotEntity;
import com.zalrobex.utils.logger.Logger;
import com.zalrobex.weplansdk.ScanWifiSnapshot;
import com.zalrobex.weplansdk.ScanWifiSnapshotDataSource;
import com.zalrobex.weplansdk.SdkSubscription;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class SqlWifiScanSnapshotDataSource extends SdkDataOrmLiteBasicDataSource<ScanWifiSnapshotEntity>
        implements ScanWifiSnapshotDataSource {

    @Override
    public void save(ScanWifiSnapshot snapshot, SdkSubscription subscriptionInfo) {
        // The entity's invoke copies the subscription id and snapshot into a new entity, which is
        // then saved.
        saveRaw(new ScanWifiSnapshotEntity().invoke(subscriptionInfo.getSubscriptionId(), snapshot));
    }

    public SqlWifiScanSnapshotDataSource(Context context) {
        super(context, ScanWifiSnapshotEntity.class);
    }

    @Override
    public int deleteById(List<Integer> list) {
        // Passes the ids straight to deleteBatch and returns its int result unchanged.
        return deleteBatch(list);
    }

    @Override
    public int deleteData(List<ScanWifiSnapshotEntity> data) {
        // Collects each entity's id in input order, then deletes them the same way deleteById
        // does.
        List<Integer> idList = new ArrayList<Integer>(CollectionsKt.collectionSizeOrDefault(data, 10));
        Iterator<ScanWifiSnapshotEntity> it = data.iterator();
        while (it.hasNext()) {
            idList.add(it.next().getId());
        }
        return deleteBatch(idList);
    }

    @Override
    public List<ScanWifiSnapshotEntity> getData(long start, long end, long limit) {
        List<ScanWifiSnapshotEntity> scanList = CollectionsKt.emptyList();
        try {
            // Ordered by ascending _id but filtered on timestamp, inclusive at both ends. For
            // start 0, end 500 and limit 10, this gives the ten lowest-id scans whose timestamp
            // lies in 0..500.
            scanList = getDao().queryBuilder()
                    .limit(limit)
                    .orderBy("_id", true)
                    .where()
                    .between("timestamp", start, end)
                    .query();
        } catch (SQLException e) {
            Logger.Log.error(e, "Error getting unsent ScanWifiSnapshotEntity list");
        }
        return scanList;
    }

    @Override
    public ScanWifiSnapshotEntity getLast() {
        List<ScanWifiSnapshotEntity> list = CollectionsKt.emptyList();
        try {
            list = getDao()
                    .queryBuilder()
                    .limit(1L)
                    .orderBy("timestamp", false)
                    .query();
        } catch (SQLException e) {
            Logger.Log.error(e, "Error getting unsent ScanWifiSnapshot list");
        }
        // Empty results give null; this covers both an empty table and a query failure that was
        // logged above.
        return (!list.isEmpty()) ? list.get(0) : null;
    }


}
