/*
 * Builds the root component and sets up the app-wide shared state that other builders read.
 * registerDefaults gives the provider node default values for channels keyed by strings and
 * registers two services. createComponent then works on the scope node: it builds a RootComponent,
 * wraps request executors for it, and binds it to channels by those same keys, some with a
 * component method as the change callback. Every key that createComponent binds, and the
 * MessageStore service it fetches, gets a default in registerDefaults, so the two methods are
 * linked only by matching key strings and service classes.
 */
package app.core3

import app.mvi.ComponentFactory as ComponentBuilder
import app.clientsettings.ClientSettingsService
import app.clientsettings.ClientSettingsServiceImpl
import app.contactinfo.ContactInfoFeature
import app.core2.MessageStore
import app.loyalty.purchase.Helpers
import app.menu.MenuComponentBuilder
import app.menu.PreloadedDiscount
import app.map2.LatLon
import app.mvi.StateNode
import app.neworder.NewOrderBuilder
import app.neworder.NewOrderComponentSettings
import app.neworder.NewOrderOptions
import app.orders.OrdersManagerBuilder
import app.orders.share.AlertPassengersCountBuilder
import app.quiz.RemoteQuizFeature
import app.rateapp.FiveStarsRidesCounter
import ua.com.soltetec.models.order.events.PromoCodeAdded
import ui.AddressFormatter
import updates.AppUpdateStatus
import java.util.Calendar
import java.util.UUID
import ua.com.soltetec.ClientApplication
import ua.com.soltetec.api.FeedbackRequest
import ua.com.soltetec.api.GetSettingsRequest
import ua.com.soltetec.api.MessagingTokenRequest
import ua.com.soltetec.api.order.GetOrderRequest
import ua.com.soltetec.components.RootComponent
import ua.com.soltetec.components.common.game.MapOverlayGameOptions
import ua.com.soltetec.executors.ServerConnectionService
import ua.com.soltetec.models.AppFeedback
import ua.com.soltetec.models.CancellationReasons
import ua.com.soltetec.models.City
import ua.com.soltetec.models.CityList
import ua.com.soltetec.models.CitySelection
import ua.com.soltetec.models.CurrentLocation
import ua.com.soltetec.models.DeepLink
import ua.com.soltetec.models.FeatureDescriptionState
import ua.com.soltetec.models.MessageCount
import ua.com.soltetec.models.MessagingToken
import ua.com.soltetec.models.NetworkState
import ua.com.soltetec.models.NotificationAction
import ua.com.soltetec.models.NotificationModel
import ua.com.soltetec.models.OfferVersion
import ua.com.soltetec.models.PassengersList
import ua.com.soltetec.models.PaymentMethod
import ua.com.soltetec.models.ToastModel
import ua.com.soltetec.models.User
import ua.com.soltetec.models.loyalty.LoyaltyProgramInfo
import ua.com.soltetec.models.loyalty.LoyaltyProgramNPS
import ua.com.soltetec.models.news.NewsCache
import ua.com.soltetec.models.order.CommentsHistory
import ua.com.soltetec.models.order.Order
import ua.com.soltetec.models.order.OrderUpdates
import ua.com.soltetec.models.order.SetOfOrderIds
import ua.com.soltetec.models.order.chat.ChatUpdates
import ua.com.soltetec.models.order.chat.OrderChats
import ua.com.soltetec.models.order.delivery.History
import ua.com.soltetec.models.places.Place
import ua.com.soltetec.models.promo.ActivatedPromoCodesNotifications
import ua.com.soltetec.models.promo.WelcomePromoCodesByCity
import ua.com.soltetec.models.promo.donation.DonationState
import ua.com.soltetec.models.rc.StateOfFetchRC
import ua.com.soltetec.models.settings.ClientSettings
import ua.com.soltetec.models.settings.Settings
import ua.com.soltetec.utils.analytics.base.PropertiesForAnalytics

/**
 * The input type is Unit, so createComponent needs nothing from the caller beyond the scope node.
 */
