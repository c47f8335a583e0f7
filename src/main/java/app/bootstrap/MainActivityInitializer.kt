/*
 * Wires MainActivity into the root state node and reacts to its events, with the integer kind
 * picking one of five branches. The branches open a URL, register the activity's services on the
 * node, or remove those services again. Another binds the network executor, shortcut helper and
 * server connection to root channels and starts the connection, and the last publishes an in-app
 * update status. Kinds 1 and 3 cover the same six service types, so their two lists have to change
 * together. Kind 2 assigns every channel and starting value to the server connection service
 * before it calls connect().
 */
package app.bootstrap

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.core2.AppReviewHandler
import app.core2.AppReviewSource
import app.bootstrap.BooleanConstants
import app.core2.GooglePayRequester
import app.core2.LocationException
import app.core2.LocationRunnable
import app.core2.LocationSource
import app.core2.LocationSourceInterface
import app.core2.ServerConnection
import app.core2.WalletRepository
import app.core3.ActionKeys
import app.core3.DriverLocation
import app.debug.ServerSettingsNotifier
import app.mvi.StateNode
import updates.AppUpdateStatus
import ua.com.soltetec.MainActivity
import ua.com.soltetec.executors.LocationExecutor
import ua.com.soltetec.executors.ServerConnectionService
import ua.com.soltetec.models.CitySelection
import ua.com.soltetec.models.CurrentLocation
import ua.com.soltetec.models.MessageCount
import ua.com.soltetec.models.OfferVersion
import ua.com.soltetec.models.User
import ua.com.soltetec.models.order.Order
import ua.com.soltetec.models.places.Place
import ua.com.soltetec.models.settings.Settings
import display.StatusBarUtils

/**
 * One-argument function acting on [activity]; [kind] selects the action.
 */
