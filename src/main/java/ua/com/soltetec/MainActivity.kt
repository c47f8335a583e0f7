/*
 * Runs the app's single screen. onCreate reads settings from a channel on the application's root
 * node, sets locale and theme before super.onCreate, and binds the other channels. It then builds
 * helpers chosen by store provider, restores the stored account, runs initializer steps 1 and 2,
 * and builds the ViewBinder, which binds once remote config leaves IN_PROGRESS. Activity results,
 * permission results, foreground changes, deep links and notification extras become updates on
 * those shared channels for other components to react to. onDestroy stops the socket client,
 * unbinds the screen and runs initializer step 3.
 */
package ua.com.soltetec

import app.garrono.CountryLookup
import app.session2.AccountSession
import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import androidx.core.graphics.ColorUtils
import app.storage2.AppUtils.clearLightNavigationBar
import app.storage2.AppUtils.clearLightStatusBar
import app.storage2.AppUtils.setLightNavigationBar
import app.storage2.AppUtils.setLightStatusBar
import app.theme.AppColor
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.PaymentData
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.ActivityResult
import com.google.firebase.messaging.FirebaseMessaging
import com.huawei.hms.aaid.HmsInstanceId
import com.huawei.hms.push.HmsMessaging
import com.zoho.salesiqembed.ZohoSalesIQ
import app.debug.ServerSettingsNotifier
import app.constants.DefaultCountry
import display.StatusBarUtils
import app.services2.FlowConfig
import app.payment.GooglePayClient
import payment.GooglePayConfig
import app.review.InAppReviewLauncher
import app.review2.HuaweiReviewLauncher
import rpc.GoogleAppUpdateService
import app.core2.MessagingTokenUpdater
import app.core2.NotificationController
import app.core2.OrderSocketClient
import app.core2.ShortcutHelper
import app.orders.alerts.LocationPermissionHelper
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import review.ReviewLauncher
import app.core3.ActionKeys
import app.core3.ActivityResult2
import app.core3.PermissionResult
import app.core3.MainComponentBuilder
import app.bootstrap.MainActivityInitializer
import app.services.MobileServices
import app.services.StoreProvider
import app.bootstrap.StartupPreDrawListener
import app.mvi.Channel2
import app.mvi.ViewBinder
import app.ui.util.ThemeAttrUtils
import ua.com.soltetec.client.BuildConfig
import ua.com.soltetec.client.R
import ua.com.soltetec.client.databinding.DialogChangeApiUrlBinding
import ua.com.soltetec.countrydata.Country
import ua.com.soltetec.executors.LocationExecutor
import ua.com.soltetec.executors.NetworkExecutor
import ua.com.soltetec.executors.ServerConnectionService
import ua.com.soltetec.models.DeepLink
import ua.com.soltetec.models.Phone
import ua.com.soltetec.models.User
import ua.com.soltetec.models.rc.StateOfFetchRC
import ua.com.soltetec.models.settings.Settings
import ui.AddressFormatter
import updates.AppUpdateStatus

class MainActivity : AppCompatActivity() {

    /**
     * Bound at most once, through handleRemoteConfig's isBound check. Unbound in onDestroy. It
     * also gets first say on back presses.
     */
    lateinit var mainComponent: ViewBinder<Any?>

    /**
     * Its bind callback sets the locale again each time the settings change.
     */
    lateinit var chanSettings: Channel2<Settings>
    lateinit var chanActivityResult: Channel2<ActivityResult2?>
    lateinit var chanPermissionResult: Channel2<PermissionResult?>
    lateinit var chanAppInForeground: Channel2<Boolean>
    /**
     * Filled by handleDeepLink from both onCreate and onNewIntent.
     */
    lateinit var chanDeepLink: Channel2<DeepLink?>
    /**
     * Its current snapshot is passed to DeepLink.fromIntent, so deep links resolve against the
     * favourite places known at that moment.
     */
    lateinit var chanFavouritePlaces: Channel2<Array<ua.com.soltetec.models.places.Place>>
    /**
     * Fed by the listener that onResume installs on inAppUpdateManager.
     */
    lateinit var chanInAppUpdates: Channel2<AppUpdateStatus?>
    lateinit var chanAppWebview: Channel2<String>
    /**
     * Each value goes through handleRemoteConfig, both through the bind callback and once directly
     * in onCreate.
     */
    lateinit var chanRemoteConfigFetchComplete: Channel2<StateOfFetchRC>

