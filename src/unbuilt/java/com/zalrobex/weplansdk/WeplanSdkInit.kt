/*
 * Starts and stops a background SDK. A staged builder collects a context, client id and client
 * secret, and then start validates the credentials asynchronously. On a successful response, start
 * stores an enabled flag, schedules a heartbeat and runs a chain of notification, OS, country and
 * location checks that either starts the SDK receiver or reports a typed init error. Listeners sit
 * in a list shared by this singleton and are invoked on the main thread for both errors and
 * successful init. The process helpers read ActivityManager's process and service lists to tell
 * whether code runs in the SDK's own process.
 */
package com.zalrobex.weplansdk

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.telephony.TelephonyManager
import android.util.Log

import com.zalrobex.sdk.core.R
import com.zalrobex.sdk.core.broadcast.receiver.HeartbeatReceiver
import com.zalrobex.sdk.core.broadcast.receiver.SdkReceiver
import com.zalrobex.sdk.core.domain.notification.controller.SdkNotificationKind
import com.zalrobex.sdk.core.permissions.model.SdkPermission
import com.zalrobex.sdk.core.repository.identity.device.OSVersionUtils
import com.zalrobex.sdk.profile.PartnerNotification
import com.zalrobex.sdk.profile.SdkPartnerProfile
import com.zalrobex.utils.async.doAsync
import com.zalrobex.utils.async.uiThread
import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.utils.date.WeplanDateUtils

object WeplanSdkInit {

    /**
     * Caches the security-patch result: it is null until isSecurityPatchBeforeCutoff first runs
     * and is then reused for the rest of the process lifetime.
     */
    private var securityPatchValid: Boolean? = null
    /**
     * Preferences are resolved from the given context on every call, so this singleton never
     * stores a Context.
     */
    private val preferencesProvider: (Context) -> SdkPreferences = { SdkClient.get(it).preferences() }

    /**
     * Only isSdkProcess(checkProcess = false) sets this flag, and nothing here resets it; once it
     * is set, canRunInProcess returns true even for a custom Application class.
     */
    private var skipProcessCheck = false

    /**
     * Shared by InitBuilder.withCallback and the add/remove listener methods. withCallback adds
     * without the contains check that addSdkInitListener performs, so the same callback can be
     * added twice.
     */
    private val initCallbacks = mutableListOf<WeplanSdkCallback>()

    @Deprecated("Not needed as long as Sdk Process is verified")
    fun init(context: Context) {
        // no-op
    }
    /**
     * Clears the flag off the main thread and writes only if it is currently set. Afterwards, on
     * the UI thread, it stops the SDK receiver only when some process whose name contains the
     * service name is running.
     */
    fun disable(context: Context) {
        doAsync {
            if(isEnabled(context)){
                setSdkEnabled(context, false)
            }
            uiThread {
                if(isSdkProcessActive(context)){
                    SdkReceiver.stopSdk(context)
                }
            }
        }
    }

    /**
     * Entry to the staged builder: withContext, then withClientId, then withClientSecret, then
     * optional withCallback calls, then start. Each step only exposes the next one, so start can't
     * be reached without both credentials.
     */
    fun withContext(context: Context): InitContextStep {
        return InitContextStep(context)
    }

    class InitContextStep(private val context: Context) {
        fun withClientId(clientId: String): InitClientIdStep {
            return InitClientIdStep(context, clientId = clientId)
        }
    }

    class InitClientIdStep(private val context: Context, private val clientId: String){

        fun withClientSecret(clientSecret: String): InitBuilder {
            return InitBuilder(context, clientId = clientId, clientSecret = clientSecret)
        }
    }

    class InitBuilder(private val context: Context, private val clientId: String, private val clientSecret: String) {

        /**
         * Adds the callback to the singleton's shared list, so it outlives this builder and also
         * receives later notifications such as those from notifySdkInitOk.
         */
        fun withCallback(callback: WeplanSdkCallback) : InitBuilder {
            initCallbacks.add(callback)
            return this
        }

