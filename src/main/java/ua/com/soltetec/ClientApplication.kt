/*
 * Sets up process-wide state when the app process starts: it deletes a cached file once, records
 * which social sign-in keys are present, and loads the country and currency tables from raw JSON.
 * It then picks a mobile-services provider and either queues the Huawei start tasks or sets up
 * Firebase, including parsing the remote-config defaults and fetching and activating remote
 * config. After that it wires analytics, the notification controller and the messaging token
 * updater to channels found in the lazily built state tree, restores visible notifications, and
 * checks the install referrer. The order of steps matters: MobileServices.storeProvider must be
 * assigned before the provider branch and the analytics code read it.
 */
package ua.com.soltetec

import actions.ChannelActions
import analytics.AnalyticsTracker
import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.text.format.DateFormat
import android.util.Log
import androidx.appcompat.app.AppCompatDelegate
import androidx.multidex.MultiDex
import androidx.work.impl.ViewActionFunction
import ui.AddressFormatter
import callbacks.ChannelCallbacks
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import com.google.firebase.concurrent.FirebaseExecutors
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.huawei.hms.api.HuaweiApiAvailability
import common.BackgroundRunner
import common.RemoteConfigAccess
import common.ResourceUtils
import configfetch.ConfigContainer
import configfetch.ConfigFetchHandler
import configsettings.RemoteConfigSettings
import app.bootstrap.BooleanConstants
import app.bootstrap.ExceptionReporter
import app.core.DeviceInfo
import facebook.FacebookEventsLogger
import fetchtasks.FetchTask
import app.session2.DateFormatter
import app.storage2.AppUtils
import googleanalytics.GoogleAnalyticsHelper
import app.init.ConfigTask
import app.init.CrashCollectionTask
import app.init.InitTask
import install.ReferrerListener
import app.core2.MessagingTokenUpdater
import app.core2.NotificationController
import java.io.File
import java.io.IOException
import java.util.Locale
import java.util.Timer
import lambdas.IndexedAction
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.json.JSONException
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import com.google.android.gms.common.GoogleApiAvailabilityLight
import notifications.PushMessageHandler
import com.android.installreferrer.api.InstallReferrerClient
import remoteconfig.ActivateOnFetch
import remoteconfig.RemoteConfigSettingsBuilder
import root.RootComponentKeys
import app.debug.ServerSettingsNotifier
import app.services.MobileServices
import app.services.StoreProvider
import app.mvi.StateTree
import app.ui.dispatch.CallbackDispatcher
import timers.FetchTimeoutTask
import ua.com.soltetec.client.R
import ua.com.soltetec.countrydata.Country
import ua.com.soltetec.countrydata.Currency
import ua.com.soltetec.models.MessagingToken
import ua.com.soltetec.models.NotificationModel
import ua.com.soltetec.models.rc.StateOfFetchRC
import ua.com.soltetec.models.settings.Settings

/**
 * Android creates this class once per process and calls attachBaseContext and then onCreate on the
 * main thread, before any activity starts.
 */
class ClientApplication : Application() {

    @JvmField
    val rootBuilderLazy = lazy(ViewActionFunction(this, 8))
    /**
     * Every channel lookup in onCreate goes through this cast, so an initializer that returns
     * anything other than a StateTree throws ClassCastException here.
     */
    fun getRootBuilder(): StateTree = rootBuilderLazy.value as StateTree

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // MultiDex.install has to run in attachBaseContext, before onCreate, so that classes in
        // secondary dex files can load on older Android versions.
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()

        // Delete the cached zoom tables once
        val sharedPreferences = getSharedPreferences("google_bug_154855417", Context.MODE_PRIVATE)
        // The preference key works as a run-once marker: the first start deletes the file and
        // writes "fixed", and later starts skip the block; delete() simply returns false if the
        // file is absent.
        if (!sharedPreferences.contains("fixed")) {
            File(filesDir, "ZoomTables.data").delete()
            sharedPreferences.edit().putBoolean("fixed", true).apply()
        }

