/*
 * Holds the string keys under which app-wide channels are registered and bound. A channel is found
 * by its string alone, so any two names with the same value reach the same channel. Each base key
 * is PREFIX plus a suffix, and each alias is a const val set to another const, so it is the very
 * same string. Kotlin inlines const vals at every use, so callers hold the text itself. Some keys
 * elsewhere are written out as full literals with the same prefix, and those must keep matching
 * the values here.
 */
package app.core3

/**
 * Keys of the app-wide channels that the root component registers and the features bind.
 * Names that stand for the same channel share one key.
 */
object ActionKeys {
    /**
     * Also typed out by hand in literal keys such as "STATIC_PREFIX_ROOT_BUILDER_location" in
     * MainComponentBuilder, so changing it here would split the keys built from it from those
     * literals.
     */
    private const val PREFIX = "STATIC_PREFIX_ROOT_BUILDER_"

    /**
     * Resolves to "STATIC_PREFIX_ROOT_BUILDER_chan_main_actions"; the five names below and
     * CHAN_MAIN_ACTIONS further down all share this one channel.
     */
    const val MAIN_ACTIONS = PREFIX + "chan_main_actions"
    const val mainActions = MAIN_ACTIONS
    const val mainActionsKey = MAIN_ACTIONS
    const val chanMainActions = MAIN_ACTIONS
    const val MAIN_ACTION_KEY = MAIN_ACTIONS
    const val mainActionKey = MAIN_ACTIONS

    const val CHAN_CITY_LIST = PREFIX + "chan_city_list"
    const val STATE_CITY_LIST = CHAN_CITY_LIST
    const val CITY_LIST = CHAN_CITY_LIST
    const val CITY_LIST_KEY = CHAN_CITY_LIST
    const val cityList = CHAN_CITY_LIST
    const val cityListKey = CHAN_CITY_LIST

    const val STATE_NEED_TO_RATE_G_PLACES = PREFIX + "state_need_to_rate_g_places"
    const val needToRateGPlaces = STATE_NEED_TO_RATE_G_PLACES
    const val NEED_TO_SHOW_GPLACES = STATE_NEED_TO_RATE_G_PLACES

    const val STATE_DATE_SINCE_LAST_RATING_DIALOG = PREFIX + "state_date_since_last_rating_dialog"
    const val DATE_SINCE_LAST_RATING_DIALOG = STATE_DATE_SINCE_LAST_RATING_DIALOG
    const val dateSinceLastRatingDialog = STATE_DATE_SINCE_LAST_RATING_DIALOG

    const val CHAN_COUNTER_FIVE_STARS_RIDES = PREFIX + "chan_counter_five_stars_rides"
    const val FIVE_STARS_RIDES_COUNTER = CHAN_COUNTER_FIVE_STARS_RIDES
    const val counterFiveStarsRides = CHAN_COUNTER_FIVE_STARS_RIDES

    const val CHAN_FEATURE_DESCRIPTION_STATE = PREFIX + "chan_feature_description_state"
    const val FEATURE_DESCRIPTION_STATE = CHAN_FEATURE_DESCRIPTION_STATE
    const val featureDescriptionState = CHAN_FEATURE_DESCRIPTION_STATE
    const val featureDescriptionStateKey = CHAN_FEATURE_DESCRIPTION_STATE

    /**
     * CHAN_NETWORK_INFO further down is the same string, so the new order screen reads this
     * channel.
     */
    const val CHAN_NETWORK_STATE = PREFIX + "chan_network_state"
    const val NETWORK_STATE = CHAN_NETWORK_STATE

    const val CHAN_PROMO_ACTION = PREFIX + "chan_promo_action"
    const val promoAction = CHAN_PROMO_ACTION

    const val CHAN_ORDERS_FROM_SERVER = PREFIX + "chan_orders_from_server"
    const val ORDERS_FROM_SERVER = CHAN_ORDERS_FROM_SERVER
    const val ordersFromServer = CHAN_ORDERS_FROM_SERVER

    const val CHAN_APP_VERSION_UPDATE = PREFIX + "chan_app_version_update"
    const val APP_UPDATE = CHAN_APP_VERSION_UPDATE

    const val CHAN_CHAT_UPDATES = PREFIX + "chan_chat_updates"
    const val CHAT_UPDATES = CHAN_CHAT_UPDATES

    const val CHAN_PAYMENT_METHOD = PREFIX + "chan_payment_method"
    const val GLOBAL_PAYMENT = CHAN_PAYMENT_METHOD
    const val chanGlobalPayment = CHAN_PAYMENT_METHOD

    const val CHAN_OFFER_VERSION = PREFIX + "chan_offer_version"
    const val PARTNER_OFFER_VERSION = CHAN_OFFER_VERSION

    /**
     * The value ends in chan_server_available, not in the constant's own name; SERVER_AVAILABLE
     * and tipsOrdersKey are the same string.
     */
    const val CHAN_AVAILABLE_FLAG = PREFIX + "chan_server_available"
    const val SERVER_AVAILABLE = CHAN_AVAILABLE_FLAG

    const val MESSAGES_COUNT = PREFIX + "chan_new_messages_count"
    const val messagesCount = MESSAGES_COUNT
    const val NEW_MESSAGES_COUNT = MESSAGES_COUNT
    const val UNREAD_MESSAGES_COUNT = MESSAGES_COUNT

    const val NAV_BAR_PADDING = PREFIX + "chan_nav_bar_padding"
    const val navBarPadding = NAV_BAR_PADDING

    const val DEPARTURE = PREFIX + "chan_departure"
    const val departureKey = DEPARTURE

