/*
 * Persists location groups per subscription and reads them back. save converts a snapshot into a
 * LocationGroupEntity. getData pages rows whose timestamp_start lies in a range, and getLast
 * returns the group that starts latest. Both delete methods remove rows by id through deleteBatch.
 * Query failures are logged and produce an empty list or null.
 */
package com.zalrobex.sdk.core.repository.sqlite.sdk.datasource;

import android.content.Context;

import com.zalrobex.sdk.core.repository.sqlite.sdk.SdkDataOrmLiteBasicDataSource;
import com.zalrobex.sdk.core.repository.sqlite.sdk.model.LocationGroupEntity;
import com.zalrobex.utils.logger.Logger;
import com.zalrobex.weplansdk.LocationGroupDataSource;
import com.zalrobex.weplansdk.LocationGroupSnapshot;
import com.zalrobex.weplansdk.SdkSubscription;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class SqlLocationGroupDataSource extends SdkDataOrmLiteBasicDataSource<LocationGroupEntity>
        implements LocationGroupDataSource {

    @Override
    public void save(LocationGroupSnapshot locationGroup, SdkSubscription subscriptionInfo) {
        // invoke on a new entity fills it from the subscription id and snapshot, and its result is
        // what gets saved.
        saveRaw(new LocationGroupEntity().invoke(subscriptionInfo.getSubscriptionId(), locationGroup));
    }

    public SqlLocationGroupDataSource(Context context) {
        super(context, LocationGroupEntity.class);
    }

    @Override
    public int deleteById(List<Integer> list) {
        // Ids go straight to deleteBatch, and its int result is returned unchanged.
        return deleteBatch(list);
    }

    @Override
    public int deleteData(List<LocationGroupEntity> data) {
        // Same deletion as deleteById, after collecting each entity's id in input order.
        List<Integer> idList = new ArrayList<Integer>(CollectionsKt.collectionSizeOrDefault(data, 10));
        Iterator<LocationGroupEntity> it = data.iterator();
        while (it.hasNext()) {
            idList.add(it.next().getId());
        }
        return deleteBatch(idList);
    }

    @Override
    public List<LocationGroupEntity> getData(long start, long end, long limit) {
        List<LocationGroupEntity> locationList = CollectionsKt.emptyList();
        try {
            // Filters on timestamp_start, inclusive at both ends, but pages in ascending _id
            // order. The limit therefore keeps the lowest ids in range, not the earliest start
            // times.
            locationList = getDao().queryBuilder()
                    .limit(limit)
                    .orderBy("_id", true)
                    .where()
                    .between("timestamp_start", start, end)
                    .query();
        } catch (SQLException e) {
             Logger.Log.error(e, "Error getting unsent LocationGroupEntity list");
        }
        return locationList;
    }

    @Override
    public LocationGroupEntity getLast() {
        List<LocationGroupEntity> list = CollectionsKt.emptyList();
        try {
            list = getDao()
                    .queryBuilder()
                    .limit(1L)
                    .orderBy("timestamp_start", false)
                    .query();
        } catch (SQLException e) {
            Logger.Log.error(e, "Error getting unsent LocationGroup list");
        }
        // An empty result gives null, whether it comes from an empty table or from a logged
        // SQLException.
        return !list.isEmpty() ? list.get(0) : null;
    }


}
