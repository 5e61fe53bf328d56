/*
 * Turns a TaskType into a ready-to-run task object. createTask is the single switch over task
 * types. It hands the three result-sending types to createSendTask and leans on the get* helpers
 * for dependencies that many task types need. Some branches cache their objects on
 * SdkContainer.INSTANCE rather than on the container given to the constructor, so two caches can
 * be filled, unless the two are the same object. getSimInfo is read whenever a PingHelper or a
 * video data fetcher is built, so each of those objects is tied to the SIM chosen at that moment.
 */
package com.cyleren;

import android.app.ActivityManager;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.ContentResolver;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.PowerManager;
import android.telephony.TelephonyManager;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ThreadFactory;

import kotlin.NoWhenBranchMatchedException;

/**
 * Builds one task per TaskType. Shared dependencies are taken from the container or created on
 * first use and stored back into its fields, so later tasks reuse them. Objects built with new
 * inside a branch belong to that single task.
 */
public final class TestTaskFactory {

    /**
     * Every method reads this container through its getters and also checks and assigns its public
     * fields directly. The null-check-then-assign steps are what make an object shared, so
     * clearing one of these fields makes the next call build a new instance.
     */
    public final AbstractSdkContainer components;

    /**
     * Every lazily created shared dependency is stored on components, except those the code
     * explicitly places on SdkContainer.INSTANCE.
     */
    public TestTaskFactory(AbstractSdkContainer components) {
        // The container is stored as given, with no null check. A null container fails with
        // NullPointerException on the first method that reads it, not here.
        this.components = components;
    }

    /**
     * Builds a result-sending task for the given type and list of results. The EndOfTestHeartbeat
     * is shared by every send task built from this container.
     */
    public final SendResultsTask createSendTask(TaskType taskName, List list) {
        // These four inputs, with the stats collector, go straight to SendResultsTask. None of
        // them is cached by this method, so their sharing is decided by the container's getters.
        ApiConfigRepository apiConfigRepository = components.getApiConfigRepository();
        PayloadCompressor payloadCompressor = components.getPayloadCompressor();
        VersionTypeCode versionTpeCode = components.getVersionTypeCode();
        // getStatsCollector creates the collector on first use, so send tasks report to the same
        // collector as every other task from this factory.
        StatsCollector statsCollector = getStatsCollector();

        AbstractSdkContainer component = components;
        // The heartbeat is built once per container. Each dependency below is created only if
        // missing, so any already made on another path is reused.
        if (component.endOfTestHeartbeat == null) {
            // This is the same apiRequestBuilder field that UPDATE_CONFIG fills on
            // SdkContainer.INSTANCE. When components is that instance, whichever path runs first
            // creates the builder and the other reuses it.
            if (component.apiRequestBuilder == null) {
                component.apiRequestBuilder = new ApiRequestBuilder(component.getApiConfigRepository());
            }
            DatabaseItemDao heartbeatDao = component.getDatabaseItemDao();
            if (component.versionHeaderProvider == null) {
                component.versionHeaderProvider = new VersionHeaderProvider(component.getVersionTypeCode());
            }
            // The parser is created with no arguments and cached, so a second container gets its
            // own parser while one container keeps a single one.
            if (component.heartbeatResponseParser == null) {
                component.heartbeatResponseParser = new HeartbeatResponseParser();
            }
            TaskStatsRepository taskStatsRepository = component.getTaskStatsRepository();
            // The encoder wraps whatever getPayloadCompressor returns when the heartbeat is first
            // built. Later calls reuse the cached encoder and do not read the compressor again.
            if (component.payloadEncoder == null) {
                component.payloadEncoder = new PayloadEncoder(component.getPayloadCompressor());
            }
            KeyValueStorageHolder storageHolder = component.getKeyValueStorageHolder();
            // This SystemClockProvider lives as long as the cached heartbeat; later send tasks do
            // not get a new one.
            component.endOfTestHeartbeat = new EndOfTestHeartbeat(
                    component.apiRequestBuilder,
                    heartbeatDao,
                    component.versionHeaderProvider,
                    component.heartbeatResponseParser,
                    taskStatsRepository,
                    component.payloadEncoder,
                    new SystemClockProvider(),
                    storageHolder);
        }
        // Read after the block, so it is non-null here whether the heartbeat was just built or
        // came from an earlier call.
        EndOfTestHeartbeat endOfTestHeartbeat = component.endOfTestHeartbeat;

        // Fetched after the heartbeat exists. The DAO read here is passed to the send task, and
        // the heartbeat received its own DAO only when it was first built.
        LastLocation location = components.getLastLocation();
        MonitorItemRepository monitorItemRepository = components.getMonitorItemRepository();
        DatabaseItemDao databaseItemDao = components.getDatabaseItemDao();
        ResultCodes resultCodes = components.getResultCodes();

        // Arguments are positional, so their order must match the SendResultsTask constructor.
        // taskName is stored as passed: for SEND_SINGLE_TASK_RESULT with taskId "abc", createTask
        // calls this with SEND_RESULTS and the results tagged "abc", so the task carries
        // SEND_RESULTS.
        return new SendResultsTask(apiConfigRepository, location, endOfTestHeartbeat, payloadCompressor,
                versionTpeCode, monitorItemRepository, databaseItemDao, resultCodes,
                list, taskName, statsCollector);
    }