    /**
     * Re-published in onResume while its value has updateRequired set.
     */
    lateinit var chanAppUpdate: Channel2<ServerConnectionService.AppVersionUpdate>
    /**
     * Receives the account restored from shared preferences, and only when one is found.
     */
    lateinit var chanUser : Channel2<ua.com.soltetec.models.User?>

    /**
     * Receives the location settings resolution result from onActivityResult and the location
     * grant state from onRequestPermissionsResult.
     */
    lateinit var locationExecutor : LocationExecutor
    lateinit var networkExecutor : NetworkExecutor
    /**
     * Created in onCreate. Its handlers, socket and flags are reset in onDestroy.
     */
    lateinit var serverConnectionService: OrderSocketClient
    lateinit var shortcutHelper: ShortcutHelper
    /**
     * InAppReviewLauncher on Google or HuaweiReviewLauncher on Huawei. Every activity result is
     * passed to it, whatever the request code.
     */
    lateinit var appReviewService: ReviewLauncher

    /**
     * Null on Huawei, so the update handling in onActivityResult and onResume is skipped there.
     */
    @JvmField
    var inAppUpdateManager: GoogleAppUpdateService? = null

    /**
     * Null on Huawei. On Google, every activity result is checked for payment data.
     */
    @JvmField
    var paymentsClient: GooglePayClient? = null

    /**
     * Chooses dark when useSystemTheme is set and the system is dark, or when useSystemTheme is
     * off and isDarkTheme is true. For example, useSystemTheme=true with isDarkTheme=false on a
     * dark system gives dark. Dark clears the light status and navigation bar flags so the bar
     * icons draw light. The choice is also written to FlowConfig and AppColor for other code to
     * read.
     */
    fun applyTheme(isDarkTheme: Boolean, useSystemTheme: Boolean) {
        val darkMode = if (useSystemTheme) StatusBarUtils.isSystemDarkTheme(this) else isDarkTheme
        if (darkMode) {
            setTheme(R.style.AppThemeDark)
            clearLightStatusBar(this)
            clearLightNavigationBar(this)
        } else {
            setTheme(R.style.AppThemeLight)
            setLightStatusBar(this)
            setLightNavigationBar(this)
        }

        FlowConfig.isDarkTheme = darkMode
        AppColor.systemDark = darkMode
    }

    /**
     * A null intent does nothing. Otherwise whatever DeepLink.fromIntent returns, null included,
     * replaces the channel value. chanFavouritePlaces and chanDeepLink must be bound first, which
     * onCreate does before its call.
     */
    fun handleDeepLink(intent: Intent?) {
        intent?.let {
            val dl = DeepLink.fromIntent(it, chanFavouritePlaces.value.toList())
            chanDeepLink.update { dl }
        }
    }

    /**
     * Binds the main component on the first state other than IN_PROGRESS. Later states find it
     * bound and do nothing. The method reads mainComponent, so that field must be assigned before
     * it runs.
     */
    fun handleRemoteConfig(rc: StateOfFetchRC) {
        if (rc != StateOfFetchRC.IN_PROGRESS) {
            if (!mainComponent.isBound)
                mainComponent.bind(Unit)
        }
    }