        // Assigned early so code reached later in onCreate through the companion can use the
        // lateinit instance without hitting UninitializedPropertyAccessException.
        instance = this
        AppUtils.appContext = this

        // Both the app id and the client token must be non-empty; for example, an id with an empty
        // token leaves Facebook unconfigured, which also makes Facebook login false on the next
        // line.
        isFacebookConfigured = getString(R.string.facebook_app_id).isNotEmpty() &&
                getString(R.string.facebook_client_token).isNotEmpty()
        isFacebookLoginConfigured = isFacebookConfigured && getString(R.string.facebook_login_protocol_scheme).isNotEmpty()
        isGoogleSignInConfigured = getString(R.string.google_client_id).isNotEmpty()

        DeviceInfo.application = this

        val context = applicationContext

        val countriesJson = ResourceUtils.readRaw(R.raw.data_countries, context)
        // Countries are keyed by code exactly as written in the JSON, and a duplicate code
        // overwrites the earlier entry; malformed JSON makes Gson throw and abort onCreate.
        for (country in Gson().fromJson(countriesJson, Array<Country>::class.java)) {
            Country.countries[country.code] = country
        }

        val currenciesJson = ResourceUtils.readRaw(R.raw.data_currencies, context)
        for (currency in Gson().fromJson(currenciesJson, Array<Currency>::class.java)) {
            // Keys are uppercased with Locale.ROOT, so "uah" is stored as "UAH" on every device,
            // with no locale-specific casing such as Turkish dotted and dotless i.
            Currency.currencies[currency.code.uppercase(Locale.ROOT)] = currency
        }

        // The fetch result is reported into this channel, and its value is read again further down
        // to decide whether to start the fetch timeout timer.
        val channelRemoteConfigFetchComplete =
            StateTree.findByKey(AddressFormatter.application().getRootBuilder(), "STATIC_PREFIX_ROOT_BUILDER_chan_remote_config_fetch_complete")

        val crashReportingEnabled: Boolean = BooleanConstants.ENABLE_CRASH_REPORTING
        val isProduction: Boolean = BooleanConstants.IS_PRODUCTION
        val googleDefaultsXml: Int? = R.xml.google_remote_config_defaults
        val hmsDefaultsXml: Int? = R.xml.huawei_remote_config_defaults
        // The same callback goes to ConfigTask on Huawei and to the Firebase fetch chain on
        // Google, where it receives whether the fetch and activation succeeded.
        val onFetchComplete = ChannelCallbacks(channelRemoteConfigFetchComplete, 5)

        // Huawei is chosen only when the HMS availability check returns 0, 2 or 18 and the EMUI
        // API level is at least 11; every other path yields GOOGLE.
        val storeProvider: StoreProvider = if ("YOUR_HMS_APP_ID".length == 0) {
            StoreProvider.GOOGLE
        } else {
            var isHuaweiSupported = false
            val hmsAvailability = HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(this)
            if (hmsAvailability == 0 || hmsAvailability == 2 || hmsAvailability == 18) {
                try {
                    // SystemProperties is a hidden platform class and is reached by reflection;
                    // the default of -1 fails the level check on devices without the property, and
                    // any reflection error is logged and leaves Huawei unsupported.
                    val systemProperties = Class.forName("android.os.SystemProperties")
                    val emuiApiLevel = systemProperties.getMethod("getInt", String::class.java, Int::class.javaPrimitiveType)
                        .invoke(systemProperties, "ro.build.hw_emui_api_level", -1) as Int
                    // HMS is used only from EMUI API level 11 on
                    if (emuiApiLevel >= 11) {
                        isHuaweiSupported = true
                    }
                } catch (e: Exception) {
                    Log.e("ProviderOfServices", e.message, e)
                }
            }
            if (isHuaweiSupported) {
                StoreProvider.HUAWEI
            } else {
                val gmsAvailability = GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(this, GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE)
                if (gmsAvailability != 0 && gmsAvailability != 2 && gmsAvailability != 18) {
                    StoreProvider.GOOGLE
                } else {
                    StoreProvider.GOOGLE
                }
            }
        }

