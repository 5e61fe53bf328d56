/*
 * Persists event snapshots as database rows. Each call to save builds a fresh RAW entity from the
 * factory, fills it from the subscription and snapshot, and hands it to saveRaw. The constructor
 * calls the factory once just to learn the entity class the superclass needs.
 */
package com.zalrobex.sdk.core.repository.sqlite.sdk;

import android.content.Context;

import com.zalrobex.sdk.core.repository.sqlite.sdk.model.SyncableEntity;
import com.zalrobex.weplansdk.EventDataSource;
import com.zalrobex.weplansdk.SyncableSnapshot;
import com.zalrobex.weplansdk.SdkSubscription;

import kotlin.jvm.functions.Function0;

public abstract class SyncableEventSdkDataOrmLiteDataSource<RAW extends SyncableEntity<SNAPSHOT>, SNAPSHOT extends SyncableSnapshot> extends SyncableSdkDataOrmLiteDataSource<RAW, SNAPSHOT> implements EventDataSource {

    private final Function0<RAW> entityFactory;

    public SyncableEventSdkDataOrmLiteDataSource(Context context, Function0<RAW> entityFactory) {
        // This factory call only supplies the concrete entity class; the instance itself is
        // discarded.
        super(context, entityFactory.invoke().getClass());
        this.entityFactory = entityFactory;
    }

    @Override
    public void save(SNAPSHOT item, SdkSubscription subscription) {
        // The factory is expected to return a new entity on each call. Shared columns are set
        // before custom data.
        RAW instance = entityFactory.invoke();
        instance.setCommonInfo(subscription.getSubscriptionId(), item);
        instance.setCustomData(item);

        saveRaw(instance);
    }

}