    /**
     * taskId is read only for SEND_SINGLE_TASK_RESULT; other types ignore it, so it may be null
     * for them.
     */
    public final BaseTask createTask(TaskType taskName, String taskId) {
        // Every case ends in a return, except VALID_LOCATION, which falls into
        // MANDATORY_LOCATION's body, and default, which throws. Adding a case without a return
        // would fall into the next one and build the wrong task.
        switch (taskName) {
            case UPDATE_CONFIG: {
                // The config updater and the dependencies it builds are cached on
                // SdkContainer.INSTANCE, not on the container given to this factory. The version
                // code and stats collector below still come from that container.
                SdkContainer container = SdkContainer.INSTANCE;
                // On the first UPDATE_CONFIG task the whole updater chain is built here. From then
                // on this block is skipped and only the version code and stats collector are
                // fetched, so changes to these constructors take effect only on a fresh INSTANCE.
                if (container.configUpdater == null) {
                    ApiConfigRepository apiConfigRepository = container.getApiConfigRepository();
                    DeviceInfoProvider deviceInfoProvider = container.getDeviceInfoProvider();
                    // Same shared builder field that createSendTask fills. The local read after
                    // the check guarantees a non-null builder reaches ConfigUpdater.
                    if (container.apiRequestBuilder == null) {
                        container.apiRequestBuilder = new ApiRequestBuilder(container.getApiConfigRepository());
                    }
                    ApiRequestBuilder apiRequestBuilder = container.apiRequestBuilder;
                    AppInfoRepository appInfoRepository = container.getAppInfoRepository();
                    ConfigRepository configRepository = container.getConfigRepository();
                    // The validator is kept on INSTANCE and wraps the config repository returned
                    // when it is first built.
                    if (container.configValidator == null) {
                        container.configValidator = new ConfigValidator(container.getConfigRepository());
                    }
                    ConfigValidator configValidator = container.configValidator;
                    ConfigApiClient configApiClient = container.getConfigApiClient();
                    AppManager appManager = container.getAppManager();
                    // getDateTimeRepository is called twice here: once for the settings repository
                    // and once for its BatteryUtil. Both calls go to INSTANCE.
                    if (container.locationSettingsRepository == null) {
                        DateTimeRepository settingsDateTimeRepository = container.getDateTimeRepository();
                        LocationRepository settingsLocationRepository = container.getLocationRepository();
                        // This BatteryUtil is made once, together with the cached settings
                        // repository.
                        BatteryUtil batteryUtil = new BatteryUtil(container.getDateTimeRepository());
                        container.locationSettingsRepository = new LocationSettingsRepository(
                                settingsDateTimeRepository, settingsLocationRepository, batteryUtil);
                    }
                    LocationSettingsRepository locationSettingsRepository = container.locationSettingsRepository;
                    // These inputs are all read from INSTANCE, not components, even though the
                    // task itself is later built with the factory's version code and stats
                    // collector.
                    DateTimeRepository dateTimeRepository = container.getDateTimeRepository();
                    LastLocation location = container.getLastLocation();
                    DefaultSimProvider defaultSimProvider = container.getDefaultSimProvider();
                    ConfigCache configCache = container.getConfigCache();
                    PayloadCompressor payloadCompressor = container.getPayloadCompressor();
                    // The clock and the merger are new objects owned by the cached updater, so
                    // they are made only once per updater.
                    SystemClockProvider clockProvider = new SystemClockProvider();
                    ScheduleRepository scheduleRepository = container.getScheduleRepository();
                    PermissionUtil permissionUtil = container.getPermissionUtil();
                    ConfigMerger configMerger = new ConfigMerger();
                    KeyValueStorageHolder storageHolder = container.getKeyValueStorageHolder();
                    // The 19 arguments are positional and must keep the ConfigUpdater
                    // constructor's order. For example, clockProvider sits between
                    // payloadCompressor and scheduleRepository.
                    container.configUpdater = new ConfigUpdater(apiConfigRepository, deviceInfoProvider,
                            apiRequestBuilder, appInfoRepository, configRepository, configValidator, configApiClient,
                            appManager, locationSettingsRepository, dateTimeRepository, location, defaultSimProvider,
                            configCache, payloadCompressor, clockProvider, scheduleRepository, permissionUtil,
                            configMerger, storageHolder);
                }
                // Non-null here on both paths, because either the block above just assigned it or
                // an earlier UPDATE_CONFIG did.
                ConfigUpdater configUpdater = container.configUpdater;
                VersionTypeCode versionTpeCode = components.getVersionTypeCode();
                StatsCollector statsCollector = getStatsCollector();
                // Every UPDATE_CONFIG task wraps the one cached updater, so state kept inside the
                // updater carries over from task to task.
                return new UpdateConfigTask(configUpdater, versionTpeCode, statsCollector);
            }

            case DAILY: {
                // DAILY reads most of its inputs from components. Only the date-time repository
                // passed to the task comes from INSTANCE.
                AppManager appManager = components.getAppManager();
                ConfigRepository configRepository = components.getConfigRepository();
                VersionTypeCode versionTpeCode = components.getVersionTypeCode();
                StatsCollector statsCollector = getStatsCollector();

                // The SDK version code is read when the task is built and passed in as a plain
                // int.
                int sdkVersionCode = AbstractSdkContainer.getSdkVersionCode();

                DefaultSimProvider defaultSimProvider = components.getDefaultSimProvider();
                TaskItemFetcher taskItemFetcher = components.getTaskItemFetcher();
                // This date-time repository comes from SdkContainer.INSTANCE, whereas the
                // BatteryUtil below uses the factory's container.
                DateTimeRepository dateTimeRepository = SdkContainer.INSTANCE.getDateTimeRepository();
                UpdateConfigHandler updateConfigHandler = components.getUpdateConfigHandler();
                LocationRepository locationRepository = components.getLocationRepository();

                AbstractSdkContainer component = components;
                // The telephony repository is built once per container. The mapper is filled only
                // inside this block, and if the field was already set by another path it is reused
                // instead of replaced.
                if (component.telephonyRepository == null) {
                    TelephonyDataSource telephonyDataSource = component.getTelephonyDataSource();
                    VersionTypeCode telephonyVersionTypeCode = component.getVersionTypeCode();
                    AppInfoRepository appInfoRepository = component.getAppInfoRepository();
                    if (component.telephonyStateMapper == null) {
                        component.telephonyStateMapper = new TelephonyStateMapper();
                    }
                    component.telephonyRepository = new TelephonyRepository(
                        telephonyDataSource,
                        telephonyVersionTypeCode,
                        appInfoRepository,
                        component.telephonyStateMapper
                    );
                }

                TelephonyRepository telephonyRepository = component.telephonyRepository;
                NetworkUtil networkUtil = components.getNetworkUtil();

                DateTimeRepository dateTimeRepository2 = components.getDateTimeRepository();
                // A new BatteryUtil is made for each DAILY task, unlike the one held by the cached
                // LocationSettingsRepository in UPDATE_CONFIG.
                BatteryUtil batteryUtil = new BatteryUtil(dateTimeRepository2);

                // The 13 arguments are positional, with the SDK version code third as an int.
                // Reordering would bind values of the same type to the wrong parameter.
                return new DailyTask(appManager, configRepository, sdkVersionCode, versionTpeCode, defaultSimProvider,
                        taskItemFetcher, dateTimeRepository, updateConfigHandler, locationRepository,
                        telephonyRepository, networkUtil, batteryUtil, statsCollector);
            }

            case CORE: {
                // CORE gathers 32 constructor arguments. About half come straight from container
                // getters, and the rest are cached on the container fields through the null checks
                // below, apart from a few built fresh.
                ConfigRepository configRepository1 = components.getConfigRepository();
                AppManager appManager1 = components.getAppManager();
                PermissionUtil permissionUtil = components.getPermissionUtil();
                ResultCodes resultCodes = components.getResultCodes();
                SubscriptionRepository subscriptionRepository = components.getSubscriptionRepository();
                TaskEvaluator taskEvaluator = components.getTaskEvaluator();
                SimInfoRepository simInfoRepository = components.getSimInfoRepository();
                DefaultSimProvider defaultSimProvider = components.getDefaultSimProvider();
                TaskItemFetcher taskItemFetcher = components.getTaskItemFetcher();

                AbstractSdkContainer component = components;
                // The collector is built from the application's ContentResolver and the config
                // repository at the moment it is first needed, and both are then held by the
                // cached instance.
                if (component.backgroundCollector == null) {
                    ContentResolver resolver = component.getApplication().getContentResolver();
                    ConfigRepository configRepository2 = component.getConfigRepository();
                    component.backgroundCollector = new BackgroundCollector(resolver, configRepository2);
                }

                BackgroundCollector backgroundCollector = component.backgroundCollector;
                int sdkVersionCode = AbstractSdkContainer.getSdkVersionCode();
                UpdateConfigHandler updateConfigHandler = components.getUpdateConfigHandler();

                AbstractSdkContainer cellComponent = components;
                // This chain, TelephonyManagerRepository then TelephonyCellRepository, is also
                // built in getPingHelper and for VIDEO. Each level is created only when missing,
                // so on one container all users share the same instances. A change to either
                // constructor has to be made at every copy.
                if (cellComponent.cellInfoRepository == null) {
                    // The inner two levels may already exist from getPingHelper, in which case
                    // only the CellInfoRepository on top is new.
                    if (cellComponent.telephonyCellRepository == null) {
                        if (cellComponent.telephonyManagerRepository == null) {
                            cellComponent.telephonyManagerRepository =
                                    new TelephonyManagerRepository(cellComponent.getConfigRepository());
                        }
                        cellComponent.telephonyCellRepository = new TelephonyCellRepository(
                                cellComponent.telephonyManagerRepository,
                                cellComponent.getConfigRepository(),
                                cellComponent.getLoggingNetworkUtil());
                    }
                    // This is the only place shown where cellInfoRepository is assigned, so it
                    // always wraps the container's telephonyCellRepository.
                    cellComponent.cellInfoRepository = new CellInfoRepository(
                            cellComponent.telephonyCellRepository,
                            cellComponent.getConfigRepository());
                }
                CellInfoRepository cellInfo = cellComponent.cellInfoRepository;

                CellInfoFetcher cellInfoFetcher = components.getCellInfoFetcher();
                AbstractSdkContainer component3 = components;
                // The fetcher is cached on the container around its WifiManager and
                // TaskItemFetcher, so every CORE task uses the same one.
                if (component3.wifiInfoFetcher == null) {
                    component3.wifiInfoFetcher = new WifiInfoFetcher(
                        component3.getWifiManager(),
                        component3.getTaskItemFetcher()
                    );
                }
                WifiInfoFetcher wifiInfoFetcher = component3.wifiInfoFetcher;

                VersionTypeCode versionTpeCode = components.getVersionTypeCode();
                PhoneIdChangedStrategy phoneIdChangedStrategy = components.getPhoneIdChangedStrategy();

                AbstractSdkContainer batteryComponent = components;
                // Built once per container. When the config does not support BatteryManager, the
                // repository gets null in its place and the system service is never fetched.
                if (batteryComponent.batteryRepository == null) {
                    BatteryRepository repository;
                    // supportsBatteryManager is checked only while the repository is missing. Once
                    // it is cached, a later config change does not switch between the two
                    // constructor forms.
                    if (batteryComponent.getConfigRepository().supportsBatteryManager()) {
                        Application batteryApplication = batteryComponent.getApplication();
                        if (batteryComponent.batteryManager == null) {
                            // "batterymanager" is the name of the BatteryManager system service
                            // (Context.BATTERY_SERVICE). It is fetched only on the supported path
                            // and then kept on the container.
                            batteryComponent.batteryManager = (BatteryManager) batteryComponent.getApplication()
                                    .getSystemService("batterymanager");
                        }
                        repository = new BatteryRepository(batteryApplication, batteryComponent.batteryManager,
                                batteryComponent.getConfigRepository());
                    } else {
                        // Here the batteryManager field is never touched, so it stays null unless
                        // another path sets it.
                        repository = new BatteryRepository(batteryComponent.getApplication(), null,
                                batteryComponent.getConfigRepository());
                    }
                    batteryComponent.batteryRepository = repository;
                }
                BatteryRepository batteryRepository = batteryComponent.batteryRepository;

                PhysicalNetworkIdChangedStrategy physicalNetworkIdChangedStrategy =
                        components.getPhysicalNetworkIdChangedStrategy();

                AbstractSdkContainer powerComponent = components;
                // The power repository is cached per container. The keyguard manager is looked up
                // only while building it, or reused if already set.
                if (powerComponent.powerRepository == null) {
                    PowerManager powerManager = powerComponent.getPowerManager();
                    if (powerComponent.keyguardManager == null) {
                        // "keyguard" is Context.KEYGUARD_SERVICE. It is looked up through the
                        // application context.
                        powerComponent.keyguardManager = (KeyguardManager) powerComponent.getApplication()
                                .getApplicationContext().getSystemService("keyguard");
                    }
                    powerComponent.powerRepository = new PowerRepository(powerManager,
                            powerComponent.keyguardManager, powerComponent.getConfigRepository());
                }
                PowerRepository powerRepository = powerComponent.powerRepository;

                PhoneStateRepository phoneStateRepository = components.getPhoneStateRepository();
                LocationProvider locationProvider = getLocationProvider();

                AbstractSdkContainer locationComponent = components;
                // The requester is built once around the container's TableRepository and kept for
                // all later CORE tasks.
                if (locationComponent.locationRequester == null) {
                    TableRepository tableRepository = locationComponent.getTableRepository();
                    // The requester gets a new VersionTypeCode, not the container's shared one.
                    locationComponent.locationRequester = new LocationRequester(tableRepository, new VersionTypeCode());
                }
                LocationRequester locationRequester = locationComponent.locationRequester;

                // Device settings, the audio manager and the sensor manager are cached on
                // SdkContainer.INSTANCE. The other CORE dependencies live on the factory's own
                // container.
                AbstractSdkContainer sdkContainer = SdkContainer.INSTANCE;
                // Six readers feed the collector. Five take INSTANCE's config repository and
                // DefaultSettingsReader takes none. They are all created together only while the
                // repository is missing.
                if (sdkContainer.deviceSettingsRepository == null) {
                    sdkContainer.deviceSettingsRepository = new DeviceSettingsRepository(
                            new DeviceSettingsCollector(
                                    new SystemSettingsReader(sdkContainer.getConfigRepository()),
                                    new GlobalSettingsReader(sdkContainer.getConfigRepository()),
                                    new SecureSettingsReader(sdkContainer.getConfigRepository()),
                                    new NetworkSettingsReader(sdkContainer.getConfigRepository()),
                                    new DefaultSettingsReader(),
                                    new DisplaySettingsReader(sdkContainer.getConfigRepository())));
                }
                DeviceSettingsRepository deviceSettingsRepository = sdkContainer.deviceSettingsRepository;

                if (sdkContainer.audioManager == null) {
                    // "audio" is Context.AUDIO_SERVICE.
                    sdkContainer.audioManager = (AudioManager) sdkContainer.getApplication().getSystemService("audio");
                }
                AudioManager audioManager = sdkContainer.audioManager;

                NetworkUtil networkUtil = components.getNetworkUtil();
                AbstractSdkContainer component1 = components;
                // The reflection repository is cached on components with the container's config
                // repository.
                if (component1.reflectionRepository == null) {
                    ConfigRepository reflectionConfigRepository = component1.getConfigRepository();
                    // handlerUtil is shared with processInfoRepository below. Whichever of the two
                    // is built first creates it, so both hold the same instance.
                    if (component1.handlerUtil == null) {
                        component1.handlerUtil = new HandlerUtil();
                    }
                    component1.reflectionRepository =
                            new ReflectionRepository(reflectionConfigRepository, component1.handlerUtil);
                }

                ReflectionRepository reflectionRepository = component1.reflectionRepository;
                AbstractSdkContainer component2 = components;
                // The process info repository holds the container's ActivityManager and the shared
                // handlerUtil.
                if (component2.processInfoRepository == null) {
                    ActivityManager activityManager = component2.getActivityManager();
                    // Needed only when processInfoRepository is built on a path where
                    // reflectionRepository already existed without a handler.
                    if (component2.handlerUtil == null) {
                        component2.handlerUtil = new HandlerUtil();
                    }
                    component2.processInfoRepository = new ProcessInfoRepository(activityManager, component2.handlerUtil);
                }

                ProcessInfoRepository processInfoRepository = component2.processInfoRepository;
                Application application = components.getApplication();

                if (sdkContainer.sensorManager == null) {
                    // "sensor" is Context.SENSOR_SERVICE.
                    sdkContainer.sensorManager = (SensorManager) sdkContainer.getApplication().getSystemService("sensor");
                }
                // A new ActivityStateRepository is built for every CORE task; only the sensor
                // manager under it is shared.
                ActivityStateRepository activityStateRepository =
                        new ActivityStateRepository(sdkContainer.sensorManager, components.getVersionTypeCode());

                AbstractSdkContainer scheduleComponent = components;
                // The strategy is built once around the container's ScheduleRepository and then
                // reused.
                if (scheduleComponent.scheduleStrategy == null) {
                    scheduleComponent.scheduleStrategy = new ScheduleStrategy(scheduleComponent.getScheduleRepository());
                }
                ScheduleStrategy scheduleStrategy = scheduleComponent.scheduleStrategy;
                StatsCollector statsCollector = getStatsCollector();

                // The 32 positional arguments must follow the CoreTask constructor. Several
                // neighbours share a type (for example, the two int-free strategy objects and the
                // repositories), so a swap may still compile.
                CoreTask coreTask = new CoreTask(configRepository1, appManager1, permissionUtil, resultCodes,
                        subscriptionRepository, taskEvaluator, simInfoRepository, defaultSimProvider,
                        taskItemFetcher, backgroundCollector, sdkVersionCode, updateConfigHandler, cellInfo,
                        cellInfoFetcher, wifiInfoFetcher, versionTpeCode, phoneIdChangedStrategy,
                        batteryRepository, physicalNetworkIdChangedStrategy, powerRepository, phoneStateRepository,
                        locationProvider, locationRequester, deviceSettingsRepository, audioManager, networkUtil,
                        reflectionRepository, processInfoRepository, application, activityStateRepository,
                        scheduleStrategy, statsCollector);
                return coreTask;
            }

            case DOWNLOAD_SPEED: {
                // Shared per container: network context, result handler, session holder and
                // activity manager helper. New per task: the ping helper, DNS resolver and
                // termination handle.
                Application application1 = components.getApplication();
                NetworkContext networkContext = getNetworkContext();
                ResultHandler resultHandler = getResultHandler();
                SessionHolder sessionHolder = getSessionHolder();
                TaskRunnerRepository taskRunnerRepository = components.getTaskRunnerRepository();
                DefaultSimProvider defaultSimProvider = components.getDefaultSimProvider();
                ResultCodes resultCodes2 = components.getResultCodes();
                ActivityManagerHelper activityManagerHelper = getActivityManagerHelper();
                PingHelper pingHelper = getPingHelper();
                VersionTypeCode versionTpeCode = components.getVersionTypeCode();
                TestStorage storage = getStorage();
                // A new handle per task; the handles are never shared between tasks built here.
                TerminationHandle isTerminatedHandle = new TerminationHandle();
                DnsResolver dnsResolver = getDnsResolver();
                NetworkUtil networkUtil2 = components.getNetworkUtil();
                StatsCollector statsCollector2 = getStatsCollector();

                // The order of the 14 arguments differs from the order in which they were fetched,
                // and it is the constructor's order that counts. LATENCY passes the same 14 in the
                // same order.
                return new DownloadSpeedTask(application1, networkUtil2, activityManagerHelper, dnsResolver, versionTpeCode, isTerminatedHandle,
                        statsCollector2, sessionHolder, taskRunnerRepository, resultCodes2, pingHelper, resultHandler, defaultSimProvider, networkContext);
            }

            case UPLOAD_SPEED: {
                // UPLOAD_SPEED takes the same inputs as DOWNLOAD_SPEED plus the container's
                // PayloadCompressor.
                Application application2 = components.getApplication();
                NetworkContext networkContext2 = getNetworkContext();
                ResultHandler resultHandler2 = getResultHandler();
                SessionHolder sessionHolder2 = getSessionHolder();
                TaskRunnerRepository taskRunnerRepository2 = components.getTaskRunnerRepository();
                DefaultSimProvider defaultSimProvider = components.getDefaultSimProvider();
                ResultCodes resultCodes3 = components.getResultCodes();
                VersionTypeCode versionTpeCode2 = components.getVersionTypeCode();
                ActivityManagerHelper activityManagerHelper2 = getActivityManagerHelper();
                PingHelper pingHelper2 = getPingHelper();
                PayloadCompressor payloadCompressor2 = components.getPayloadCompressor();
                NetworkUtil networkUtil3 = components.getNetworkUtil();
                DnsResolver dnsResolver2 = getDnsResolver();
                TestStorage storage2 = getStorage();
                TerminationHandle isTerminatedHandle2 = new TerminationHandle();
                StatsCollector statsCollector3 = getStatsCollector();

                // These 15 arguments follow a different order from DownloadSpeedTask's. For
                // example, networkContext comes second here and last there, so the two calls
                // cannot be copied into each other.
                return new UploadSpeedTask(application2, networkContext2, resultHandler2, sessionHolder2, taskRunnerRepository2, defaultSimProvider, resultCodes3, versionTpeCode2,
                        activityManagerHelper2, pingHelper2, payloadCompressor2, isTerminatedHandle2, dnsResolver2, networkUtil3, statsCollector3);
            }

            case LATENCY: {
                // Built like DOWNLOAD_SPEED. getPingHelper and getDnsResolver give this task its
                // own instances, and the cached helpers are shared.
                Application application3 = components.getApplication();
                NetworkContext networkContext3 = getNetworkContext();
                ResultCodes resultCodes4 = components.getResultCodes();
                DefaultSimProvider defaultSimProvider = components.getDefaultSimProvider();
                ResultHandler resultHandler3 = getResultHandler();
                SessionHolder sessionHolder3 = getSessionHolder();
                TaskRunnerRepository taskRunnerRepository3 = components.getTaskRunnerRepository();
                VersionTypeCode versionTpeCode3 = components.getVersionTypeCode();
                ActivityManagerHelper activityManagerHelper3 = getActivityManagerHelper();
                PingHelper pingHelper3 = getPingHelper();
                TestStorage storage3 = getStorage();
                TerminationHandle isTerminatedHandle3 = new TerminationHandle();
                DnsResolver dnsResolver3 = getDnsResolver();
                NetworkUtil networkUtil4 = components.getNetworkUtil();
                StatsCollector statsCollector4 = getStatsCollector();

                return new LatencyTask(application3, networkUtil4, activityManagerHelper3, dnsResolver3, versionTpeCode3, isTerminatedHandle3, statsCollector4, sessionHolder3, taskRunnerRepository3, resultCodes4, pingHelper3, resultHandler3, defaultSimProvider, networkContext3);
            }

            // Both send cases here and SEND_SINGLE_TASK_RESULT go through createSendTask, so they
            // share the cached heartbeat. They differ only in the result query and the type passed
            // in.
            case SEND_RESULTS:
                // Loads every stored result, whatever its tag.
                return createSendTask(TaskType.SEND_RESULTS, ResultQuery.AllResults.load());

                case SEND_DAILY_RESULTS: {
                    final TaskType resultType = TaskType.SEND_DAILY_RESULTS;
                    // Only results tagged "daily" are sent, under the SEND_DAILY_RESULTS type.
                    final List resultPaths = ResultQuery.TaggedResults.load("daily");
                    return createSendTask(resultType, resultPaths);
                }

            case SEND_SINGLE_TASK_RESULT: {
                TaskType resultType = TaskType.SEND_RESULTS;
                // The type used is SEND_RESULTS, not a type of its own. Only results tagged with
                // taskId are loaded, and this is the one branch that reads taskId.
                List resultPaths2 = ResultQuery.TaggedResults.load(taskId);
                return createSendTask(resultType, resultPaths2);
            }

            case SEND_MLVIS_LOGS: {
                // All these inputs are read from components before the INSTANCE block below. Only
                // the uploader and the request factory come from INSTANCE.
                Application application = components.getApplication();
                ApiConfigRepository apiConfigRepository = components.getApiConfigRepository();
                PayloadCompressor payloadCompressor = components.getPayloadCompressor();
                VersionTypeCode versionTpeCode = components.getVersionTypeCode();
                StatsCollector statsCollector = getStatsCollector();
                LastLocation location = components.getLastLocation();
                MonitorItemRepository monitorItemRepository = components.getMonitorItemRepository();
                ResultCodes resultCodes = components.getResultCodes();

                SdkContainer container = SdkContainer.INSTANCE;
                // The log uploader and the request factory are cached on SdkContainer.INSTANCE.
                // The other SendLogsTask inputs come from the factory's container.
                if (container.logUploader == null) {
                    Application uploaderApplication = container.getApplication();
                    AppInfoRepository appInfoRepository = container.getAppInfoRepository();
                    LogRepository logRepository = container.getLogRepository();
                    KeyValueStorage keyValueStorage = container.getKeyValueStorage();
                    // The file provider is built around the application and kept on INSTANCE. If
                    // it already exists from another path, the uploader receives that instance.
                    if (container.logFileProvider == null) {
                        container.logFileProvider = new LogFileProvider(container.getApplication());
                    }
                    PayloadCompressor uploaderPayloadCompressor = container.getPayloadCompressor();
                    if (container.logFormatter == null) {
                        container.logFormatter = new LogFormatter();
                    }
                    container.logUploader = new LogUploader(
                        uploaderApplication,
                        appInfoRepository,
                        logRepository,
                        keyValueStorage,
                        container.logFileProvider,
                        uploaderPayloadCompressor,
                        container.logFormatter
                    );
                }
                LogUploader logUploader = container.logUploader;

                // Checked separately from the uploader, so the factory is built on the first
                // SEND_MLVIS_LOGS task even when the uploader already existed.
                if (container.logRequestFactory == null) {
                    container.logRequestFactory = new LogRequestFactory(
                        container.getLogRepository(),
                        container.getAppInfoRepository(),
                        container.getConfigRepository(),
                        container.getPayloadCompressor()
                    );
                }
                LogRequestFactory logRequestFactory = container.logRequestFactory;

                // The task type is passed explicitly, not derived from taskName.
                return new SendLogsTask(
                    application,
                    apiConfigRepository,
                    location,
                    payloadCompressor,
                    versionTpeCode,
                    monitorItemRepository,
                    resultCodes,
                    logUploader,
                    logRequestFactory,
                    statsCollector,
                    TaskType.SEND_MLVIS_LOGS
                );
            }

            case HTTP_HEAD_LATENCY: {
                // Needs only the shared network context, so the first HTTP_HEAD_LATENCY task may
                // be the call that builds it through getNetworkContext.
                NetworkContext networkContext4 = getNetworkContext();
                VersionTypeCode versionTpeCode4 = components.getVersionTypeCode();
                StatsCollector statsCollector5 = getStatsCollector();
                return new HttpHeadLatencyTask(networkContext4, versionTpeCode4, statsCollector5);
            }

            case OPTIONAL_LOCATION: {
                // name() yields the constant's exact spelling, "OPTIONAL_LOCATION" here.
                String name = taskName.name();
                StatsCollector statsCollector6 = getStatsCollector();
                PermissionUtil permissionUtil2 = components.getPermissionUtil();
                VersionTypeCode versionTpeCode5 = components.getVersionTypeCode();
                // The enum constant's name becomes the task name, so renaming the constant changes
                // that string. Passing false here and true for VALID_LOCATION and
                // MANDATORY_LOCATION is the only difference between the location cases.
                return new LocationTask(name, false, permissionUtil2, versionTpeCode5, statsCollector6);
            }

            case FRESH_LOCATION_OR_WIFI_IP: {
                // Uses the same cached LocationProvider as CORE and PUBLIC_IP, obtained through
                // getLocationProvider.
                VersionTypeCode versionTpeCode6 = components.getVersionTypeCode();
                PermissionUtil permissionUtil3 = components.getPermissionUtil();
                LocationProvider locationProvider2 = getLocationProvider();
                StatsCollector statsCollector7 = getStatsCollector();
                return new FreshLocationOrWifiIpTask(versionTpeCode6, permissionUtil3, locationProvider2, statsCollector7);
            }

            case UDP: {
                // UDP takes no ResultHandler or SessionHolder, unlike the speed tests, and
                // receives the container's PayloadCompressor instead.
                Application application4 = components.getApplication();
                NetworkContext networkContext5 = getNetworkContext();
                VersionTypeCode versionTpeCode7 = components.getVersionTypeCode();
                StatsCollector statsCollector8 = getStatsCollector();
                PingHelper pingHelper4 = getPingHelper();
                TaskRunnerRepository taskRunnerRepository4 = components.getTaskRunnerRepository();
                PayloadCompressor payloadCompressor3 = components.getPayloadCompressor();
                TestStorage storage4 = getStorage();
                TerminationHandle isTerminatedHandle4 = new TerminationHandle();
                DnsResolver dnsResolver4 = getDnsResolver();
                NetworkUtil networkUtil5 = components.getNetworkUtil();
                // Ten positional arguments. The termination handle, DNS resolver and ping helper
                // passed here are new for this task.
                return new UdpTask(application4, networkContext5, versionTpeCode7, payloadCompressor3, taskRunnerRepository4, pingHelper4, isTerminatedHandle4, dnsResolver4, networkUtil5, statsCollector8);
            }

            // Both types build the same task; only the name taken from the constant differs.
            case VALID_LOCATION:
            case MANDATORY_LOCATION: {
                // name2 is "VALID_LOCATION" or "MANDATORY_LOCATION" depending on which constant
                // was switched on.
                String name2 = taskName.name();
                StatsCollector statsCollector9 = getStatsCollector();
                PermissionUtil permissionUtil4 = components.getPermissionUtil();
                VersionTypeCode versionTpeCode8 = components.getVersionTypeCode();
                return new LocationTask(name2, true, permissionUtil4, versionTpeCode8, statsCollector9);
            }

            case THROUGHPUT_DOWNLOAD: {
                // The throughput download, upload and ICMP tasks each take the same eight inputs,
                // in the same constructor order.
                Application application5 = components.getApplication();
                NetworkContext networkContext6 = getNetworkContext();
                VersionTypeCode versionTpeCode9 = components.getVersionTypeCode();
                StatsCollector statsCollector10 = getStatsCollector();
                TestStorage storage5 = getStorage();
                TerminationHandle isTerminatedHandle5 = new TerminationHandle();
                DnsResolver dnsResolver5 = getDnsResolver();
                PingHelper pingHelper5 = getPingHelper();
                NetworkUtil networkUtil6 = components.getNetworkUtil();
                return new ThroughputDownloadTask(application5, networkContext6, versionTpeCode9, statsCollector10, isTerminatedHandle5, dnsResolver5, pingHelper5, networkUtil6);
            }

            case VIDEO: {
                // VIDEO mixes three lifetimes: objects cached on components, objects cached on
                // SdkContainer.INSTANCE, and objects made new for this task, such as the data
                // fetcher and BatteryUtil.
                NetworkContext networkContext7 = getNetworkContext();
                AbstractSdkContainer component4 = components;
                // The runner is created with no arguments and cached on components, so VIDEO tasks
                // share one runner.
                if (component4.videoResultRunner == null) {
                    component4.videoResultRunner = new VideoResultRunner();
                }

                VideoResultRunner videoResultRunner = component4.videoResultRunner;

                VersionTypeCode versionTpeCode10 = components.getVersionTypeCode();
                TaskRunnerRepository taskRunnerRepository5 = components.getTaskRunnerRepository();
                StatsCollector statsCollector11 = getStatsCollector();
                ConfigRepository configRepository3 = components.getConfigRepository();

                AbstractSdkContainer component5 = SdkContainer.INSTANCE;
                if (component5.videoTestDependencies == null) {
                    // The same lazy telephonyManagerRepository as in CORE and getPingHelper, but
                    // here it is stored on SdkContainer.INSTANCE.
                    if (component5.telephonyManagerRepository == null) {
                        component5.telephonyManagerRepository =
                                new TelephonyManagerRepository(component5.getConfigRepository());
                    }
                    component5.videoTestDependencies = new VideoTestDependencies(
                            component5.telephonyManagerRepository,
                            component5.getAppInfoRepository(),
                            component5.getConfigRepository(),
                            component5.getLoggingNetworkUtil());
                }

                // Only the fields of the cached holder are reused; the fetcher built from them
                // below is new for each VIDEO task.
                VideoTestDependencies videoTestDependencies = component5.videoTestDependencies;

                // Bound to the SIM that getSimInfo picks at build time, which may be null.
                SimInfo simInfo = getSimInfo();
                TelephonyManagerRepository telephonyManagerRepository = videoTestDependencies.telephonyManagerRepository;
                AppInfoRepository appInfoRepository = videoTestDependencies.appInfoRepository;
                ConfigRepository configRepository4 = videoTestDependencies.configRepository;
                LoggingNetworkUtil loggingNetworkUtil = videoTestDependencies.loggingNetworkUtil;
                // The fetcher pairs the SIM chosen just now with the cached holder's fields.
                // getPingHelper below calls getSimInfo again, so the two can hold different SIMs
                // if data state changes in between.
                VideoDownloadDataFetcher videoDownloadDataFetcher = new VideoDownloadDataFetcher(
                    simInfo,
                    telephonyManagerRepository,
                    appInfoRepository,
                    configRepository4,
                    loggingNetworkUtil
                );

                LocationRepository locationRepository2 = components.getLocationRepository();
                DateTimeRepository dateTimeRepository3 = components.getDateTimeRepository();
                // A new BatteryUtil per task, built on the factory container's date-time
                // repository.
                BatteryUtil batteryUtil2 = new BatteryUtil(dateTimeRepository3);

                AbstractSdkContainer component6 = components;
                // The data usage helper is cached on components and shared by all VIDEO tasks.
                if (component6.videoDataUsageUtil == null) {
                    component6.videoDataUsageUtil = new VideoDataUsageUtil();
                }
                VideoDataUsageUtil videoDataUsageUtil = component6.videoDataUsageUtil;

                AbstractSdkContainer component7 = components;
                if (component7.videoConfigFetcher == null) {
                    // The store is created only while the fetcher is missing. It reads storage
                    // from the KeyValueStorageHolder, while the cache takes getKeyValueStorage().
                    VideoConfigStore videoConfigStore =
                            new VideoConfigStore(component7.getKeyValueStorageHolder().storage);
                    if (component7.videoConfigCache == null) {
                        component7.videoConfigCache = new VideoConfigCache(component7.getKeyValueStorage());
                    }
                    component7.videoConfigFetcher = new VideoConfigFetcher(videoConfigStore, component7.videoConfigCache);
                }
                VideoConfigFetcher videoConfigFetcher = component7.videoConfigFetcher;

                // The ApiConfig in hand when the task is built is passed in; the task is not given
                // the repository to look it up again.
                ApiConfig apiConfig = components.getApiConfigRepository().getApiConfig();

                // This date-time repository comes from INSTANCE, while the one behind BatteryUtil
                // above comes from components.
                DateTimeRepository dateTimeRepository4 = SdkContainer.INSTANCE.getDateTimeRepository();
                PermissionManager permissionManager = components.getPermissionManager();
                PingHelper pingHelper6 = getPingHelper();
                TestStorage storage6 = getStorage();
                TerminationHandle isTerminatedHandle6 = new TerminationHandle();
                DnsResolver dnsResolver6 = getDnsResolver();
                NetworkUtil networkUtil7 = components.getNetworkUtil();

                // The 18 arguments are positional, and apiConfig is the snapshot taken above.
                return new VideoTask(networkContext7, videoResultRunner, versionTpeCode10, taskRunnerRepository5, configRepository3,
                        videoDownloadDataFetcher, locationRepository2, batteryUtil2, videoDataUsageUtil, videoConfigFetcher, apiConfig,
                        permissionManager, dateTimeRepository4, statsCollector11, pingHelper6, isTerminatedHandle6, dnsResolver6,
                        networkUtil7);
            }

            case TRIM_DATABASE_TABLES: {
                // The DAO comes from SdkContainer.INSTANCE, not the factory's container.
                DatabaseItemDao databaseItemDao = SdkContainer.INSTANCE.getDatabaseItemDao();
                // The version code and stats collector still come from the factory's container.
                VersionTypeCode versionTpeCode11 = components.getVersionTypeCode();
                StatsCollector statsCollector13 = getStatsCollector();
                return new TrimDatabaseTablesTask(databaseItemDao, versionTpeCode11, statsCollector13);
            }

            case LOW_DATA_TRANSFER: {
                // The table repository comes from SdkContainer.INSTANCE, not the factory's
                // container.
                TableRepository tableRepository = SdkContainer.INSTANCE.getTableRepository();
                VersionTypeCode versionTpeCode12 = components.getVersionTypeCode();
                StatsCollector statsCollector15 = getStatsCollector();
                return new LowDataTransferTask(tableRepository, versionTpeCode12, statsCollector15);
            }

            case SCHEDULER_INFO: {
                // Takes only the stats collector, the task runner repository and the version code,
                // in that constructor order.
                StatsCollector statsCollector7 = getStatsCollector();
                    TaskRunnerRepository taskRunnerRepository5 = components.getTaskRunnerRepository();
                    VersionTypeCode versionTpeCode10 = components.getVersionTypeCode();

                    return new SchedulerInfoTask(statsCollector7, taskRunnerRepository5, versionTpeCode10);
            }

            case THROUGHPUT_UPLOAD: {
                // Built the same way as THROUGHPUT_DOWNLOAD, with its own termination handle, DNS
                // resolver and ping helper.
                Application application8 = components.getApplication();
                    NetworkContext networkContext9 = getNetworkContext();
                    VersionTypeCode versionTpeCode13 = components.getVersionTypeCode();
                    StatsCollector statsCollector16 = getStatsCollector();
                    TestStorage storage7 = getStorage();
                    TerminationHandle isTerminatedHandle7 = new TerminationHandle();
                    DnsResolver dnsResolver7 = getDnsResolver();
                    PingHelper pingHelper7 = getPingHelper();
                    NetworkUtil networkUtil8 = components.getNetworkUtil();

                    return new ThroughputUploadTask(application8, networkContext9, versionTpeCode13, statsCollector16, isTerminatedHandle7, dnsResolver7, pingHelper7, networkUtil8);
            }

            case THROUGHPUT_SERVER_RESPONSE: {
                // Same as the other throughput tasks, plus a PermissionUtil that is passed just
                // before the network util.
                Application application9 = components.getApplication();
                    NetworkContext networkContext10 = getNetworkContext();
                    VersionTypeCode versionTpeCode14 = components.getVersionTypeCode();
                    StatsCollector statsCollector17 = getStatsCollector();
                    TestStorage storage8 = getStorage();
                    TerminationHandle isTerminatedHandle8 = new TerminationHandle();
                    DnsResolver dnsResolver8 = getDnsResolver();
                    PingHelper pingHelper8 = getPingHelper();
                    PermissionUtil permissionUtil6 = components.getPermissionUtil();
                    NetworkUtil networkUtil9 = components.getNetworkUtil();

                    return new ThroughputServerResponseTask(application9, networkContext10, versionTpeCode14, statsCollector17, isTerminatedHandle8, dnsResolver8, pingHelper8, permissionUtil6, networkUtil9);
            }

            case FLUSH_CONNECTION_INFO: {
                // Like DAILY and WIFI_SCAN, this case reads the SDK version code once at build
                // time and passes it as an int.
                VersionTypeCode versionTpeCode17 = components.getVersionTypeCode();
                NetworkUtil networkUtil12 = components.getNetworkUtil();
                StatsCollector statsCollector20 = getStatsCollector();
                AppManager appManager7 = components.getAppManager();
                ConfigRepository configRepository9 = components.getConfigRepository();

                int sdkVersionCode = AbstractSdkContainer.getSdkVersionCode();

                return new FlushConnectionInfoTask(versionTpeCode17, networkUtil12, statsCollector20, appManager7, configRepository9, sdkVersionCode);
            }

            case THROUGHPUT_ICMP: {
                // Same eight inputs and order as THROUGHPUT_DOWNLOAD.
                Application application10 = components.getApplication();
                NetworkContext networkContext11 = getNetworkContext();
                VersionTypeCode versionTpeCode15 = components.getVersionTypeCode();
                StatsCollector statsCollector18 = getStatsCollector();
                TestStorage storage10 = getStorage();
                TerminationHandle isTerminatedHandle10 = new TerminationHandle();
                DnsResolver dnsResolver10 = getDnsResolver();
                PingHelper pingHelper10 = getPingHelper();
                NetworkUtil networkUtil10 = components.getNetworkUtil();

                return new ThroughputIcmpTask(application10, networkContext11, versionTpeCode15, statsCollector18, isTerminatedHandle10, dnsResolver10, pingHelper10, networkUtil10);
            }

            case WIFI_SCAN: {
                // The listener, result handler and scheduler are cached on components. The other
                // inputs come from getters or getStatsCollector.
                VersionTypeCode versionTpeCode20 = components.getVersionTypeCode();
                StatsCollector statsCollector23 = getStatsCollector();
                PermissionUtil permissionUtil7 = components.getPermissionUtil();
                TaskItemFetcher taskItemFetcher = components.getTaskItemFetcher();
                ConfigRepository configRepository11 = components.getConfigRepository();
                AppManager appManager8 = components.getAppManager();

                int sdkVersionCode = AbstractSdkContainer.getSdkVersionCode();

                NetworkUtil networkUtil13 = components.getNetworkUtil();

                AbstractSdkContainer component6 = components;
                // The listener is built once around the container's WifiManager and reused by
                // every WIFI_SCAN task.
                if (component6.wifiScanListener == null) {
                    component6.wifiScanListener = new WifiScanListener(component6.getWifiManager());
                }

                WifiScanListener wifiScanListener = component6.wifiScanListener;
                AbstractSdkContainer component7 = components;
                if (component7.wifiScanResultHandler == null) {
                    component7.wifiScanResultHandler = new WifiScanResultHandler();
                }

                WifiScanResultHandler wifiScanResultHandler = component7.wifiScanResultHandler;
                AbstractSdkContainer component8 = components;
                if (component8.wifiScanScheduler == null) {
                    component8.wifiScanScheduler = new WifiScanScheduler();
                }

                WifiScanScheduler wifiScanScheduler = component8.wifiScanScheduler;

                // These 11 arguments are positional; sdkVersionCode is the only int among them.
                return new WifiScanTask(
                    versionTpeCode20, permissionUtil7, taskItemFetcher,
                    configRepository11, appManager8, sdkVersionCode, statsCollector23, networkUtil13,
                    wifiScanListener, wifiScanResultHandler, wifiScanScheduler
                );
            }

            case WIFI_INFORMATION_ELEMENTS: {
                ConfigRepository configRepository13 = components.getConfigRepository();
                VersionTypeCode versionTpeCode22 = components.getVersionTypeCode();

                // Here the WifiManager goes to the task directly, while WIFI_SCAN hands it over
                // only inside the cached WifiScanListener.
                WifiManager wifiManager9 = components.getWifiManager();
                AbstractSdkContainer component9 = components;
                // These are the same handler and scheduler instances WIFI_SCAN uses, since both
                // cases read and fill the same container fields.
                if (component9.wifiScanResultHandler == null) {
                    component9.wifiScanResultHandler = new WifiScanResultHandler();
                }
                WifiScanResultHandler wifiScanResultHandler2 = component9.wifiScanResultHandler;

                AbstractSdkContainer component10 = components;
                if (component10.wifiScanScheduler == null) {
                    component10.wifiScanScheduler = new WifiScanScheduler();
                }
                WifiScanScheduler wifiScanScheduler2 = component10.wifiScanScheduler;

                StatsCollector statsCollector27 = getStatsCollector();

                return new WifiInformationElementsTask(
                        configRepository13,
                        versionTpeCode22,
                        wifiManager9,
                        wifiScanResultHandler2,
                        wifiScanScheduler2,
                        statsCollector27
                );
            }

            case PUBLIC_IP: {
                // Shares the cached LocationProvider and the container's PhoneIdChangedStrategy
                // with CORE.
                LocationProvider locationProvider3 = getLocationProvider();
                    VersionTypeCode versionTpeCode23 = components.getVersionTypeCode();
                    ResultCodes resultCodes17 = components.getResultCodes();
                    StatsCollector statsCollector28 = getStatsCollector();
                    PhoneIdChangedStrategy phoneIdChangedStrategy2 = components.getPhoneIdChangedStrategy();

                    return new PublicIpTask(locationProvider3, versionTpeCode23, resultCodes17, phoneIdChangedStrategy2, statsCollector28);
            }

            case REFLECTION: {
                // Only the stats collector is passed. The ReflectionRepository cached for CORE is
                // not used here.
                StatsCollector statsCollector29 = getStatsCollector();
                return new ReflectionTask(statsCollector29);
            }

            case CONNECTIVITY_ASSISTANT: {
                AbstractSdkContainer component11 = components;
                // The runner and the stats provider under it are built once per container. On
                // later CONNECTIVITY_ASSISTANT tasks the cast below is not run again.
                if (component11.connectivityAssistantResultRunner == null) {
                    TaskRunnerRepository taskRunnerRepository = component11.getTaskRunnerRepository();
                    AbstractSdkContainer component17 = components;
                    if (component17.connectivityStatsProvider == null) {
                        // The cast requires the task stats repository to be a
                        // TaskStatsRepositoryImpl. Any other implementation throws
                        // ClassCastException the first time a CONNECTIVITY_ASSISTANT task is
                        // created.
                        component17.connectivityStatsProvider = new ConnectivityStatsProvider(
                                (TaskStatsRepositoryImpl) component17.getTaskStatsRepository());
                    }
                    component11.connectivityAssistantResultRunner = new ConnectivityAssistantResultRunner(
                            taskRunnerRepository, component11.connectivityStatsProvider, component11.getAppInfoRepository());
                }

                ConnectivityAssistantResultRunner connectivityAssistantResultRunner =
                        component11.connectivityAssistantResultRunner;

                StatsCollector statsCollector43 = getStatsCollector();
                    VersionTypeCode versionTpeCode34 = components.getVersionTypeCode();

                    AbstractSdkContainer component13 = components;
                    // The check strategy is created with no arguments and cached separately from
                    // the runner.
                    if (component13.connectivityAssistantCheckStrategy == null) {
                        component13.connectivityAssistantCheckStrategy = new ConnectivityAssistantCheckStrategy();
                    }
                    ConnectivityAssistantCheckStrategy connectivityAssistantCheckStrategy =
                            component13.connectivityAssistantCheckStrategy;
                    return new ConnectivityAssistantTask(connectivityAssistantResultRunner, versionTpeCode34, components.getApplication(),
                            connectivityAssistantCheckStrategy, statsCollector43);
            }

            case TRACEROUTE: {
                VersionTypeCode versionTpeCode24 = components.getVersionTypeCode();

                // A new UrlSanitizer for each TRACEROUTE task; it is not cached on any container.
                UrlSanitizer urlSanitizer = new UrlSanitizer();

                TestStorage storage9 = getStorage();
                TerminationHandle isTerminatedHandle9 = new TerminationHandle();
                DnsResolver dnsResolver9 = getDnsResolver();
                PingHelper pingHelper9 = getPingHelper();
                TaskRunnerRepository taskRunnerRepository7 = components.getTaskRunnerRepository();
                NetworkUtil networkUtil14 = components.getNetworkUtil();
                PayloadCompressor payloadCompressor5 = components.getPayloadCompressor();
                StatsCollector statsCollector30 = getStatsCollector();

                // Nine positional arguments; the payload compressor comes after the task runner
                // repository.
                return new TracerouteTask(
                    versionTpeCode24,
                    urlSanitizer,
                    isTerminatedHandle9,
                    dnsResolver9,
                    pingHelper9,
                    taskRunnerRepository7,
                    payloadCompressor5,
                    networkUtil14,
                    statsCollector30
                );
            }

            default:
                // Reached for any TaskType without a case above, so a new constant needs its own
                // case or task creation fails here. A null taskName throws NullPointerException at
                // the switch before this point.
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Created once per container and handed to every speed and latency task.
     */
    public final ActivityManagerHelper getActivityManagerHelper() {
        // Built from the container's ResultCodes and DefaultSimProvider on first use, and then
        // returned unchanged.
        AbstractSdkContainer component = components;

        if (component.activityManagerHelper == null) {
            component.activityManagerHelper = new ActivityManagerHelper(component.getResultCodes(), component.getDefaultSimProvider());
        }

        return component.activityManagerHelper;
    }

    /**
     * Each resolver holds the PermissionManager and ThreadFactory that the container's getters
     * return at the time of the call.
     */
    public final DnsResolver getDnsResolver() {
        // Unlike most getters here, this builds a new resolver on every call, so no two tasks
        // share one.
        return new DnsResolver(
                components.getPermissionManager(),
                components.getThreadFactory());
    }

    /**
     * Picks the SIM used for pinging and for video data. The result may be null when no SIM in the
     * map reports a connected data state. Callers that build per-task objects from it call this
     * each time, so they see the current SIM.
     */
    public final SimInfo getSimInfo() {
        SimInfo simInfoCandidate;

        // Mode 1 takes the SIM that holds the default data subscription; every other mode scans
        // the known SIMs instead. The cast requires the repository to be an AppInfoRepositoryImpl
        // and throws ClassCastException for any other implementation.
        if (((AppInfoRepositoryImpl) components.getAppInfoRepository()).sdkConfig.taskConfig.networkConfig.simSelectionMode == 1) {
            // In mode 1 the SIM is found by the default data subscription, with no check of its
            // data state, unlike the scan in the other branch.
            return components.getSimInfoRepository().getSimInfo(components.getSubscriptionRepository().getDefaultDataSubscription());
        } else {
            // First SIM whose data state is DATA_CONNECTED, or null when none is
            Iterator it = components.getSimInfoRepository().simInfoBySubscription.values().iterator();
            // For example, with three SIMs whose states are disconnected, connected and connected,
            // the loop stops on the second SIM and returns it. If none is connected, it ends with
            // null.
            do {
                boolean hasNext = it.hasNext();
                // Reset at the start of every step, so running off the end of the iterator leaves
                // null, and that null is what the method returns.
                simInfoCandidate = null;
                if (hasNext) {
                    simInfoCandidate = (SimInfo) it.next();

                    Integer num = null;
                    // A SecurityException from getDataState leaves num null, so that SIM counts as
                    // not connected and the scan moves on instead of failing.
                    try {
                        TelephonyManager telephonyManager = simInfoCandidate.telephonyManager;
                        // A SIM without a TelephonyManager also leaves num null and is skipped
                        // like a disconnected one.
                        if (telephonyManager != null) {
                            num = Integer.valueOf(telephonyManager.getDataState());
                        }
                    } catch (SecurityException e) {
                    }
                    if (num != null && num.intValue() == TelephonyManager.DATA_CONNECTED) {
                        break;
                    }
                } else {
                    break;
                }
            } while (true);

            // Holds the connected SIM on the break inside the loop, or null after the break taken
            // when the iterator is exhausted.
            return simInfoCandidate;
        }
    }

    /**
     * Created once per container. The source resolver is built first when missing, so the provider
     * and later users share it.
     */
    public final LocationProvider getLocationProvider() {
        AbstractSdkContainer component = components;
        // Once it is set, later calls return the cached provider without reading the app info or
        // schedule repository again.
        if (component.locationProvider == null) {
            AppInfoRepository appInfoRepository = component.getAppInfoRepository();
            // The resolver is kept in its own field around the container's NetworkInfoProvider, so
            // it survives even if locationProvider is cleared.
            if (component.locationSourceResolver == null) {
                component.locationSourceResolver = new LocationSourceResolver(component.getNetworkInfoProvider());
            }
            component.locationProvider = new LocationProvider(
                    appInfoRepository,
                    component.locationSourceResolver,
                    component.getScheduleRepository());
        }
        return component.locationProvider;
    }

    /**
     * Created once per container. Every task that asks for storage gets the same instance.
     */
    public final TestStorage getStorage() {
        AbstractSdkContainer component = components;
        // TestStorage takes no constructor arguments, so the first caller fixes the single
        // instance for this container.
        if (component.testStorage == null) {
            component.testStorage = new TestStorage();
        }
        return component.testStorage;
    }

    /**
     * Created once per container. Every task built here reports to this single collector.
     */
    public final StatsCollector getStatsCollector() {
        AbstractSdkContainer component = components;
        // Each of the many calls in createTask passes through this check, so all of them get the
        // same collector.
        if (component.statsCollector == null) {
            component.statsCollector = new StatsCollector();
        }
        return component.statsCollector;
    }

    /**
     * Created once per container and shared by the download, upload and latency tasks.
     */
    public final SessionHolder getSessionHolder() {
        AbstractSdkContainer component = components;
        // Created with no arguments on the first speed or latency task and reused after that.
        if (component.sessionHolder == null) {
            component.sessionHolder = new SessionHolder();
        }
        return component.sessionHolder;
    }

    /**
     * The holder and its provider are cached on the container. Only the PingHelper returned at the
     * end is new per call.
     */
    public final PingHelper getPingHelper() {
        AbstractSdkContainer component = components;
        // The holder and the provider have separate fields, so a provider left from an earlier
        // build is wrapped without being rebuilt.
        if (component.pingTargetProviderHolder == null) {
            if (component.pingTargetProvider == null) {
                AppInfoRepository appInfoRepository = component.getAppInfoRepository();
                // The same lazy chain as in CORE. If CORE ran first, both telephony levels already
                // exist and are reused here.
                if (component.telephonyCellRepository == null) {
                    if (component.telephonyManagerRepository == null) {
                        component.telephonyManagerRepository =
                                new TelephonyManagerRepository(component.getConfigRepository());
                    }
                    component.telephonyCellRepository = new TelephonyCellRepository(
                            component.telephonyManagerRepository,
                            component.getConfigRepository(),
                            component.getLoggingNetworkUtil());
                }
                // The provider pairs the container's AppInfoRepository with the shared
                // TelephonyCellRepository.
                component.pingTargetProvider = new PingTargetProvider(appInfoRepository, component.telephonyCellRepository);
            }
            component.pingTargetProviderHolder = new PingTargetProviderHolder(component.pingTargetProvider);
        }
        PingTargetProviderHolder pingTargetProviderHolder = component.pingTargetProviderHolder;
        // The provider chain is cached but the PingHelper is not. Each call wraps the SIM that
        // getSimInfo picks at that moment, which may be null.
        SimInfo simInfo = getSimInfo();
        return new PingHelper(simInfo, pingTargetProviderHolder.pingTargetProvider);
    }

    /**
     * Created once per container around its PayloadCompressor and shared by the speed and latency
     * tasks.
     */
    public final ResultHandler getResultHandler() {
        AbstractSdkContainer component = components;
        // The handler wraps the PayloadCompressor returned when it is first built, and that
        // compressor is kept for later calls.
        if (component.resultHandler == null) {
            component.resultHandler = new ResultHandler(component.getPayloadCompressor());
        }

        return component.resultHandler;
    }

    public final NetworkContext getNetworkContext() {
        AbstractSdkContainer container = components;

        // Built once per container and shared by every network-measuring task. The location,
        // battery, timer, counter and buffer helpers below are created only on this first build,
        // not once per task.
        if (container.networkContext == null) {
            // The first network task built triggers this whole block. Every later one receives the
            // finished context, so changes to this wiring apply only to a new container.
            Application application = container.getApplication();
            TaskItemFetcher taskItemFetcher = container.getTaskItemFetcher();
            if (container.networkTypeDetector == null) {
                // The default SIM's telephony manager is read here and again for the context
                // itself. Both reads are fixed into the cached NetworkContext, so a later change
                // of default SIM is not seen while container.networkContext stays set.
                TelephonyManager detectorTelephonyManager =
                        container.getDefaultSimProvider().getSimInfo().telephonyManager;
                container.networkTypeDetector = new NetworkTypeDetector(
                        container.getApplication(),
                        detectorTelephonyManager,
                        container.getTaskItemFetcher(),
                        container.getConfigRepository(),
                        container.getNetworkInfoProvider(),
                        container.getAppManager());
            }
            // The provider and its RadioInfoCache are cached in separate fields, and the cache is
            // built on the container's KeyValueStorage.
            if (container.radioInfoProvider == null) {
                PermissionManager permissionManager = container.getPermissionManager();
                if (container.radioInfoCache == null) {
                    container.radioInfoCache = new RadioInfoCache(container.getKeyValueStorage());
                }
                container.radioInfoProvider = new RadioInfoProvider(
                        permissionManager,
                        container.radioInfoCache,
                        container.getNetworkInfoProvider());
            }
            ResultCodes resultCodes = container.getResultCodes();
            TelephonyManager telephonyManager = container.getDefaultSimProvider().getSimInfo().telephonyManager;
            ConfigRepository configRepository = container.getConfigRepository();
            // One ConnectionTracker per container, shared through the context by all network
            // tasks.
            if (container.connectionTracker == null) {
                container.connectionTracker = new ConnectionTracker();
            }
            KeyValueStorage keyValueStorage = container.getKeyValueStorage();
            AppManager appManager = container.getAppManager();
            ThreadFactory threadFactory = container.getThreadFactory();
            // Both requesters are built from the same two getters, getConnectionFactory and
            // getAppInfoRepository, but are cached in separate fields.
            if (container.httpRequester == null) {
                container.httpRequester = new HttpRequester(container.getConnectionFactory(), container.getAppInfoRepository());
            }
            if (container.httpHeadRequester == null) {
                container.httpHeadRequester =
                        new HttpHeadRequester(container.getConnectionFactory(), container.getAppInfoRepository());
            }
            // The timestamp provider is cached on the container around its DateTimeRepository.
            if (container.timestampProvider == null) {
                container.timestampProvider = new TimestampProvider(container.getDateTimeRepository());
            }
            // These four location helpers each get the container's LocationRepository. They are
            // made fresh, but only while the context is missing, so one set exists per cached
            // context.
            LocationAttacher locationAttacher = new LocationAttacher(container.getLocationRepository());
            LocationFormatter locationFormatter = new LocationFormatter(container.getLocationRepository());
            LocationTagger locationTagger = new LocationTagger(container.getLocationRepository());
            LocationStamper locationStamper = new LocationStamper(container.getLocationRepository());
            BatteryStateAttacher batteryStateAttacher =
                    new BatteryStateAttacher(new BatteryUtil(container.getDateTimeRepository()));
            TransferTimer transferTimer = new TransferTimer();
            ByteCounter byteCounter = new ByteCounter();
            BufferPool bufferPool = new BufferPool();
            // The 22 arguments are positional, and their order differs from construction order.
            // For example, batteryStateAttacher comes before locationAttacher, and byteCounter
            // before transferTimer.
            container.networkContext = new NetworkContext(
                    application,
                    taskItemFetcher,
                    container.networkTypeDetector,
                    container.radioInfoProvider,
                    resultCodes,
                    telephonyManager,
                    configRepository,
                    container.connectionTracker,
                    keyValueStorage,
                    appManager,
                    threadFactory,
                    container.httpRequester,
                    container.httpHeadRequester,
                    container.timestampProvider,
                    batteryStateAttacher,
                    locationAttacher,
                    byteCounter,
                    transferTimer,
                    bufferPool,
                    locationStamper,
                    locationFormatter,
                    locationTagger);
        }

        // Non-null on every return, since the block above fills the field whenever it was missing.
        return container.networkContext;
    }
}