    /**
     * Every result goes to each handler in turn: payment, in-app update, review, location
     * settings, and finally the shared channel. Each handler picks out its own case.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        val activityResult = ActivityResult2(requestCode, resultCode, data)

        // Google Pay result
        paymentsClient?.let { payClient ->
            if (resultCode == Activity.RESULT_OK) {
                // The payment branch ignores requestCode. Only an OK result whose intent yields
                // PaymentData reaches onPaymentResult, as JSON with a null second argument. A JSON
                // failure is only logged, and a cancel reaches no payment callback.
                data?.let { PaymentData.getFromIntent(it) }?.let { paymentData ->
                    try {
                        payClient.onPaymentResult?.invoke(paymentData.toJson(), null)
                    } catch (e: JSONException) {
                        Log.e("handlePaymentSuccess", "Error: $e")
                    }
                }
            } else if (resultCode == AutoResolveHelper.RESULT_ERROR) {
                // Only the status code is logged. No callback tells the payment flow about the
                // error.
                AutoResolveHelper.getStatusFromIntent(data)?.let { status ->
                    Log.w("loadPaymentData failed", String.format("Error code: %d", status.statusCode))
                }
            }
        }

        inAppUpdateManager?.let { updateManager ->
            if (requestCode == 267) {
                // Only request 267 is mapped. OK gives NO_UPDATES, cancel gives CANCELED, and the
                // in-app update failure code gives FAILED. Any other result code sends nothing to
                // the listener.
                when (resultCode) {
                    Activity.RESULT_OK -> updateManager.listener?.invoke(AppUpdateStatus.NO_UPDATES)
                    Activity.RESULT_CANCELED -> updateManager.listener?.invoke(AppUpdateStatus.CANCELED)
                    ActivityResult.RESULT_IN_APP_UPDATE_FAILED -> updateManager.listener?.invoke(AppUpdateStatus.FAILED)
                }
            }
        }

        // Gets every request and result code, unfiltered.
        appReviewService.onActivityResult(requestCode, resultCode)

        // Result of the location settings resolution dialog
        if (activityResult.requestCode == 3002) {
            // The resolving flag clears whether or not the user accepted, so a later settings
            // check can ask again. Location updates restart only on RESULT_OK.
            locationExecutor.isResolvingSettings = false
            if (activityResult.resultCode == Activity.RESULT_OK) locationExecutor.startLocationUpdates()
        }

        // Published last, after the activity's own handlers above have run.
        chanActivityResult.update { activityResult }
    }

    override fun onBackPressed() {
        // The main component handles the press first. The default behaviour runs only when it
        // returns false.
        if(!mainComponent.handlesBackPress()) super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // The callback runs on later settings updates. The line below applies the current value
        // right away.
        chanSettings = AddressFormatter.application().getRootBuilder().rootNode.bindChannel(
            "STATIC_PREFIX_ROOT_BUILDER_settings"
        ) { settings: Settings ->
            StatusBarUtils.setLocale(this, settings.language.languageCode)
        }

        // The locale is set from the current value before the theme and super.onCreate, so
        // resources load in the chosen language.
        StatusBarUtils.setLocale(this, chanSettings.value.language.languageCode)

        (AddressFormatter.notificationHandler() as? NotificationController)?.activity = this

        val isDarkTheme : Boolean = chanSettings.value.darkTheme
        // setTheme takes effect only if it runs before super.onCreate creates the views, which is
        // why this call comes first.
        applyTheme(isDarkTheme, chanSettings.value.systemTheme)
        super.onCreate(savedInstanceState)

        // Its callback may call handleRemoteConfig. The direct call after mainComponent is built
        // covers a fetch that has already finished.
        chanRemoteConfigFetchComplete = AddressFormatter.application().getRootBuilder().rootNode.bindChannel(
            "STATIC_PREFIX_ROOT_BUILDER_chan_remote_config_fetch_complete"
        ) { rc: StateOfFetchRC ->
            handleRemoteConfig(rc)
        }

        // Set to false in onPause and to true in onResume.
        chanAppInForeground = AddressFormatter.application().getRootBuilder().rootNode.bindChannel(ActionKeys.APP_IN_FOREGROUND)

        findViewById<View>(android.R.id.content).viewTreeObserver.addOnPreDrawListener(
            StartupPreDrawListener(
                this
            )
        )

        val application = AddressFormatter.application()
        val settings = chanSettings.value
        // The chat SDK uses the settings language, does not follow the OS theme, and always uses
        // the light chat style.
        ZohoSalesIQ.init(application, "YOUR_ZOHO_APP_KEY", "YOUR_ZOHO_ACCESS_KEY")
        ZohoSalesIQ.Chat.setLanguage(settings.language.languageCode)
        ZohoSalesIQ.syncThemeWithOS(false)
        ZohoSalesIQ.setTheme(R.style.ZohoThemeLight)

        // Lets views under the window find this activity as their lifecycle owner and saved-state
        // registry owner.
        window.decorView.setViewTreeLifecycleOwner(this)
        window.decorView.setViewTreeSavedStateRegistryOwner(this)

        // Gets the location channel from the root node, which the executor's updates are tied to.
        locationExecutor = LocationExecutor(this, AddressFormatter.application().getRootBuilder().rootNode.bindChannel("STATIC_PREFIX_ROOT_BUILDER_location"))
        networkExecutor = NetworkExecutor(this)
        shortcutHelper = ShortcutHelper(this)
        serverConnectionService = OrderSocketClient()

        // Reads darkTheme again from the same settings channel as chanSettings, so it matches
        // isDarkTheme above.
        val darkTheme = AddressFormatter.application().getRootBuilder().rootNode
            .bindChannel<Settings>("STATIC_PREFIX_ROOT_BUILDER_settings").value.darkTheme
        val isProduction: Boolean = BuildConfig.IS_PRODUCTION
        // The store provider picks the payment client. Google gets one with the theme and the
        // IS_PRODUCTION build flag, and Huawei gets none.
        paymentsClient = when (MobileServices.storeProvider) {
            StoreProvider.GOOGLE -> {
                GooglePayClient(
                    this,
                    darkTheme,
                    isProduction
                )
            }
            StoreProvider.HUAWEI -> {
                null
            }
        }

        inAppUpdateManager = when (MobileServices.storeProvider) {
            StoreProvider.GOOGLE -> GoogleAppUpdateService(this)
            StoreProvider.HUAWEI -> null
        }

        appReviewService = when (MobileServices.storeProvider) {
            StoreProvider.GOOGLE -> InAppReviewLauncher(this)
            StoreProvider.HUAWEI -> HuaweiReviewLauncher(this)
        }

        // These channels are bound before the account restore, the initializer steps and
        // handleDeepLink, which use them.
        chanDeepLink = AddressFormatter.application().getRootBuilder().rootNode.bindChannel("STATIC_PREFIX_ROOT_BUILDER_deeplink")
        chanFavouritePlaces = AddressFormatter.application().getRootBuilder().rootNode.bindChannel("STATIC_PREFIX_ROOT_BUILDER_channel_favourite_places")
        chanInAppUpdates = AddressFormatter.application().getRootBuilder().rootNode.bindChannel("STATIC_PREFIX_ROOT_BUILDER_in_app_updates")
        chanActivityResult = AddressFormatter.application().getRootBuilder().rootNode.bindChannel("STATIC_PREFIX_ROOT_BUILDER_onActivityResult")
        chanPermissionResult = AddressFormatter.application().getRootBuilder().rootNode.bindChannel(ActionKeys.CHAN_PERMISSION_RESULT)
        chanAppWebview = AddressFormatter.application().getRootBuilder().rootNode.bindChannel("STATIC_PREFIX_ROOT_BUILDER_chan_app_webview")
        chanAppUpdate = AddressFormatter.application().getRootBuilder().rootNode.bindChannel(ActionKeys.CHAN_APP_VERSION_UPDATE)
        chanUser = AddressFormatter.application().getRootBuilder().rootNode.bindChannel("STATIC_PREFIX_ROOT_BUILDER_chan_user")

        // Every string sent on this channel is opened with an ACTION_VIEW intent from this
        // activity.
        AddressFormatter.application().getRootBuilder().rootNode.bindChannel(
            "STATIC_PREFIX_ROOT_BUILDER_chan_open_url"
        ) { url: String ->
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }

        // Restore the account stored in shared preferences
        getSharedPreferences(packageName, Context.MODE_PRIVATE).let { prefs ->
            val account : ua.com.soltetec.models.User? = try {
                // An account is rebuilt only when a phone number is stored. The country comes from
                // the stored code and falls back to the default Ukraine code.
                if (prefs.getString("account_phone", "")?.isNotEmpty() == true) {
                    val country = CountryLookup.findCountry(prefs.getString(
                        "account_country", DefaultCountry.ukraine.code) ?: DefaultCountry.ukraine.code
                    )
                    // Missing fields fall back to User.EMPTY values. The phone is the country's
                    // dial code followed by the stored digits. The stored balance is a Long, so
                    // for example 12550 gives a balance of 12550.0 and a balanceMoney of 125.5.
                    // analyticsId, orderCount and currency always come from User.EMPTY.
                    ua.com.soltetec.models.User(
                        name = prefs.getString("account_name", User.EMPTY.name) ?: User.EMPTY.name,
                        email = prefs.getString("account_email", User.EMPTY.email) ?: User.EMPTY.email,
                        emailConfirmed = prefs.getBoolean("account_email_confirmed", ua.com.soltetec.models.User.EMPTY.emailConfirmed),
                        avatar = prefs.getString("account_avatar", ua.com.soltetec.models.User.EMPTY.avatar) ?: ua.com.soltetec.models.User.EMPTY.avatar,
                        phone = Phone.fromString(country.dial + prefs.getString("account_phone", ua.com.soltetec.models.User.EMPTY.phone.fullNumberOrEmpty(false)), country),
                        rating = prefs.getFloat("account_rating", ua.com.soltetec.models.User.EMPTY.rating),
                        analyticsId = ua.com.soltetec.models.User.EMPTY.analyticsId,
                        socialAccounts = User.SocialAccounts(prefs.getString("facebook_token", "")?:"", prefs.getString("account_facebook_name", "")?:""),
                        uid = prefs.getString("account_id", ua.com.soltetec.models.User.EMPTY.uid) ?: ua.com.soltetec.models.User.EMPTY.uid,
                        sessionId = prefs.getString("SESSION_ID", ua.com.soltetec.models.User.EMPTY.sessionId) ?: ua.com.soltetec.models.User.EMPTY.sessionId,
                        balance = prefs.getLong("account_balance", ua.com.soltetec.models.User.EMPTY.balance.toLong()).toFloat(),
                        balanceMoney = prefs.getLong("account_balance", ua.com.soltetec.models.User.EMPTY.balance.toLong()).toFloat() / 100,
                        orderCount = ua.com.soltetec.models.User.EMPTY.orderCount,
                        currency = ua.com.soltetec.models.User.EMPTY.currency
                    ).let { newAccount ->
                        if (newAccount != User.EMPTY) {
                            // Once a non-empty account is rebuilt, AccountSession.clearSession
                            // runs on the preferences and the rebuilt account is kept.
                            AccountSession.clearSession(prefs)
                            newAccount
                        } else null
                    }
                } else if (prefs.getString("SESSION_ID", "")?.isNotEmpty() == true) {
                    // A stored session id without a phone clears the session and leaves no
                    // account.
                    AccountSession.clearSession(prefs)
                    null
                } else null
            } catch (e: Phone.IncorrectPhoneNumberException) {
                // A stored phone that Phone.fromString rejects also clears the session, and no
                // account is published.
                e.printStackTrace()
                AccountSession.clearSession(prefs)
                null
            }

            // Only a restored account is published. Otherwise chanUser keeps its previous value.
            account?.let {
                chanUser.update { account }
            }
        }

        // The activity's services and the order socket go on the root node before the main screen
        // binds, so the screen and its features find them there.
        MainActivityInitializer(this, 1).invoke(AddressFormatter.application().getRootBuilder().rootNode)
        // The integer picks the initializer step. Steps 1 and 2 run here in that order, and step 3
        // runs in onDestroy.
        MainActivityInitializer(this, 2).invoke(AddressFormatter.application().getRootBuilder().rootNode)
        // Gives the main screen a way to close this activity or recreate it, for example after a
        // theme or language change.
        val rootBuilder = MainComponentBuilder(
            { finish() },
            { recreate() }
        )
        val contentView = findViewById<ViewGroup>(android.R.id.content)
        // Built here but not yet bound. Binding waits for handleRemoteConfig.
        mainComponent = ViewBinder(AddressFormatter.application().getRootBuilder().rootNode, rootBuilder, contentView)

        // If the fetch has already finished, the screen binds now. Otherwise the channel callback
        // binds it later.
        chanRemoteConfigFetchComplete.value.also {
            handleRemoteConfig(it)
        }

        paymentsClient?.let { payClient ->
            val isReadyToPayJson: JSONObject? = try {
                // Builds an is-ready-to-pay request by copying the base request and adding a card
                // method made with empty strings and a null third argument. A JSON failure skips
                // the check.
                JSONObject(GooglePayConfig.baseRequest.toString()).apply {
                    put("allowedPaymentMethods", JSONArray().put(GooglePayConfig.cardPaymentMethod("", "", null)))
                }
            } catch (e: JSONException) {
                null
            }
            isReadyToPayJson?.let {
                val request = IsReadyToPayRequest.fromJson(it.toString())
                payClient.paymentsClient.isReadyToPay(request).addOnCompleteListener { }
            }
        }

        // Extras from the launch intent are handled only when the notification handler is a
        // NotificationController.
        intent?.extras?.let {
            (AddressFormatter.notificationHandler() as? NotificationController)?.handleExtras(it)
        }

        // Push token registration for the available mobile services
        val tokenUpdater = ClientApplication.messagingTokenLazy.value as MessagingTokenUpdater
        // Google builds use Firebase for push. Huawei builds use HMS with the Huawei app id below.
        val useGooglePush = when (MobileServices.storeProvider) {
            StoreProvider.GOOGLE -> true
            StoreProvider.HUAWEI -> false
        }
        val serviceAppId = when (MobileServices.storeProvider) {
            StoreProvider.GOOGLE -> ""
            StoreProvider.HUAWEI -> "YOUR_HUAWEI_APP_ID"
        }
        val onTokenReceived: (String) -> Unit = { token -> tokenUpdater.updateToken(token) }
        if (useGooglePush) {
            // The token arrives asynchronously. A failed task is dropped without a retry.
            FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                if (task.isSuccessful) onTokenReceived(task.result)
            }
        } else {
            // The HMS getToken call blocks, so it runs on a new thread. There updateToken is
            // called off the main thread, and a null or empty token is skipped.
            Thread {
                try {
                    val token = HmsInstanceId.getInstance(this)
                        .getToken(serviceAppId, HmsMessaging.DEFAULT_TOKEN_SCOPE)
                    if (!token.isNullOrEmpty()) onTokenReceived(token)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }.start()
        }

        // Both location permissions are requested only when neither is held. Notifications are
        // added on Android 13 and later when not granted. For example, with location held but
        // notifications denied on API 33, the list is just POST_NOTIFICATIONS.
        val locationPermissions = mutableListOf<String>().apply {
            if (!LocationPermissionHelper.hasAnyLocationPermission(this@MainActivity)) {
                add(Manifest.permission.ACCESS_FINE_LOCATION)
                add(Manifest.permission.ACCESS_COARSE_LOCATION)
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (this@MainActivity.checkSelfPermission(
                        Manifest.permission.POST_NOTIFICATIONS
                    ) != PackageManager.PERMISSION_GRANTED) {
                    add(Manifest.permission.POST_NOTIFICATIONS)
                }
            }
        }

        // All missing permissions go in one request, with code 123. The answer comes back in
        // onRequestPermissionsResult.
        if (locationPermissions.isNotEmpty()) {
            ActivityCompat.requestPermissions(this, locationPermissions.toList().toTypedArray(),
                123
            )
        }

        // Runs last, after chanFavouritePlaces and chanDeepLink are bound and the account is
        // restored.
        handleDeepLink(intent)
    }

    /**
     * Handler callbacks are cleared before the socket closes, so no pending reconnect or ping runs
     * afterwards; stopped marks the client as shut down.
     */
    override fun onDestroy() {
        serverConnectionService.reconnectHandler.removeCallbacksAndMessages(null)
        serverConnectionService.mainHandler.removeCallbacksAndMessages(null)
        serverConnectionService.socket?.let {
            it.close(1000, null)
            serverConnectionService.socket = null
        }
        serverConnectionService.reconnectAttempts = 0
        serverConnectionService.stopped = true

        // The screen is unbound before initializer step 3 and super.onDestroy.
        mainComponent.unbind()
        MainActivityInitializer(this, 3).invoke(AddressFormatter.application().getRootBuilder().rootNode)
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // Debug dialog for switching the server API branch
        intent.extras?.let { bundle ->
            if (bundle.containsKey("change_server_url")) {
                // The list starts with two fixed entries. Branches loaded later are appended with
                // the sandbox prefix.
                val binding = DialogChangeApiUrlBinding.inflate(LayoutInflater.from(this@MainActivity)).apply {
                    val arrayAdapter = ArrayAdapter<String>(
                        this@MainActivity,
                        R.layout.server_branch_item,
                        mutableListOf(
                            " ---- PRODUCTION (DEFAULT) ---- ",
                            " ---- SANDBOX (DEFAULT) ---- "
                        )
                    )
                    branchesList.adapter = arrayAdapter

                    // Tapping a row copies its text into selectedBranch. That text is what Ok
                    // passes to selectBranch.
                    branchesList.setOnItemClickListener { _, _, position, _ ->
                        selectedBranch.text = arrayAdapter.getItem(position)
                    }

                    currentBranch.text =
                        "Current branch is ".plus(ServerSettingsNotifier.getSavedBranch())
                    // The progress indicator stays visible until the branch-loading callback hides
                    // it.
                    loadBranchesProgress.visibility = View.VISIBLE

                    val sandboxPrefix = "SANDBOX: "
                    ServerSettingsNotifier.onLoadBranches.invoke { branches: List<String> ->
                        loadBranchesProgress.visibility = View.GONE
                        arrayAdapter.addAll(branches.map { sandboxPrefix + it })
                    }

                    // The web socket log flag is stored in ServerSettingsNotifier's preferences,
                    // defaults to false, and is saved on each toggle.
                    webSocketMessages.isChecked =
                        ServerSettingsNotifier.preferences?.getBoolean("web_socket_log", false) ?: false
                    webSocketMessages.setOnCheckedChangeListener { _, isChecked ->
                        ServerSettingsNotifier.preferences?.edit()?.putBoolean("web_socket_log", isChecked)?.apply()
                    }

                    rcMessages.isChecked = ServerSettingsNotifier.isRemoteConfigLogEnabled()
                    rcMessages.setOnCheckedChangeListener { _, isChecked ->
                        ServerSettingsNotifier.setRemoteConfigLogEnabled(isChecked)
                    }
                }

                AlertDialog.Builder(this@MainActivity, R.style.AlertDialogCustom)
                    .setTitle("Select server API branch")
                    .setView(binding.root)
                    .setCancelable(false)
                    .setNegativeButton(
                        "Cancel"
                    ) { dialog, _ ->
                        dialog.dismiss()
                    }
                    .setPositiveButton(
                        "Ok"
                    ) { _, _ ->
                        ServerSettingsNotifier.selectBranch(binding.selectedBranch.text.toString())
                        // After the branch is chosen, every activity in the task is finished and a
                        // fresh MainActivity starts, so onCreate runs again with the new branch.
                        val finalIntent = Intent(this@MainActivity, MainActivity::class.java)
                        finishAffinity()
                        startActivity(finalIntent)
                    }.create().show()
            }
        }

        // Runs for every new intent, including one that opened the debug dialog.
        handleDeepLink(intent)
        intent.extras?.let {
            (AddressFormatter.notificationHandler() as? NotificationController)?.handleExtras(it)
        }
    }