        /**
         * A failed process check only logs a warning, and initialization still continues.
         * Exceptions thrown synchronously are logged and swallowed, so callers learn about
         * outcomes only through the callbacks.
         */
        fun start() {
            try {
                if(!canRunInProcess(context)){
                    logCustomApplicationWarning(context)
                }

                runInitWithVerification()
            } catch (e: Exception) {
                Logger.error(LogTag.sdk, "Error initializing Sdk", e)
            }
        }

        private fun logCustomApplicationWarning(context: Context) {
            // The simple name is interpolated into the sample Application code that the warning
            // prints.
            val customClass = context.applicationContext.javaClass.simpleName
            Log.w("WeplanSdk", "Custom Application class detected (${customClass})." +
                    " Weplan Sdk runs in a separated process. Encapsulate code in $customClass like example below to ensure the code is executed only in ${context.applicationInfo.packageName} process:\n" +
                    "/* Example Code in Kotlin */\n" +
                    "class ${customClass} : Application() {\n" +
                    "\n" +
                    "  override fun onCreate() {\n" +
                    "    super.onCreate()\n" +
                    "\n" +
                    "    if(!WeplanSdk.isSdkProcess(this)) {\n" +
                    "      /* All your code goes here! */\n" +
                    "    }\n" +
                    "  }\n" +
                    "}")
        }

        /**
         * The result arrives asynchronously through the success or error lambda.
         * setSdkEnabled(true) and heartbeat scheduling run before isValid is inspected, so they
         * happen for both valid and invalid credentials.
         */
        private fun runInitWithVerification() {
            val credentialsValidator = SdkClient.get(context).validator()
            credentialsValidator.validate(
                clientId = clientId,
                clientSecret = clientSecret,
                success = { isValid ->
                    setSdkEnabled(context, true)
                    HeartbeatReceiver.schedule(context)
                    if(isValid) {
                        // Branches are tested in order, and the first match ends the callback. For
                        // example, on Android 14 with target 34 and no notification permission,
                        // the reported error is MissingNotificationPermission even if location is
                        // also missing.
                        when {
                            requiresNotificationPermission() -> {
                                notifySdkInitError(context, clientId, SdkInitError.MissingNotificationPermission)
                                return@validate
                            }
                            !isValidOsVersion(context) -> {
                                notifySdkInitError(context, clientId, SdkInitError.InvalidOsVersion)
                                return@validate
                            }
                            !isValidCountry(context) -> {
                                notifySdkInitError(context, clientId, SdkInitError.InvalidCountry)
                                return@validate
                            }
                            // Only this branch actually starts the SDK. It needs fine or
                            // background permission together with background conditions, or else a
                            // device location fallback.
                            hasAnyLocationAccess() -> {
                                SdkReceiver.startSdk(context)
                                return@validate
                            }
                            // Reached when background conditions hold but the previous branch
                            // failed, which means neither location permission is granted and no
                            // fallback exists. The background permission is then reported before
                            // the fine permission.
                            areBackgroundLocationConditionsAvailable(context) -> {
                                if(!hasBackgroundLocation()) {
                                    notifySdkInitError(context, clientId, SdkInitError.MissingBackgroundLocation)
                                    return@validate
                                }

                                if(!hasFineLocation()) {
                                    notifySdkInitError(context, clientId, SdkInitError.MissingFineLocation)
                                    return@validate
                                }
                                return@validate
                            }
                        }

                        // If this is reached, then no permissions from all options was enabled
                        notifySdkInitError(context, clientId, SdkInitError.MissingLocationPermission)
                    } else {
                        // Reached when the validator answers but rejects the credentials. Failures
                        // in the validation call itself go to the error lambda and become
                        // ServiceFailure.
                        notifySdkInitError(context, clientId, SdkInitError.InvalidCredentials)
                    }
                },
                error = {
                    notifySdkInitError(context, clientId, SdkInitError.ServiceFailure)
                }
            )
        }
        private fun hasFineLocation(): Boolean {
            return AndroidEnv.permissions(context).hasFineLocation()
        }