        // Set before the branch below and before the analytics code, both of which read
        // MobileServices.storeProvider.
        MobileServices.storeProvider = storeProvider

        // The when covers both enum values; the Huawei branch hands its init, crash-collection and
        // config tasks to BackgroundRunner in this order, with ConfigTask getting the HMS defaults
        // XML.
        when (storeProvider) {
            StoreProvider.HUAWEI -> {
                BackgroundRunner.run(InitTask(this, 0))
                BackgroundRunner.run(InitTask(this, 1))
                BackgroundRunner.run(CrashCollectionTask(crashReportingEnabled))
                BackgroundRunner.run(ConfigTask(isProduction, hmsDefaultsXml, onFetchComplete, 0))
                BackgroundRunner.run(IndexedAction(11))
                BackgroundRunner.run(IndexedAction(10))
            }

            StoreProvider.GOOGLE -> {
                // The default FirebaseApp must be initialized before FirebaseMessaging and
                // FirebaseCrashlytics getInstance are called, since both look up the default app.
                FirebaseApp.initializeApp(this)
                // Turn on messaging auto-init; FirebaseMessaging persists it, so it also holds on
                // the next start.
                FirebaseMessaging.getInstance().isAutoInitEnabled = true

                // Crashlytics collection follows the build constant, so builds with crash
                // reporting disabled send no reports.
                FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(crashReportingEnabled)

                val remoteConfig = RemoteConfigAccess.remoteConfig()
                // The builder starts with the default minimum fetch interval, is then passed to
                // CallbackDispatcher with the production flag, and the built settings are applied
                // on the remote-config executor.
                val settingsInit = CallbackDispatcher(isProduction, 0)
                val settingsBuilder = RemoteConfigSettingsBuilder()
                settingsBuilder.minimumFetchInterval = ConfigFetchHandler.DEFAULT_MINIMUM_FETCH_INTERVAL_SECONDS
                settingsInit.invoke(settingsBuilder)
                val settings = RemoteConfigSettings(settingsBuilder, 0)
                val remoteConfigExecutor = remoteConfig.executor
                Tasks.call(remoteConfigExecutor, com.airbnb.lottie.RemoteConfigSettingsTask(7, remoteConfig, settings))
                val directExecutor = FirebaseExecutors.directExecutor()

                // Load the default values from the XML resource
                run defaults@{
                    // The parser keeps the current tag name; text inside key or value is saved,
                    // and a closing entry tag stores the pair only if both are set. For example,
                    // an entry with key "a" and value "1" gives defaults["a"] = "1".
                    if (googleDefaultsXml != null) {
                        val defaults = HashMap<String, String>()
                        try {
                            val resources = remoteConfig.context.resources
                            if (resources == null) {
                                Log.e(
                                    "FirebaseRemoteConfig",
                                    "Could not find the resources of the current context while trying to set defaults from an XML."
                                )
                            } else {
                                val xml = resources.getXml(googleDefaultsXml)
                                var eventType = xml.eventType
                                var key: String? = null
                                var value: String? = null
                                var tag: String? = null
                                while (eventType != XmlPullParser.END_DOCUMENT) {
                                    if (eventType == XmlPullParser.START_TAG) {
                                        tag = xml.name
                                    } else if (eventType == XmlPullParser.END_TAG) {
                                        if (xml.name == "entry") {
                                            if (key != null && value != null) {
                                                defaults[key] = value
                                            } else {
                                                Log.w(
                                                    "FirebaseRemoteConfig",
                                                    "An entry in the defaults XML has an invalid key and/or value tag."
                                                )
                                            }
                                            // Both are cleared after every entry, so an entry that
                                            // lacks a value cannot reuse the value from the entry
                                            // before it.
                                            key = null
                                            value = null
                                        }
                                        // Clearing the tag at every end tag means whitespace text
                                        // between elements is not taken as a key or value.
                                        tag = null
                                    } else if (eventType == XmlPullParser.TEXT && tag != null) {
                                        when (tag) {
                                            "key" -> key = xml.text
                                            "value" -> value = xml.text
                                            else -> Log.w(
                                                "FirebaseRemoteConfig",
                                                "Encountered an unexpected tag while parsing the defaults XML."
                                            )
                                        }
                                    }
                                    eventType = xml.next()
                                }
                            }
                        } catch (e: XmlPullParserException) {
                            // A parse error stops the loop, but the entries collected before the
                            // error are still turned into the defaults container below.
                            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e)
                        } catch (e: IOException) {
                            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e)
                        }
                        // If the map cannot become a JSONObject, the error is logged and
                        // return@defaults leaves the labeled block, so nothing is put into the
                        // defaults cache.
                        val defaultsContainer = try {
                            val containerBuilder = ConfigContainer.newBuilder()
                            containerBuilder.configs = JSONObject(defaults as Map<*, *>)
                            containerBuilder.build()
                        } catch (e: JSONException) {
                            Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e)
                            Tasks.forResult(null)
                            return@defaults
                        }
                        // The put runs asynchronously and its task is mapped to a null result;
                        // onCreate does not wait for the defaults to be stored.
                        remoteConfig.defaultsCache.put(defaultsContainer)
                            .onSuccessTask(directExecutor) { Tasks.forResult(null) }
                    }
                }

                // Fetch and activate the remote config
                val fetchHandler = remoteConfig.fetchHandler
                val metadata = fetchHandler.metadata
                // The interval saved in the fetch metadata preferences wins; when none has been
                // stored, the default interval applies.
                val minimumFetchInterval = metadata.preferences.getLong(
                    "minimum_fetch_interval_in_seconds",
                    ConfigFetchHandler.DEFAULT_MINIMUM_FETCH_INTERVAL_SECONDS
                )
                // The HashMap constructor copies the handler's custom headers, so adding the
                // fetch-type header does not change the handler's own map.
                val headers = HashMap<String, String>(fetchHandler.customHeaders)
                headers["X-Firebase-RC-Fetch-Type"] = "BASE/1"
                // FetchTask runs on the fetch executor once the cached fetched configs load, and
                // activation runs only after a successful fetch; a failure at any step skips the
                // onSuccessTask stages and reports false to onFetchComplete.
                fetchHandler.fetchedConfigs.get()
                    .continueWithTask(fetchHandler.executor, FetchTask(fetchHandler, minimumFetchInterval, headers))
                    .onSuccessTask(directExecutor) { Tasks.forResult(null) }
                    .onSuccessTask(remoteConfigExecutor, ActivateOnFetch(remoteConfig))
                    .addOnCompleteListener { onFetchComplete(it.isSuccessful) }
                BackgroundRunner.run(IndexedAction(12))
            }
        }

        // Assigned for both providers, before the analytics setup and the custom keys below.
        MobileServices.analyticsListener = PushMessageHandler()

        if (BooleanConstants.ENABLE_ANALYTICS) {
            // Only GOOGLE gets a GoogleAnalyticsHelper; HUAWEI leaves it null.
            val analyticsHelper = when (MobileServices.storeProvider) {
                StoreProvider.GOOGLE -> GoogleAnalyticsHelper()
                StoreProvider.HUAWEI -> null
            }

            // The Facebook logger is created only when both Facebook strings were found non-empty
            // earlier in onCreate.
            val analyticsClient = if (isFacebookConfigured) FacebookEventsLogger(this) else null

            AnalyticsTracker.analyticsHelper = analyticsClient

            AnalyticsTracker.analyticsClient = analyticsHelper
        } else {
            // With analytics disabled, only the Google provider queues one more background action;
            // Huawei does nothing here.
            when (MobileServices.storeProvider) {
                StoreProvider.GOOGLE ->
                    BackgroundRunner.run(IndexedAction(11))
                StoreProvider.HUAWEI -> {
                }
            }
        }

        // Both keys are set on each start, after the provider has been chosen, so reports show the
        // provider and the build type.
        with(MobileServices.getAnalytics()) {
            setCustomKey("service_provider", MobileServices.storeProvider.toString())
            setCustomKey("production", BooleanConstants.IS_PRODUCTION.toString())
        }

        run {
            // If the fetch has not finished by this point, FetchTimeoutTask runs on the Timer's
            // thread, first after 5 s and then every 5 s; no reference to the Timer is kept here.
            if (channelRemoteConfigFetchComplete.value == StateOfFetchRC.IN_PROGRESS) {
                Timer().schedule(FetchTimeoutTask(channelRemoteConfigFetchComplete, 1), 5 * 1000L, 5 * 1000L)
            }
        }

        // Production and sandbox hosts and the default branch are set on every build, while the
        // preferences below are given only to non-production builds.
        ServerSettingsNotifier.sandboxHost = "sandbox.cabservice.example"
        ServerSettingsNotifier.productionHost = "cabservice.example"
        ServerSettingsNotifier.defaultBranch = "cabservice"

        run {
            // Each block fetches the notification handler again and uses a safe cast, so a handler
            // that is not a NotificationController skips the wiring.
            val integration = AddressFormatter.notificationHandler() as? NotificationController
            if (integration != null) {
                integration.chanMessages = StateTree.findByKey(getRootBuilder(), RootComponentKeys.CHAN_NOTIFICATIONS)
            }
        }

        run {
            val integration = AddressFormatter.notificationHandler() as? NotificationController
            if (integration != null) {
                integration.chanMessageActions = StateTree.findByKey(getRootBuilder(), RootComponentKeys.CHAN_NOTIFICATION_ACTIONS)
            }
        }

        run {
            val integration = AddressFormatter.notificationHandler() as? NotificationController
            if (integration != null) {
                StateTree.findByKey(getRootBuilder(), "STATIC_PREFIX_ROOT_BUILDER_chan_saved_notifications")

                // restore the notifications that are shown now
                for (activeMsg in integration.notificationManager().activeNotifications) {
                    val extras = activeMsg.notification.extras
                    var msgModel: NotificationModel? = null
                    if (extras != null) {
                        try {
                            val body = extras.getString("ua.com.soltetec.EXTRA_BUNDLE_NOTIFICATION_BODY")
                            if (body != null) {
                                msgModel = (integration.gsonLazy.value as Gson).fromJson(body, NotificationModel::class.java)
                            }
                        } catch (e: IllegalStateException) {///don't crash in case message can't parse
                            msgModel = null
                        } catch (e: JsonParseException) {
                            msgModel = null
                        }
                    }

                    if (msgModel != null) {
                        // set id last message
                        integration.lastMessageId = activeMsg.id

                        integration.storeMessage(activeMsg.id, msgModel)
                    }
                }
            }
        }

        run {
            val integration = AddressFormatter.notificationHandler() as? NotificationController
            if (integration != null) {
                // The copied configuration takes the saved settings language, and the notifier's
                // context is replaced by one built from it, so notification strings resolve in the
                // app's chosen language instead of the device language.
                StateTree.findByKey(getRootBuilder(), "STATIC_PREFIX_ROOT_BUILDER_settings").apply {
                    val notifierContext = integration.context
                    val configuration = Configuration(integration.context.resources.configuration)
                    configuration.setLocale(Locale((this.value as Settings).language.code))
                    integration.context = notifierContext.createConfigurationContext(configuration)
                }
            }
        }

        run {
            val integration = AddressFormatter.notificationHandler() as? NotificationController
            if (integration != null) {
                integration.stateActiveOrder = StateTree.findByKey(getRootBuilder(), "STATIC_PREFIX_ROOT_BUILDER_activeorder")
            }
        }

        run {
            val integration = AddressFormatter.notificationHandler() as? NotificationController
            if (integration != null) {
                integration.stateAppInForeground = StateTree.findByKey(getRootBuilder(), RootComponentKeys.PERSISTED_IS_APP_IN_FOREGROUND)
            }
        }

        run {
            // While the stored token is not yet marked as sent to the server, each start sends
            // ChannelActions(22) to the token channel.
            val tokenUpdater = messagingTokenLazy.value as? MessagingTokenUpdater
            if (tokenUpdater != null) {
                val chanMessagingToken = StateTree.findByKey(getRootBuilder(), "STATIC_PREFIX_ROOT_BUILDER_chan_fcm_token")
                tokenUpdater.chanMessagingToken = chanMessagingToken
                if (!(chanMessagingToken.value as MessagingToken).isSentToServer) {
                    chanMessagingToken.update(ChannelActions(22))
                }
            }
        }

        // The 24-hour setting is read once per process, so a change in the system setting shows up
        // only after a restart.
        DateFormatter.is24HourFormat = DateFormat.is24HourFormat(this@ClientApplication)


        // Lets AppCompat widgets load vector drawables from resources on older Android versions.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)//<- support old OS

        run {
            // Production builds return early, so ServerSettingsNotifier gets the package-named
            // preferences file only in non-production builds.
            if (BooleanConstants.IS_PRODUCTION) {
                return@run
            }

            // get Frontend/Backend settings
            this@ClientApplication.getSharedPreferences(this@ClientApplication.packageName, Context.MODE_PRIVATE).also {
                ServerSettingsNotifier.preferences = it
            }
        }

        // The current default handler is wrapped, not replaced outright, and is handed to
        // ExceptionReporter.
        Thread.getDefaultUncaughtExceptionHandler().also { defaultHandler ->
            Thread.setDefaultUncaughtExceptionHandler(ExceptionReporter(defaultHandler))
        }

        // The channel value is cast to Boolean. When it is true, the referrer is only logged as
        // already sent; otherwise a referrer connection is started, with a listener that holds
        // both the client and this channel.
        StateTree.findByKey(getRootBuilder(), "STATIC_PREFIX_ROOT_BUILDER_chan_referrer_sent").apply {
            if (value as Boolean) {
                android.util.Log.d("InstallReferrerAnalytics", "setupInstallReferrer(): already been sent")
            } else {
                InstallReferrerClient.newBuilder(this@ClientApplication).build().also { referrerClient ->

                    referrerClient.startConnection(
                        ReferrerListener(referrerClient, this, 1)
                    )
                }
            }
        }
    }

    companion object {
        /**
         * Reading instance before onCreate assigns it throws UninitializedPropertyAccessException.
         */
        lateinit var instance: ClientApplication

        /**
         * These two flags are not written by this class.
         */
        @JvmField
        var isAppVisible = false

        @JvmField
        var isAppLaunched = false

        /**
         * This flag and the two below are reset from string resources on each onCreate.
         */
        @JvmField
        var isFacebookConfigured = false

        @JvmField
        var isFacebookLoginConfigured = false

        @JvmField
        var isGoogleSignInConfigured = false

        /**
         * Set when the theme was changed in the settings; the activity is recreated and the menu
         * opens the settings with the theme screen again, which clears it.
         */
        @JvmField
        var isThemeChanged = false

        /**
         * Set when a language was picked; the menu opens the settings with the language screen
         * again, which clears it.
         */
        @JvmField
        var isLanguageChanged = false

        /**
         * The lazies below are created on first access and use Kotlin's default synchronized mode,
         * so each one is built once even if several threads read it; callers read value.
         */
        @JvmField
        val notifier = lazy(IndexedAction<Any?>(13))

        @JvmField
        val messagingTokenLazy = lazy(IndexedAction<Any?>(14))

        @JvmField
        val httpInterceptor = lazy(IndexedAction<Interceptor>(15))

        @JvmField
        val httpClient = lazy(IndexedAction<OkHttpClient>(16))

        @JvmField
        val longHttpClient = lazy(IndexedAction<OkHttpClient>(17))

        /**
         * Unlike the Lazy fields above, this is a delegated property, so reading client returns
         * the OkHttpClient itself and builds it on the first read.
         */
        val client: OkHttpClient by lazy(IndexedAction<OkHttpClient>(18))
    }
}