class RootComponentBuilder : ComponentBuilder<Unit>() {
    companion object {
        /**
         * Each of these four keys is a fresh random UUID string made when the companion is
         * initialised. It is unique within one process but differs from run to run, so the channel
         * can only be reached through the field, never through a literal.
         */
        @JvmField
        val notificationModelKey = UUID.randomUUID().toString()
        @JvmField
        val notificationActionKey = UUID.randomUUID().toString()
        @JvmField
        val referrerSentKey = UUID.randomUUID().toString()
        @JvmField
        val longKey = UUID.randomUUID().toString()

        /** Keys the order features bind under the root builder's names. */
        const val HISTORY_KEY = ActionKeys.CHAN_ORDERS_FROM_SERVER
        /**
         * These aliases hold the same strings as their ActionKeys constants, so a channel
         * registered under an alias and one bound under the ActionKeys name are the same channel.
         * As const val, each right-hand side must stay a compile-time constant.
         */
        const val ORDER_CHANGES_NOTIFY_KEY = ActionKeys.changedOrderIds
        const val SERGE_TARIFF_ORDERS_KEY = ActionKeys.SURGE_TARIFF_ORDERS
        const val CANCELLATION_REASONS_KEY = ActionKeys.CANCELLATION_REASONS
        const val NEED_TO_SHOW_DELIVERY_KEY = ActionKeys.NEED_TO_SHOW_DELIVERY
        const val NEED_TO_SHOW_VOLUNTEER_KEY = ActionKeys.SHOW_AGAIN_VOLUNTEER_INFO
        /**
         * These are literals in the same prefixed style as the keys in registerDefaults, so a typo
         * or a clash with another literal key would point features at the wrong channel.
         */
        const val NEED_TO_SHOW_LOWCOST_KEY = "STATIC_PREFIX_ROOT_BUILDER_need_to_show_lowcost"
        const val ORDER_ACTION_KEY = "STATIC_PREFIX_ROOT_BUILDER_order_action"
        const val ORDER_REQUEST_KEY = "STATIC_PREFIX_ROOT_BUILDER_order_request"
    }

    /**
     * with(scope) sends the bindChannel, wrapExecutor and getService calls to scope, and also
     * yields the RootComponent as the builder's result once all its fields are set.
     */
    override fun createComponent(scope: StateNode, input: Unit) = with(scope) { RootComponent().also { component ->
        component.asyncRate = wrapExecutor(FeedbackRequest().apply {
            chanPromoAction = bindChannel(ActionKeys.CHAN_PROMO_ACTION)
            stateNeedToRateGPlaces = bindChannel(ActionKeys.STATE_NEED_TO_RATE_G_PLACES)
            stateDateSinceLastRatingDialog = bindChannel(ActionKeys.STATE_DATE_SINCE_LAST_RATING_DIALOG)
            chanCounterFiveStarsRides = bindChannel(ActionKeys.CHAN_COUNTER_FIVE_STARS_RIDES)
        })
        // CHAN_ORDERS_FROM_SERVER is also the value of HISTORY_KEY, and registerDefaults starts it
        // as an empty Order array.
        component.chanOrdersFromServer = bindChannel(ActionKeys.CHAN_ORDERS_FROM_SERVER)
        component.asyncMessagingTokenRequest = wrapExecutor(MessagingTokenRequest())
        component.asyncGetOrder = wrapExecutor(GetOrderRequest())
        // Returns the MessageStore that registerDefaults registers from
        // AddressFormatter.getMessageStore().
        component.notificationExecutor = getService(MessageStore::class)
        // Same literal key as the token channel registered with MessagingToken.EMPTY; the
        // component keeps the channel and also gets onTokenChanged as its callback.
        val chan = bindChannel<MessagingToken>(
            "STATIC_PREFIX_ROOT_BUILDER_chan_fcm_token", component::onTokenChanged
        )
        component.chanMessagingToken = chan
        // These three bindings pass only a callback, and the returned channels are discarded. Per
        // registerDefaults, longKey starts at 0L, notificationActionKey at
        // NotificationAction.RateFive() and the unauthorized key at Unit.
        bindChannel<Long>(longKey, component::onOrderPush)
        bindChannel<NotificationAction>(notificationActionKey, component::onNotificationAction)
        bindChannel<Unit>("STATIC_PREFIX_ROOT_BUILDER_unauthorized", component::unauthorized)
    } }