        private fun hasBackgroundLocation(): Boolean {
            return AndroidEnv.permissions(context).hasBackgroundLocation()
        }

        /**
         * Example: fine location is granted but background conditions are unavailable, so the
         * result is false unless the device has a location fallback.
         */
        private fun hasAnyLocationAccess(): Boolean {
            return ((hasFineLocation() || hasBackgroundLocation()) && areBackgroundLocationConditionsAvailable(context)) || DeviceRestrictions(context).hasLocationFallback()
        }

        /**
         * True only on Android 14 or later when the app targets API 34 or higher and holds neither
         * notification permission nor notification access.
         */
        private fun requiresNotificationPermission(): Boolean {
            return OSVersionUtils.isGreaterOrEqualThanU() && (AndroidEnv.targetSdk(context) >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) && (!AndroidEnv.permissions(context).hasNotificationPermission() && !AndroidEnv.permissions(context).hasNotificationAccess())
        }
    }

    /**
     * True when the app uses the plain Application class, or when the process check has been
     * skipped through isSdkProcess.
     */
    private fun canRunInProcess(context: Context): Boolean {
        return !isCustomApplication(context) || skipProcessCheck
    }

    /**
     * Compares fully qualified class names, so any subclass of Application counts as custom.
     */
    private fun isCustomApplication(context: Context): Boolean {
        return context.applicationContext.javaClass.name != Application::class.java.name
    }

    /**
     * Synchronous counterpart to the start chain. It reads the stored enabled flag and also
     * accepts coarse location, which start never checks. The Android 14 notification rule is
     * applied here through isValidOsVersion.
     */
    fun canInitSdk(context: Context, checkProcess: Boolean = true): Boolean {
        return isEnabled(context) &&
            isValidOsVersion(context) &&
            isValidCountry(context) &&
            ((PermissionChecker.hasPermission(context, SdkPermission.ACCESS_FINE_LOCATION) || PermissionChecker.hasPermission(context, SdkPermission.ACCESS_COARSE_LOCATION) || DeviceRestrictions(context).hasLocationFallback()) && areBackgroundLocationConditionsAvailable(context))
    }

    /**
     * Before Oreo the result is true without reading the patch level. From Oreo on, the security
     * patch string is parsed and compared with a fixed UTC millisecond instant minus one day.
     * Whichever value is computed gets cached.
     */
    private fun isSecurityPatchBeforeCutoff() : Boolean {
        return this.securityPatchValid ?: when {
            !OSVersionUtils.isGreaterOrEqualThanOreo() -> true
            else -> {
                val cutoffDate = WeplanDate(1622505600000, "UTC").minusDays(1)
                WeplanDate(Build.VERSION.SECURITY_PATCH).isBefore(cutoffDate)
            }
        }.also {
            this.securityPatchValid = it
        }
    }

    /**
     * Returns true immediately below Android 11 or when the target is below Q; for example, an
     * Android 11 device running an app that targets 28 returns true. It also returns true on Q or
     * later when notification access is held. Otherwise it defers to LocationRules.
     */
    internal fun areBackgroundLocationConditionsAvailable(context: Context): Boolean {
        return if (!OSVersionUtils.isGreaterOrEqualThanR() || AndroidEnv.targetSdk(context) < Build.VERSION_CODES.Q) true else if (OSVersionUtils.isGreaterOrEqualThanQ() && AndroidEnv.permissions(context).hasNotificationAccess()) true else LocationRules.instance.get().isAvailable()
    }

    /**
     * Date utilities are initialized before the cached check parses the patch date.
     */
    fun isValidSecurityPatch(context: Context): Boolean {
        WeplanDateUtils.init(context)
        return isSecurityPatchBeforeCutoff()
    }