    const val NEAR_CARS = PREFIX + "chan_near_cars"
    const val nearCarsKey = NEAR_CARS

    const val makeCall = PREFIX + "chan_make_call"
    const val makeCallKey = makeCall

    /**
     * Has no alias; MainComponentBuilder binds it as the view's chanOnScreenCapture.
     */
    const val SCREEN_CAPTURE_KEY = PREFIX + "chan_on_screen_capture"

    const val CHAN_PERMISSION_RESULT = PREFIX + "chan_permission_result"
    const val CHAN_SAVED_SET = PREFIX + "chan_saved_set"
    const val CHAN_ENABLED_FLAG = PREFIX + "chan_enabled_flag"
    const val CHAN_ALLOWED_FLAG = PREFIX + "chan_allowed_flag"
    const val CHAN_SELECTED_INDEX = PREFIX + "chan_selected_index"
    const val DRIVER_LOCATION = PREFIX + "chan_driver_location"
    /**
     * Same string as CHAN_ORDERS_FROM_SERVER, so senders and listeners under either name meet on
     * one channel.
     */
    const val ORDERS_FROM_SOCKET = CHAN_ORDERS_FROM_SERVER
    const val INACCURATE_LOCATION = PREFIX + "chan_inaccurate_location"
    const val SURGE_TARIFF_ORDERS = PREFIX + "chan_surge_tariff_orders"
    const val WELCOME_PROMO_CODES_BY_CITY = PREFIX + "chan_welcome_promo_codes_by_city"
    const val PENDING_ORDERS_ONLY = PREFIX + "chan_pending_orders_only"
    const val CANCELLATION_REASONS = PREFIX + "chan_cancellation_reasons"
    const val SHOW_AGAIN_VOLUNTEER_INFO = PREFIX + "chan_show_again_volunteer_info"
    const val NEED_TO_SHOW_DELIVERY = PREFIX + "chan_need_to_show_delivery"
    const val APP_IN_FOREGROUND = PREFIX + "chan_app_in_foreground"
    const val APP_STATE_KEY = APP_IN_FOREGROUND
    /**
     * A base key with its own suffix; ordersNotificationsKey below is set to it, so both names
     * reach one channel.
     */
    const val changedOrderIds = PREFIX + "chan_changed_order_ids"
    const val detectCity = PREFIX + "chan_detect_city"
    const val eventKey = PREFIX + "chan_event"
    const val estimateKey = PREFIX + "chan_estimate"
    const val ordersNotificationsKey = changedOrderIds
    const val shareDeeplink = MESSAGES_COUNT
    const val promoCodeAdded = PREFIX + "chan_promo_code_added"
    const val PROMO_CODE_ADDED = promoCodeAdded
    const val paymentsChangedKey = PREFIX + "chan_payments_changed"
    const val PAYMENTS_CHANGED = paymentsChangedKey

    // Names the new order screen reads these keys under.
    const val CHAN_APP_IN_FOREGROUND = APP_IN_FOREGROUND
    const val CHAN_MAIN_ACTIONS = MAIN_ACTIONS
    const val CHAN_NETWORK_INFO = CHAN_NETWORK_STATE
    const val CHAN_GLOBAL_PAYMENT_METHOD = CHAN_PAYMENT_METHOD
    const val CHAN_MESSAGES_COUNT = MESSAGES_COUNT
    const val CHAN_DEPARTURE = DEPARTURE
    const val CHAN_INACCURATE_LOCATION = INACCURATE_LOCATION
    /**
     * Same value as SURGE_TARIFF_ORDERS, ending in chan_surge_tariff_orders; only the Kotlin name
     * is spelled differently.
     */
    const val CHAN_SERGE_TARIFF_ORDERS = SURGE_TARIFF_ORDERS
    const val CHAN_WELCOME_PROMO_CODES_BY_CITY = WELCOME_PROMO_CODES_BY_CITY
    const val CHAN_CITY_DETECTOR = detectCity
    const val CHAN_ESTIMATE = estimateKey
    /**
     * From here to CHAN_BACK each key has its own suffix, so these are separate channels, not
     * aliases.
     */
    const val CHAN_ROUTE = PREFIX + "chan_route"
    const val CHAN_UPDATE_ORDERS = PREFIX + "chan_update_orders"
    const val CHAN_ADD_SERGE_ORDER_WITH_DIRECT_ENABLED = PREFIX + "chan_add_serge_order_with_direct_enabled"
    const val CHAN_WELCOME = PREFIX + "chan_welcome"
    const val CHAN_BACK = PREFIX + "chan_back"

    // Names the startup actions reset these persisted root channels under.
    const val commentsHistoryKey = STATE_NEED_TO_RATE_G_PLACES
    /**
     * Each name in this group is just the string of the root key it is set to, so a reset under
     * sheetOrdersKey, for example, acts on the STATE_DATE_SINCE_LAST_RATING_DIALOG channel.
     */
    const val sheetOrdersKey = STATE_DATE_SINCE_LAST_RATING_DIALOG
    const val sheetKey = CHAN_COUNTER_FIVE_STARS_RIDES
    const val paymentKey = CHAN_PAYMENT_METHOD
    const val flowKey = CHAN_SAVED_SET
    const val proposalKey = CHAN_ENABLED_FLAG
    const val responseKey = CHAN_ALLOWED_FLAG
    /**
     * tipsOrdersKey is the server-available flag's key, so a reset under this name reaches that
     * channel.
     */
    const val tipsOrdersKey = CHAN_AVAILABLE_FLAG
}
