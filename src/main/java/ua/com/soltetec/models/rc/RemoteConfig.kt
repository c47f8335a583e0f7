/*
 * Keeps remote config key strings in one object, so callers share constants instead of repeating
 * literal key text.
 */
package ua.com.soltetec.models.rc

object RemoteConfig {
    const val HIDE_HIGH_DEMAND_ON_MAIN = "hideHighDemandOnMain"
    const val TRACK_TO_ESTIMATE = "trackToEstimate"
    const val USE_ADVANCED_SEARCH_ANIMATION_KEY = "useAdvancedSearchAnimation"
    const val DONATIONS_KEY = "donations"
    const val DONATION_DESCRIPTION = "charityTexts"
    const val CHARITY_DRONES = "charityDrones"
    /**
     * Two distinct keys, so driver search and payment selection values can be set apart.
     */
    const val AttractivePaymentMethods_DriverSearch = "attractivePaymentMethods_driverSearch"
    const val AttractivePaymentMethods_PaymentSelection = "attractivePaymentMethods_paymentSelection"
    const val MAP_OVERLAY_GAME_OPTIONS = "diaryGameOptions"
    const val SHOW_ORDER_CREATION_EVALUATION = "showOrderCreationEvaluation"
    const val FEATURE_DISCOVERY = "featureDiscovery"
    const val QUIZZES = "quizzes"
    const val DRIVER_SEARCH_TEXTS_KEY = "driverSearchTexts"
}