    /**
     * On API 26 and 27 it defers to device restrictions. On Android 14 or later with target 34 or
     * higher, it requires notification permission or notification access. Every other version
     * passes.
     */
    internal fun isValidOsVersion(context: Context): Boolean {
        return when {
            Build.VERSION.SDK_INT == Build.VERSION_CODES.O || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1 -> {
                DeviceRestrictions(context).isSupportedOsVersion()
            }

            OSVersionUtils.isGreaterOrEqualThanU() && AndroidEnv.targetSdk(context) >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> {
                AndroidEnv.permissions(context).hasNotificationPermission() || AndroidEnv.permissions(context).hasNotificationAccess()
            }

            else -> true
        }
    }

    /**
     * Returns false when the key has never been written.
     */
    fun isEnabled(context: Context): Boolean {
        return preferencesProvider(context).getBooleanPreference(ENABLED_KEY, false)
    }

    fun getUserId(context: Context): String = SdkIdentity.instance.userId(context)

    /**
     * Passing Int.MAX_VALUE asks for every running service. A match is made on the class name
     * supplied by the service registry.
     */
    internal fun isSdkServiceRunning(context: Context): Boolean {
        with(context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager) {
            val serviceClassName = SdkServiceRegistry.instance.get().name
            return this.getRunningServices(Int.MAX_VALUE).any {
                it.service.className == serviceClassName
            }
        }
    }

    /**
     * Passing checkProcess = false also sets skipProcessCheck for good, as a side effect. The
     * method finds the entry for the current pid and returns true if its name contains the service
     * or heartbeat resource string. A null list, no matching pid or a null name all give false.
     */
    fun isSdkProcess(context: Context, checkProcess: Boolean = true): Boolean {
        if(!checkProcess) {
            skipProcessCheck = true
        }

        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        return activityManager.runningAppProcesses?.let {
            val info = it.firstOrNull { process ->
                process.pid == android.os.Process.myPid()
            } ?: return@let false
            info.processName?.let { pName ->
                pName.contains(context.getString(R.string.service_name)) || pName.contains(context.getString(R.string.heartbeat_name))
            } ?: false
        } ?: false
    }

    /**
     * Unlike isSdkProcess, this looks at every running process, not just the current one, and
     * matches only the service name, not the heartbeat name.
     */
    internal fun isSdkProcessActive(context: Context): Boolean {
        with(context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager) {
            return this.runningAppProcesses?.let { processList ->
                processList.any {
                    it.processName.contains(context.getString(R.string.service_name))
                }
            } ?: false
        }
    }

    internal fun getSdkNotificationUtils(context: Context): NotificationUtils {
        return notifications(context)
    }

    fun isCustomForeground(context: Context) : Boolean {
        return notifications(context).type() == NotificationType.CustomForeground
    }

    /**
     * None and Start always give false. For Custom and any other type, the result is true on T or
     * later or below S; on S and S_V2 it is true only when notification access is missing.
     * CustomForeground depends on the component's own access check.
     */
    fun isNotificationAvailable(context: Context): Boolean {
        val notificationComponent = notifications(context)

        return when(notificationComponent.type()) {
            NotificationType.None, NotificationType.Start -> false
            NotificationType.Custom -> {
                when {
                    OSVersionUtils.isGreaterOrEqualThanT() -> true
                    !OSVersionUtils.isGreaterOrEqualThanS() -> true
                    !AndroidEnv.permissions(context).hasNotificationAccess() -> true
                    else -> false
                }
            }
            NotificationType.CustomForeground -> {
                notificationComponent.hasCustomForegroundAccess()
            }
            else -> {
                when {
                    OSVersionUtils.isGreaterOrEqualThanT() -> true
                    !OSVersionUtils.isGreaterOrEqualThanS() -> true
                    !AndroidEnv.permissions(context).hasNotificationAccess() -> true
                    else -> false
                }
            }
        }
    }

    /**
     * Maps every partner default onto a notification kind, with Coverage becoming CoverageInfo.
     */
    fun getDefaultNotificationKind(): SdkNotificationKind = when (SdkPartnerProfile.defaultNotification) {
        PartnerNotification.Start -> SdkNotificationKind.Start
        PartnerNotification.None -> SdkNotificationKind.None
        PartnerNotification.Background -> SdkNotificationKind.Background
        PartnerNotification.Coverage -> SdkNotificationKind.CoverageInfo
        PartnerNotification.Throughput -> SdkNotificationKind.Throughput
    }