    /**
     * registerChannel takes the key, a true flag and a default, and returns the channel, so its
     * current value can be read right away, as the device id check below does.
     */
    override fun registerDefaults(provider: StateNode, scope: StateNode) {
        provider.registerChannel("STATIC_PREFIX_ROOT_BUILDER_chan_user", true, User.EMPTY)
        provider.registerChannel("STATIC_PREFIX_ROOT_BUILDER_settings", true, Settings())
        provider.registerChannel("STATIC_PREFIX_ROOT_BUILDER}_city", true, CitySelection())
        provider.registerChannel("STATIC_PREFIX_ROOT_BUILDER_chan_saved_notifications", true, emptyArray<Pair<String, String>>())
        provider.registerChannel("STATIC_PREFIX_ROOT_BUILDER_chan_support_info", true, City.SupportInfo())
        provider.registerChannel("STATIC_PREFIX_ROOT_BUILDER_chan_fcm_token", true, MessagingToken.EMPTY)
        provider.registerChannel("STATIC_PREFIX_ROOT_BUILDER_chan_activated_promo_codes_notifications", true, ActivatedPromoCodesNotifications())
        provider.registerChannel("STATIC_PREFIX_ROOT_BUILDER_channel_favourite_places", true, emptyArray<Place>())
        // A stored non-empty id is kept; only an empty value gets a new random one.
        val chanDeviceUUID = provider.registerChannel("STATIC_PREFIX_ROOT_BUILDER_deviceuuid", true, "")
        if (chanDeviceUUID.value.isEmpty()) {
            Helpers.emitEvent(4, chanDeviceUUID)
        }
        provider.registerChannel("STATIC_PREFIX_ROOT_BUILDER_savedorders", true, emptyArray<Order>())
        provider.registerChannel("STATIC_PREFIX_ROOT_BUILDER_saved_order_updates", true, arrayOf<OrderUpdates>())
        provider.registerChannel("STATIC_PREFIX_ROOT_BUILDER_chan_donation_state", true, DonationState())
        provider.registerChannel("STATIC_PREFIX_ROOT_BUILDER_is_google_play_allowed", true, false)
        provider.registerChannel("STATIC_PREFIX_ROOT_BUILDER_chan_properties_for_analytics", true, PropertiesForAnalytics())
        provider.registerChannel("STATIC_PREFIX_ROOT_BUILDER_chan_app_feedback_dialog_showed", true, AppFeedback.EMPTY)
        provider.registerChannel("STATIC_PREFIX_ROOT_BUILDER_chan_order_chats", true, OrderChats(emptyMap()))
        provider.registerChannel("STATIC_PREFIX_ROOT_BUILDER_chan_referrer_sent", true, false)
        provider.registerChannel(
            "STATIC_PREFIX_ROOT_BUILDER_chan_loyalty_program_info", true, LoyaltyProgramInfo()
        )
        // The same literal key is bound again for ClientSettingsServiceImpl at the end of this
        // method. Renaming one without the other would give the service a different channel.
        provider.registerChannel("ClientSettings_key", true, ClientSettings())
        provider.registerChannel(ActionKeys.STATE_NEED_TO_RATE_G_PLACES, true, true)
        provider.registerChannel(ActionKeys.APP_IN_FOREGROUND, true, false)
        // The default is one day in the past: if this runs at 10:00, the stored default is 10:00
        // the day before. Calendar.getInstance() uses the current time in the default time zone,
        // so the value is computed each time registerDefaults runs.
        provider.registerChannel(
            ActionKeys.STATE_DATE_SINCE_LAST_RATING_DIALOG,
            true,
            Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -1) }.time
        )
        provider.registerChannel(ActionKeys.CHAN_COUNTER_FIVE_STARS_RIDES, true, FiveStarsRidesCounter(0, false))
        provider.registerChannel("STATIC_PREFIX_UserProfileComponent_old_email", true, "")
        provider.registerChannel(MenuComponentBuilder.preloadedDiscountKey, true, PreloadedDiscount(null, null))
        provider.registerChannel("STATIC_PREFIX_ORDER_COMMENT_BUILDER_comments_history", true, CommentsHistory())
        provider.registerChannel(ContactInfoFeature.chanContactsHistoryKey, true, History())
        provider.registerChannel("STATIC_PREFIX_IxdaLinBuilder_passengers", true, PassengersList())
        provider.registerChannel(AlertPassengersCountBuilder.PASSENGERS_COUNT_KEY, true, -1)
        provider.registerChannel(
            NewOrderBuilder.newOrderSettingsKey, true, NewOrderComponentSettings(false)
        )
        provider.registerChannel(OrdersManagerBuilder.ADD_TIPS_ORDERS_KEY, true, SetOfOrderIds())
        provider.registerChannel(OrdersManagerBuilder.PAYMENT_LINKS_KEY, true, SetOfOrderIds())
        provider.registerChannel("game_options", true, MapOverlayGameOptions())
        provider.registerChannel(ActionKeys.CHAN_CITY_LIST, true, CityList())
        provider.registerChannel(ActionKeys.CHAN_PAYMENT_METHOD, true, PaymentMethod.EMPTY)
        // LinkedHashSet keeps insertion order, and its element type is Any, so the type puts no
        // limit on what is stored.
        provider.registerChannel(ActionKeys.CHAN_SAVED_SET, true, LinkedHashSet<Any>())
        provider.registerChannel(ActionKeys.CHAN_ENABLED_FLAG, true, true)
        provider.registerChannel(ActionKeys.CHAN_ALLOWED_FLAG, true, true)
        provider.registerChannel(ActionKeys.CHAN_AVAILABLE_FLAG, true, true)
        provider.registerChannel(RemoteQuizFeature.answeredQuizzesKey, true, emptyArray<String>())
        provider.registerChannel(ActionKeys.CHAN_SELECTED_INDEX, true, -1)
        provider.registerChannel(ActionKeys.CHAN_OFFER_VERSION, true, OfferVersion())
        provider.registerChannel(ActionKeys.CHAN_FEATURE_DESCRIPTION_STATE, true, FeatureDescriptionState())
        provider.registerChannel("chan_loyalty_program_nps", true, LoyaltyProgramNPS())
        provider.registerChannel("menu.news.NewsBuilder_news_cache", true, NewsCache(emptyList()))
        // From here on, defineChannel takes the default first and the key second, the reverse of
        // registerChannel, and has no flag argument.
        provider.defineChannel(CurrentLocation(), "STATIC_PREFIX_ROOT_BUILDER_location")
        provider.defineChannel(ToastModel.create(), "STATIC_PREFIX_ROOT_BUILDER_toast")
        provider.defineChannel(Unit, "STATIC_PREFIX_ROOT_BUILDER_unauthorized")
        provider.defineChannel(AppUpdateStatus.NO_UPDATES, "STATIC_PREFIX_ROOT_BUILDER_in_app_updates")
        provider.defineChannel(NewOrderOptions(), "STATIC_PREFIX_ROOT_BUILDER_new_order")
        provider.defineChannel(NotificationModel.Empty, notificationModelKey)
        provider.defineChannel(NotificationAction.RateFive(), notificationActionKey)
        // 0L is the starting value of the channel whose changes call onOrderPush, bound in
        // createComponent.
        provider.defineChannel(0L, longKey)
        provider.defineChannel(false, referrerSentKey)
        provider.defineChannel(ActivityResult2(0, 0, null), "STATIC_PREFIX_ROOT_BUILDER_onActivityResult")
        provider.defineChannel(DeepLink.Empty, "STATIC_PREFIX_ROOT_BUILDER_deeplink")
        provider.defineChannel(NetworkState(), ActionKeys.CHAN_NETWORK_STATE)
        provider.defineChannel(Order.EMPTY, "STATIC_PREFIX_ROOT_BUILDER_activeorder")
        provider.defineChannel("", "STATIC_PREFIX_ROOT_BUILDER_chan_app_webview")
        provider.defineChannel("", "STATIC_PREFIX_ROOT_BUILDER_chan_open_url")
        provider.defineChannel(PromoAction.LOTTERY, ActionKeys.CHAN_PROMO_ACTION)
        provider.defineChannel(emptyArray<Order>(), ActionKeys.CHAN_ORDERS_FROM_SERVER)
        provider.defineChannel(
            PermissionResult(emptyList(), emptyList(), 0),
            ActionKeys.CHAN_PERMISSION_RESULT
        )
        provider.defineChannel(ServerConnectionService.AppVersionUpdate(), ActionKeys.CHAN_APP_VERSION_UPDATE)
        provider.defineChannel(StateOfFetchRC.IN_PROGRESS, "STATIC_PREFIX_ROOT_BUILDER_chan_remote_config_fetch_complete")
        provider.defineChannel(ChatUpdates(-1, 0, emptyList()), ActionKeys.CHAN_CHAT_UPDATES)
        provider.defineChannel(Unit, "STATIC_PREFIX_ROOT_BUILDER_chan_on_screen_capture")
        provider.defineChannel(emptySet<Long>(), ORDER_CHANGES_NOTIFY_KEY)
        // An order chosen elsewhere, and a request for a new order, for OrdersManagerComponent.
        provider.defineChannel(Order.EMPTY, ORDER_ACTION_KEY)
        provider.defineChannel(NewOrderOptions(), ORDER_REQUEST_KEY)
        // Unlike its defineChannel neighbours, this key uses registerChannel with the true flag
        // and a SetOfOrderIds default, as ADD_TIPS_ORDERS_KEY and PAYMENT_LINKS_KEY do.
        provider.registerChannel(SERGE_TARIFF_ORDERS_KEY, true, SetOfOrderIds())
        provider.defineChannel(CancellationReasons(emptyList()), CANCELLATION_REASONS_KEY)
        // The "show again" flags of the tariff info alerts start on.
        provider.registerChannel(NEED_TO_SHOW_DELIVERY_KEY, true, true)
        provider.registerChannel(NEED_TO_SHOW_LOWCOST_KEY, true, true)
        provider.registerChannel(NEED_TO_SHOW_VOLUNTEER_KEY, true, true)
        // Channels the order socket feeds.
        provider.defineChannel(ServerConnectionService.Departure(), ActionKeys.DEPARTURE)
        provider.defineChannel(MessageCount(), ActionKeys.MESSAGES_COUNT)
        provider.defineChannel(DriverLocation(LatLon(0.0, 0.0)), ActionKeys.DRIVER_LOCATION)
        provider.defineChannel(emptyList<ServerConnectionService.NearCar>(), ActionKeys.NEAR_CARS)
        // Channels of the main screen's view.
        provider.defineChannel(false, ActionKeys.INACCURATE_LOCATION)
        provider.defineChannel(Unit, ActionKeys.NAV_BAR_PADDING)
        provider.defineChannel(MakeCallModel(), ActionKeys.makeCall)
        provider.defineChannel(PromoCodeAdded.EMPTY, ActionKeys.promoCodeAdded)
        // The welcome promo codes the new order and order search screens both read.
        provider.defineChannel(WelcomePromoCodesByCity.EMPTY, ActionKeys.WELCOME_PROMO_CODES_BY_CITY)
        provider.defineChannel(Unit, ActionKeys.paymentsChangedKey)
        val app = ClientApplication.instance
        // Registered under the MessageStore class, which createComponent reads back through
        // getService.
        provider.registerService(MessageStore::class, AddressFormatter.getMessageStore())
        // The service gets a wrapped GetSettingsRequest and the ClientSettings channel registered
        // above. Both come from scope even though the channel was registered on provider, and the
        // service reaches the settings data through that key.
        provider.registerService(ClientSettingsService::class, ClientSettingsServiceImpl(
            scope.wrapExecutor(GetSettingsRequest()),
            scope.bindChannel<ClientSettings>("ClientSettings_key")
        ))
    }
}