    override fun onPause() {
        super.onPause()

        // Pairs with the true sent in onResume, so subscribers can tell whether the screen is in
        // the foreground.
        chanAppInForeground.update { false }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        val permissionList = permissions.toList()
        val grantList = grantResults.toList()
        PermissionResult(
            permissionList,
            grantList,
            requestCode
        ).let { res ->
            val latitudeIndex = permissionList.indexOf(Manifest.permission.ACCESS_FINE_LOCATION)
            val longitudeIndex = permissionList.indexOf(Manifest.permission.ACCESS_COARSE_LOCATION)

            // If the result holds neither location permission, it goes to chanPermissionResult
            // unchanged. Otherwise only the location executor handles it, and the result is not
            // published, even when POST_NOTIFICATIONS came in the same batch.
            if (latitudeIndex == -1 && longitudeIndex == -1) {
                chanPermissionResult.update { res }
            } else {
                locationExecutor.permissionRequested = true
                // elementAtOrElse turns a missing index (-1) into -1, which never equals
                // PERMISSION_GRANTED. For example, fine denied with coarse granted gives false and
                // true.
                val latitudePermission = grantList.elementAtOrElse(latitudeIndex) { -1 } == PackageManager.PERMISSION_GRANTED
                val longitudePermission = grantList.elementAtOrElse(longitudeIndex) { -1 } == PackageManager.PERMISSION_GRANTED

                // If either permission is granted, the executor records both flags, checks
                // location settings and fetches the last location. If neither is granted, it
                // records both as denied.
                if (latitudePermission || longitudePermission) {
                    locationExecutor.finePermissionGranted = latitudePermission
                    locationExecutor.coarsePermissionGranted = longitudePermission
                    locationExecutor.updateLocationState(null)
                    locationExecutor.checkLocationSettings()
                    locationExecutor.fetchLastLocation()
                } else {
                    locationExecutor.coarsePermissionGranted = false
                    locationExecutor.finePermissionGranted = false
                    locationExecutor.updateLocationState(null)
                }
            }
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        // The bundle is emptied and super is not called, so nothing is restored through this
        // callback.
        savedInstanceState.clear()
    }

    override fun onResume() {
        super.onResume()

        // The listener is set again on every resume, so update statuses, including those from
        // onActivityResult, reach chanInAppUpdates. Update info is requested each time, and a
        // failure is only printed.
        inAppUpdateManager?.let { updateService ->
            updateService.listener = { status: AppUpdateStatus ->
                chanInAppUpdates.update { status }
            }
            val appUpdateInfoTask = AppUpdateManagerFactory.create(updateService.activity).appUpdateInfo
            appUpdateInfoTask.addOnSuccessListener { info -> updateService.onUpdateInfo(info) }
            appUpdateInfoTask.addOnFailureListener { e -> e.printStackTrace() }
        }

        // The navigation bar takes the theme's foreground color. Luminance below 0.5 counts as
        // dark. For example, black (0.0) clears the light-bar flag for light icons, and white
        // (1.0) sets it.
        val backGroundColor = ThemeAttrUtils.resolveThemeData(this, R.attr.otc_foreground)
        window.navigationBarColor = backGroundColor
        if (ColorUtils.calculateLuminance(backGroundColor) < 0.5) {
            clearLightNavigationBar(this)
        } else {
            setLightNavigationBar(this)
        }

        chanAppInForeground.update { true }
        // While an update is required, the same value is published again on every resume so
        // subscribers react again.
        chanAppUpdate.value.takeIf { it.updateRequired }?.let {
            chanAppUpdate.update { update -> update }
        }
    }
}