    fun getCurrenNotificationKind(context: Context): SdkNotificationKind = notifications(context).currentKind()

    /**
     * If reading the network country throws, an empty string is used instead. An empty allow-list
     * permits any country.
     */
    internal fun isValidCountry(context: Context): Boolean {
        val currentCountry = (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).let {
            try {
                it.networkCountryIso
            } catch (e: Exception) {
                ""
            }
        }
        val allowedCountries = DeviceRestrictions(context).allowedCountries()
        return allowedCountries.isEmpty() || allowedCountries.contains(currentCountry)
    }

    /**
     * Ignores a callback that is already registered.
     */
    fun addSdkInitListener(callback: WeplanSdkCallback) {
        if(!initCallbacks.contains(callback)){
            initCallbacks.add(callback)
        }
    }

    /**
     * Removes the callback only if it is present, so unknown callbacks are ignored.
     */
    fun removeSdkInitListener(callback: WeplanSdkCallback) {
        if(initCallbacks.contains(callback)){
            initCallbacks.remove(callback)
        }
    }

    /**
     * Logs on the caller's thread, then posts the listener dispatch to the main looper, so
     * listeners always run on the main thread.
     */
    internal fun notifySdkInitError(context: Context, clientId: String, error: SdkInitError) {
        Log.w("WeplanSdk", "WeplanSdk not" +
            " initialized\n - osVersion: ${Build.VERSION.SDK_INT}" +
            "\n - sdkVersion: 4.13.1" +
            "\n - clientId: $clientId" +
            "\n - package: ${context.applicationInfo.packageName}" +
            "\n - reason: ${buildErrorReason(error, context, clientId)}\n", null)

        Handler(Looper.getMainLooper()).post {
            notifySdkErrorCallbacks(error)
        }
    }

    private fun notifySdkErrorCallbacks(error: SdkInitError) {
        // Iterates over a snapshot, so listeners can add or remove themselves during dispatch. An
        // exception from one listener doesn't stop the others.
        initCallbacks.toList().forEach {
            try {
                it.onSdkError(error.toCallbackError())
            } catch (e: Exception) {
                // Nothing to do here
            }
        }
    }

    /**
     * If the enabled flag has been cleared before this point, success isn't reported and disable
     * runs instead, which stops an active SDK process.
     */
    internal fun notifySdkInitOk(context: Context, clientId: String) {
        when {
            isEnabled(context) -> {
                Log.i("WeplanSdk", "WeplanSdk has been initialized successfully\n - osVersion: ${Build.VERSION.SDK_INT}\n - sdkVersion: 4.13.1\n - clientId: $clientId\n - package: ${context.applicationInfo.packageName}\n - info: ${getUserId(context)}")
                Handler(Looper.getMainLooper()).post {
                    notifySdkInitCallbacks()
                }
            }
            else -> disable(context)
        }
    }

    private fun notifySdkInitCallbacks() {
        initCallbacks.toList().forEach {
            try {
                it.onSdkInit()
            } catch (e: Exception) {
                // Nothing to do here
            }
        }
    }

    /**
     * This persisted flag is the one that isEnabled, canInitSdk and notifySdkInitOk read.
     */
    internal fun setSdkEnabled(context: Context, enabled: Boolean) {
        preferencesProvider(context).saveBooleanPreference(ENABLED_KEY, enabled)
    }

    private fun buildErrorReason(
        error: SdkInitError,
        context: Context,
        clientId: String
    ): String {
        // Only InvalidCredentials gets a detailed reason that names the package and the client id.
        // Other errors use their own message, or "Unknown" when it is null.
        return when (error) {
            SdkInitError.InvalidCredentials -> "Credentials not valid. Please ensure ${context.applicationInfo.packageName} is registered in our portal, with its own clientId/clientSecret\n - ClientId used: $clientId"
            else -> error.message ?: "Unknown"
        }
    }

    private const val ENABLED_KEY = "sdk_enabled"
}