class MainActivityInitializer(@JvmField val activity: MainActivity, @JvmField val kind: Int) : Function1<Any?, Any?> {
    /**
     * The result is always Unit; the cast in each branch states what argument type that kind
     * expects.
     */
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                value as String
                // A URL that no installed app opens is dropped.
                StatusBarUtils.startActivity(activity, Intent("android.intent.action.VIEW", Uri.parse(value)), null)
            }
            // Services are registered under their interface types. The wallet, location and review
            // services are wrapped in adapters built from fields of the activity.
            1 -> with(value as StateNode) {
                registerService(Context::class, activity)
                registerService(LocationExecutor::class, activity.locationExecutor)
                registerService(ServerConnection::class, activity.serverConnectionService)
                registerService(WalletRepository::class, GooglePayRequester(activity.paymentsClient))
                registerService(LocationSourceInterface::class, LocationSource(activity.inAppUpdateManager))
                registerService(AppReviewSource::class, AppReviewHandler(activity.appReviewService))
            }
            // The activity's services leave the root node with it, so a recreated activity registers its own.
            3 -> with(value as StateNode) {
                // Entries are removed by each class's Java name, and this list must name the same
                // six types that kind 1 registers.
                listOf(Context::class, LocationExecutor::class, ServerConnection::class, WalletRepository::class,
                    LocationSourceInterface::class, AppReviewSource::class).forEach { services.remove(it.java.name) }
            }
            // Wires the executors and the server connection to their channels.
            2 -> with(value as StateNode) {
                // The connectivity channel is set as the executor's callback before the executor
                // is registered as a lifecycle observer and asked for the network type.
                val networkExecutor = activity.networkExecutor
                val connectivityChan = bindChannel<Any>(ActionKeys.NETWORK_STATE, null)
                networkExecutor.callback = connectivityChan
                networkExecutor.registerLifecycleObserver(true)
                networkExecutor.updateNetworkType()
                val dynamicShortcutHelper = activity.shortcutHelper
                // Signing in or out and every change of the saved places redraw the shortcuts.
                val updateShortcuts = { places: Array<Place> ->
                    fun has(attribute: Place.FavoriteAttribute) =
                        places.any { it.favoriteAttribute == attribute && !it.isEmptyHomeOrEmptyWork }
                    dynamicShortcutHelper.updateShortcuts(has(Place.FavoriteAttribute.Home), has(Place.FavoriteAttribute.Work))
                }
                // A place counts for a shortcut only when it is marked Home or Work and is not an
                // empty home or work entry. For example, a filled Home and an empty Work give
                // updateShortcuts(true, false).
                val favouritePlacesChan = bindChannel<Array<Place>>("STATIC_PREFIX_ROOT_BUILDER_channel_favourite_places", updateShortcuts)
                // The user handler reads favouritePlacesChan.value, so the places channel has to
                // be bound first. A user who is not authorized has the shortcuts removed instead.
                val shortcutsHandler = bindChannel<Any>("STATIC_PREFIX_ROOT_BUILDER_chan_user") { user ->
                    if ((user as User).isAuthorized()) updateShortcuts(favouritePlacesChan.value)
                    else dynamicShortcutHelper.removeShortcuts()
                }
                dynamicShortcutHelper.channel = shortcutsHandler
                // The current user is also checked once at startup, but only the signed-out case
                // acts here, removing shortcuts left over from an earlier session.
                if (!(shortcutsHandler.value as User).isAuthorized()) {
                    dynamicShortcutHelper.removeShortcuts()
                }
                val serverConnectionService = activity.serverConnectionService
                val settingsChan = bindChannel<Settings>("STATIC_PREFIX_ROOT_BUILDER_settings", null)
                // The user channel is observed, unlike the other channels, which are only bound: a
                // new session closes the socket, and the reconnect that follows sends its token.
                val userChan = observeChannel<User>("STATIC_PREFIX_ROOT_BUILDER_chan_user") { user, old ->
                    if (user.sessionId != old.sessionId) serverConnectionService.socket?.close(1000, null)
                }
                val cityChan = bindChannel<CitySelection>("STATIC_PREFIX_ROOT_BUILDER}_city", null)
                val locationChan = bindChannel<CurrentLocation>("STATIC_PREFIX_ROOT_BUILDER_location", null)
                val deviceUuidChan = bindChannel<String>("STATIC_PREFIX_ROOT_BUILDER_deviceuuid", null)
                val serverAvailableChan = bindChannel<Boolean>(ActionKeys.SERVER_AVAILABLE, null)
                val unauthorizedChan = bindChannel<Any>("STATIC_PREFIX_ROOT_BUILDER_unauthorized", null)
                val savedOrdersChan = bindChannel<Array<Order>>("STATIC_PREFIX_ROOT_BUILDER_savedorders", null)
                val ordersFromSocketChan = bindChannel<Array<Order>>(ActionKeys.ORDERS_FROM_SOCKET, null)
                val activeOrderChan = bindChannel<Order>("STATIC_PREFIX_ROOT_BUILDER_activeorder", null)
                val driverLocationChan = bindChannel<DriverLocation>(ActionKeys.DRIVER_LOCATION, null)
                val departureChan = bindChannel<ServerConnectionService.Departure>(ActionKeys.DEPARTURE, null)
                val nearCarsChan = bindChannel<Any>(ActionKeys.NEAR_CARS, null)
                val newMessagesCountChan = bindChannel<MessageCount>(ActionKeys.NEW_MESSAGES_COUNT, null)
                val appUpdateChan = bindChannel<ServerConnectionService.AppVersionUpdate>(ActionKeys.APP_UPDATE, null)
                val chatUpdatesChan = bindChannel<Any>(ActionKeys.CHAT_UPDATES, null)
                val partnerOfferVersionChan = bindChannel<OfferVersion>(ActionKeys.PARTNER_OFFER_VERSION, null)
                // All the channels are handed over before stopped is cleared and connect() runs.
                serverConnectionService.chanSettings = settingsChan
                serverConnectionService.chanUser = userChan
                serverConnectionService.chanLocation = locationChan
                serverConnectionService.chanCity = cityChan
                serverConnectionService.chanDeviceUID = deviceUuidChan
                serverConnectionService.chanServerAvailable = serverAvailableChan
                serverConnectionService.chanUnauthorized = unauthorizedChan
                serverConnectionService.chanSavedOrders = savedOrdersChan
                serverConnectionService.chanOrdersFromSocket = ordersFromSocketChan
                serverConnectionService.chanActiveOrder = activeOrderChan
                serverConnectionService.chanDriverLocation = driverLocationChan
                serverConnectionService.chanDeparture = departureChan
                serverConnectionService.chanNearCars = nearCarsChan
                serverConnectionService.chanNewMessagesCount = newMessagesCountChan
                serverConnectionService.chanAppUpdate = appUpdateChan
                serverConnectionService.chanChatUpdates = chatUpdatesChan
                serverConnectionService.chanPartnerOfferVersion = partnerOfferVersionChan
                serverConnectionService.stopped = false
                // The first LocationRunnable is posted on the service's main handler to run 3000
                // ms after wiring.
                serverConnectionService.mainHandler.postDelayed(LocationRunnable(serverConnectionService, 0), 3000L)
                // Starting values come from the channels' current values; noGps is the opposite of
                // the location's enabled flag.
                serverConnectionService.noGps = !(locationChan.value as CurrentLocation).enabled
                serverConnectionService.showMyLocation = (settingsChan.value as Settings).showLocation
                serverConnectionService.cityId = (cityChan.value as CitySelection).city.id
                // An empty active order becomes null rather than its id.
                serverConnectionService.activeOrderId = if ((activeOrderChan.value as Order).isEmpty()) {
                    null
                } else {
                    (activeOrderChan.value as Order).id
                }
                serverConnectionService.lastDeparture = departureChan.value as ServerConnectionService.Departure
                serverConnectionService.connect()
                // This is true only in non-production builds, and only then is the server
                // notification shown.
                val settings = !BooleanConstants.IS_PRODUCTION
                // A new server domain closes the socket, so the reconnect goes to that server; the
                // session belongs to the old server, so the user is signed out.
                val getServerSettings = { _: String -> serverConnectionService.socket?.close(1000, null); Unit }
                val onServerSettingsChange = { userChan.update { User.EMPTY } }
                // The notifier is given the activity class to restart and both callbacks. Its
                // preferences are filled only when unset, so a value set earlier is kept.
                ServerSettingsNotifier.restartActivity = MainActivity::class.java
                ServerSettingsNotifier.domainListener = getServerSettings
                ServerSettingsNotifier.resetAction = onServerSettingsChange
                if (settings) {
                    ServerSettingsNotifier.showServerNotification(activity)
                }
                if (ServerSettingsNotifier.preferences == null) {
                    // Mode 0 is MODE_PRIVATE, and the file is named after the package.
                    ServerSettingsNotifier.preferences = activity.getSharedPreferences(activity.getPackageName(), 0)
                }
            }
            else -> {
                // Every status is published to chanInAppUpdates. Only IN_PROGRESS also calls
                // startUpdate(), and a LocationException from that call is caught and dropped.
                value as AppUpdateStatus
                activity.chanInAppUpdates.update { value }
                if (value == AppUpdateStatus.IN_PROGRESS) {
                    try {
                        activity.inAppUpdateManager!!.startUpdate()
                    } catch (e: LocationException) {
                    }
                }
            }
        }
        return Unit
    }
}
