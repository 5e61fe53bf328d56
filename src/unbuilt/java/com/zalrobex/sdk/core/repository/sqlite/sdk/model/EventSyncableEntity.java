/*
 * Database entity for event snapshots. setCommonInfo flattens a snapshot's location, cells,
 * connectivity, device and status data into OrmLite columns, mostly JSON strings or enum int
 * values. The getters rebuild the same EventSnapshot view from those columns. Absent or unknown
 * parts are stored as null and read back as Unknown instances, empty lists or null. The cell
 * environment is rebuilt on demand from the primary cell column and cached in a field that is not
 * persisted, and the serialization policy also lives only in memory.
 */
package com.zalrobex.sdk.core.repository.sqlite.sdk.model;

import com.zalrobex.sdk.core.domain.controller.data.cell.model.Cell;
import com.zalrobex.sdk.core.domain.controller.data.location.LocationReadable;
import com.zalrobex.utils.date.WeplanDate;
import com.zalrobex.weplansdk.CallStatus;
import com.zalrobex.weplansdk.CallType;
import com.zalrobex.weplansdk.CellEnvironment;
import com.zalrobex.weplansdk.Connection;
import com.zalrobex.weplansdk.DataActivity;
import com.zalrobex.weplansdk.DataConnectivity;
import com.zalrobex.weplansdk.DeviceSnapshot;
import com.zalrobex.weplansdk.EventSnapshot;
import com.zalrobex.weplansdk.EventTrigger;
import com.zalrobex.weplansdk.MobilityStatus;
import com.zalrobex.weplansdk.ProcessStatusInfo;
import com.zalrobex.weplansdk.ScreenState;
import com.zalrobex.weplansdk.SerializationPolicy;
import com.zalrobex.weplansdk.ServiceStateSnapshot;
import com.zalrobex.weplansdk.WifiData;
import com.j256.ormlite.field.DatabaseField;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class EventSyncableEntity<T extends EventSnapshot> extends SyncableEntity<T> implements EventSnapshot {

    public static final class Field {

        public static final String LOCATION = "location";
        public static final String CELL = "cell";
        public static final String CELL_FALLBACK = "cell_fallback";
        public static final String NEIGHBOURING_CELLS = "neighbouring_cell_list";
        public static final String SECONDARY_CELLS = "secondary_cell_list";

        public static final String CONNECTION = "connection";
        public static final String WIFI = "wifi";
        public static final String WIFI_ENABLED = "wifiEnabled";
        public static final String DATA_CONNECTIVITY = "data_connectivity";
        public static final String DEVICE = "device";
        public static final String SERVICE_STATE = "service_state";
        public static final String PROCESS_INFO = "process_info";
        public static final String SCREEN = "screen";
        public static final String MOBILITY = "mobility";
        public static final String CALL_STATUS = "call_status";
        public static final String CALL_TYPE = "call_type";
        public static final String DATA_ACTIVITY = "data_activity";
        public static final String TRIGGER = "trigger";
        public static final String DATA_SUBSCRIPTION = "data_subscription";
        public static final EventSyncableEntity.Field INSTANCE = new EventSyncableEntity.Field();
        private Field() {}
    }

    private SerializationPolicy serializationPolicy = SerializationPolicy.Default.INSTANCE;

    /**
     * Cache for getCellEnvironment. It is not a column, so after a load it is rebuilt from the
     * stored cell JSON.
     */
    private CellEnvironment cellEnvironment;

    @DatabaseField(columnName = Field.LOCATION)
    private String location;

    @DatabaseField(columnName = Field.CELL)
    private String cell;

    /**
     * These three JSON columns are read live by the anonymous CellEnvironment on every call, so
     * values set after it is cached still show up.
     */
    @DatabaseField(columnName = Field.CELL_FALLBACK)
    String cellFallback;

    @DatabaseField(columnName = Field.NEIGHBOURING_CELLS)
    String neighbouringCells;

    @DatabaseField(columnName = Field.SECONDARY_CELLS)
    String secondaryCells;

    /**
     * Stored as the enum's int value and mapped back by getConnection. It holds the UNKNOWN value
     * until setCommonInfo runs.
     */
    @DatabaseField(columnName = Field.CONNECTION)
    private int connection = Connection.UNKNOWN.getValue();

    @DatabaseField(columnName = Field.WIFI)
    private String wifi;

    /**
     * Field initializers run in declaration order and wifi is still null here, so this always
     * starts false. setCommonInfo then overwrites it with the snapshot's own flag, independent of
     * whether wifi data was stored.
     */
    @DatabaseField(columnName = Field.WIFI_ENABLED)
    private boolean isWifiAvailable = (wifi != null);

    @DatabaseField(columnName = Field.DATA_CONNECTIVITY)
    private String dataConnectivity;

    @DatabaseField(columnName = Field.DEVICE)
    private String device;

    @DatabaseField(columnName = Field.SERVICE_STATE)
    private String serviceState;

    @DatabaseField(columnName = Field.PROCESS_INFO)
    private String processStatusInfo;

    @DatabaseField(columnName = Field.SCREEN)
    private int screenState = ScreenState.UNKNOWN.getValue();

    @DatabaseField(columnName = Field.MOBILITY)
    private int mobilityStatus = MobilityStatus.UNKNOWN.getValue();

    @DatabaseField(columnName = Field.CALL_STATUS)
    private int callStatus = CallStatus.Unknown.getValue();

    @DatabaseField(columnName = Field.CALL_TYPE)
    private int callType = CallType.None.getValue();

    /**
     * Unlike the int-coded columns, the trigger is kept as its string value.
     */
    @DatabaseField(columnName = Field.TRIGGER)
    private String trigger = EventTrigger.Unknown.getValue();

    /**
     * Defaults to true for rows that never went through setCommonInfo.
     */
    @DatabaseField(columnName = Field.DATA_SUBSCRIPTION)
    private boolean dataSubscription = true;

    @DatabaseField(columnName = Field.DATA_ACTIVITY)
    private int dataActivity = DataActivity.UNKNOWN.getValue();

    /**
     * Calls the superclass first for the shared columns, then writes each part of this snapshot.
     * Nested objects become JSON strings, and absent or unknown ones become null columns, which
     * the getters map back to Unknown, empty lists or null.
     */
    @Override
    public void setCommonInfo(int subscriptionId, T snapshot) {
        super.setCommonInfo(subscriptionId, snapshot);

        LocationReadable locationSdk = snapshot.getLocation();
        this.location = (locationSdk == null) ? null : locationSdk.toJsonString();

        // The local name shadows the cached cellEnvironment field, which this method leaves
        // unchanged.
        CellEnvironment cellEnvironment = snapshot.getCellEnvironment();
        Cell<?, ?> cellSdk = (cellEnvironment == null) ? null : cellEnvironment.getPrimaryCell();
        this.cell = (cellSdk == null) ? null : cellSdk.toJson();

        // Each cell column reads getCellEnvironment again and null-checks it separately. A null
        // environment leaves all four cell columns null.
        CellEnvironment cellEnvironmentFallback = snapshot.getCellEnvironment();
        Cell<?, ?> rawFallbackCell =  (cellEnvironmentFallback == null) ? null : cellEnvironmentFallback.getPrimaryFallbackCell();
        this.cellFallback = (rawFallbackCell == null) ? null : rawFallbackCell.toJson();

        CellEnvironment cellEnvironmentSecondary = snapshot.getCellEnvironment();
        List<Cell<?, ?>> rawSecondaryCells =  (cellEnvironmentSecondary == null) ? null : cellEnvironmentSecondary.getSecondaryCellList();
        this.secondaryCells = (rawSecondaryCells == null) ? null : Cell.Companion.listToJson(rawSecondaryCells);

        CellEnvironment cellEnvironmentNeighbours = snapshot.getCellEnvironment();
        List<Cell<?, ?>> rawNeighbouringCells =  (cellEnvironmentNeighbours == null) ? null : cellEnvironmentNeighbours.getNeighbourCellList();
        this.neighbouringCells = (rawNeighbouringCells == null) ? null : Cell.Companion.listToJson(rawNeighbouringCells);

        // connection, the four snapshot objects below and the enum getters from screen state on
        // are dereferenced without null checks, so the snapshot must return non-null values for
        // them.
        this.connection = snapshot.getConnection().getValue();

        WifiData wifiSnapshotSdk = snapshot.getWifiData();
        // A missing WifiData and an unknown one both store null, so the two cases read back the
        // same.
        this.wifi = (wifiSnapshotSdk == null || wifiSnapshotSdk.isUnknown())
                ? null : wifiSnapshotSdk.toJsonString();
        // Taken from the snapshot separately from the wifi JSON, so the flag can be true while
        // wifi is null.
        this.isWifiAvailable = snapshot.isWifiEnabled();

        DataConnectivity connectivitySdk = snapshot.getDataConnectivity();
        // Unknown connectivity is stored as null, and getDataConnectivity turns null back into
        // DataConnectivity.Unknown.INSTANCE, so the round trip keeps the unknown state.
        this.dataConnectivity = (connectivitySdk.isUnknown())
                ? null : connectivitySdk.toJsonString();

        DeviceSnapshot deviceSdk = snapshot.getDeviceSnapshot();
        this.device = (deviceSdk.isUnknown()) ? null : deviceSdk.toJsonString();

        ServiceStateSnapshot serviceStateSdk = snapshot.getServiceState();
        this.serviceState = (serviceStateSdk.isUnknown()) ? null : serviceStateSdk.toJsonString();

        ProcessStatusInfo processStatusInfoSdk = snapshot.getProcessStatusInfo();
        this.processStatusInfo = (processStatusInfoSdk.isUnknown()) ? null : processStatusInfoSdk.toJsonString();

        this.screenState = snapshot.getScreenState().getValue();
        this.mobilityStatus = snapshot.getMobility().getValue();
        this.callStatus = snapshot.getCallStatus().getValue();
        this.callType = snapshot.getCallType().getValue();
        this.dataActivity = snapshot.getDataActivity().getValue();
        // The trigger goes in as a string value and comes back through EventTrigger.Companion.get.
        this.trigger = snapshot.getTrigger().getValue();
        this.dataSubscription = snapshot.isDataSubscription();
    }

    @Override
    public Connection getConnection() {
        // Each enum getter maps the stored value back through its Companion get method, the
        // reverse of getValue in setCommonInfo.
        return Connection.Companion.get(this.connection);
    }

    @Override
    public WifiData getWifiData() {
        return WifiData.Companion.fromJson(this.wifi);
    }

    @Override
    public boolean isWifiEnabled() {
        return this.isWifiAvailable;
    }

    @Override
    public DataConnectivity getDataConnectivity() {
        // Two paths lead to Unknown: a null column skips parsing, and a null result from fromJson
        // is also replaced. Callers therefore never get null here.
        DataConnectivity info = (this.dataConnectivity == null) ? null
                : DataConnectivity.Companion.fromJson(this.dataConnectivity);
        return info == null ? DataConnectivity.Unknown.INSTANCE : info;
    }

    @Override
    public DeviceSnapshot getDeviceSnapshot() {
        // Same null-to-Unknown rule as getDataConnectivity; the service state and process info
        // getters below follow it too.
        DeviceSnapshot device = (this.device == null) ? null
                : DeviceSnapshot.Companion.fromJson(this.device);
        return device == null ? DeviceSnapshot.Unknown.INSTANCE : device;
    }

    @Override
    public ServiceStateSnapshot getServiceState() {
        ServiceStateSnapshot serviceState = (this.serviceState == null) ? null
                : ServiceStateSnapshot.Companion.fromJson(this.serviceState);
        return serviceState == null ? ServiceStateSnapshot.Unknown.INSTANCE : serviceState;
    }

    @Override
    public ProcessStatusInfo getProcessStatusInfo() {
        ProcessStatusInfo processStatusInfo = (this.processStatusInfo == null) ? null
                : ProcessStatusInfo.Companion.fromJson(this.processStatusInfo);
        return processStatusInfo == null ? ProcessStatusInfo.Unknown.INSTANCE : processStatusInfo;
    }

    @Override
    public ScreenState getScreenState() {
        return ScreenState.Companion.get(this.screenState);
    }

    @Override
    public LocationReadable getLocation() {
        return LocationReadable.Companion.fromJson(this.location);
    }

    @Override
    public Cell<?,?> getCellSdk() {
        // Goes through the cached environment, so it is null whenever no primary cell could be
        // parsed from the cell column.
        CellEnvironment cellEnv = getCellEnvironment();
        return (cellEnv == null)
                ? null
                : cellEnv.getPrimaryCell();
    }

    // Built lazily from the stored primary cell and cached once it exists
    @Override
    public CellEnvironment getCellEnvironment() {
        // If the stored cell JSON yields no Cell, the cache stays null and the next call parses
        // again. An environment is only ever built around a non-null primary cell.
        if (this.cellEnvironment == null) {
            Cell<?,?> cellSdkAux = Cell.Companion.fromJson(this.cell);
            cellEnvironment = (cellSdkAux == null) ? null : new CellEnvironment() {

                // The primary cell is captured once when the environment is built, while the list
                // and fallback getters below parse their columns on every call.
                Cell<?,?> cell = cellSdkAux;

                @Override
                public List<Cell<?,?>> getNeighbourCellList() {
                    // A null column and a null parse result both give an empty list, so this never
                    // returns null; getSecondaryCellList follows the same rule.
                    List<Cell<?,?>> cellList = (neighbouringCells == null) ? CollectionsKt.emptyList()
                            : Cell.Companion.listFromJson(neighbouringCells);
                    return cellList == null ? CollectionsKt.emptyList() : cellList;
                }

                @Override
                public List<Cell<?,?>> getSecondaryCellList() {
                    List<Cell<?,?>> cellList = (secondaryCells == null) ? CollectionsKt.emptyList()
                            : Cell.Companion.listFromJson(secondaryCells);
                    return cellList == null ? CollectionsKt.emptyList() : cellList;
                }

                @Override
                public Cell<?,?> getPrimaryCell() {
                    return this.cell;
                }

                @Override
                public Cell<?,?> getPrimaryFallbackCell() {
                    // Parsed again on each call, and null when no fallback cell was stored.
                    return  (cellFallback == null) ? null : Cell.Companion.fromJson(cellFallback);
                }

                @Override
                public WeplanDate getDate() {
                    // Dates the environment with the enclosing entity's event date rather than a
                    // time of its own.
                    return getEventDate();
                }

                @Override
                public boolean getDebug() {
                    // Environments rebuilt from storage always report debug as false.
                    return false;
                }

                @Override
                public String toJsonString() {
                    return CellEnvironment.DefaultImpls.toJsonString(this);
                }

                @Override
                public Cell<?,?> getServingCell() {
                    // The serving cell and neighbouring list are aliases for the primary cell and
                    // neighbour list, so both names read the same data.
                    return this.getPrimaryCell();
                }

                @Override
                public List<Cell<?,?>> getNeighbouringCellList() {
                    return this.getNeighbourCellList();
                }

                @Override
                public Cell<?,?> getSecondaryCell() {
                    return CellEnvironment.DefaultImpls.getSecondaryCell(this);
                }


            };
        }
        return cellEnvironment;
    }

    @Override
    public CallStatus getCallStatus() {
        return CallStatus.Companion.get(this.callStatus);
    }

    @Override
    public CallType getCallType() {
        return CallType.Companion.get(this.callType);
    }

    @Override
    public MobilityStatus getMobility() {
        return MobilityStatus.Companion.get(this.mobilityStatus);
    }

    @Override
    public EventTrigger getTrigger() {
        return EventTrigger.Companion.get(this.trigger);
    }

    @Override
    public DataActivity getDataActivity() {
        return DataActivity.Companion.get(this.dataActivity);
    }

    @Override
    public boolean isGeoReferenced() {
        // Delegates to the EventSnapshot interface default, which runs against this entity's
        // getters.
        return EventSnapshot.DefaultImpls.isGeoReferenced(this);
    }

    @Override
    public boolean isDataSubscription() {
        // Returns the stored flag, which is true for rows that were never filled from a snapshot.
        return this.dataSubscription;
    }

    @Override
    public void setSerializationPolicy(SerializationPolicy policy) {
        // Held only in memory, so after a row is loaded callers must set it again if they need a
        // non-default policy.
        this.serializationPolicy = policy;
    }

    @Override
    public SerializationPolicy getSerializationPolicy() {
        return this.serializationPolicy;
    }
}
