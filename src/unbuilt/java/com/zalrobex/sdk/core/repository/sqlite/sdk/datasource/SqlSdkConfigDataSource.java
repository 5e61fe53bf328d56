/*
 * Stores the SDK configuration. save wraps an SdkConfig in a new SdkConfigEntity through create
 * and hands it to saveRaw; get returns whatever getFirst yields.
 */
package com.zalrobex.sdk.core.repository.sqlite.sdk.datasource;

import android.content.Context;

import com.zalrobex.sdk.core.repository.sqlite.sdk.SdkDataOrmLiteBasicDataSource;
import com.zalrobex.sdk.core.repository.sqlite.sdk.model.SdkConfigEntity;
import com.zalrobex.weplansdk.SdkConfig;
import com.zalrobex.weplansdk.SdkConfigDataSource;

public final class SqlSdkConfigDataSource extends SdkDataOrmLiteBasicDataSource<SdkConfigEntity>
        implements SdkConfigDataSource {

    public SqlSdkConfigDataSource(Context context) {
        super(context, SdkConfigEntity.class);
    }

    @Override
    public void save(SdkConfig config) {
        saveRaw(create(config));
    }

    @Override
    public SdkConfigEntity get() {
        // No query of its own; the result is exactly getFirst's, including null when getFirst
        // gives null.
        return getFirst();
    }

    public SdkConfigEntity create(SdkConfig config) {
        return new SdkConfigEntity().invoke(config);
    }


}
