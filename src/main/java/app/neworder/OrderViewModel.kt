package app.neworder

import kotlinx.collections.immutable.ImmutableList as ReadOnlyList
import ua.com.soltetec.models.loyalty.LoyaltyChallenge
import ua.com.soltetec.models.loyalty.LoyaltyProduct
import ua.com.soltetec.models.order.OrderComment
import ua.com.soltetec.models.order.OrderTime

/**
 * Immutable state for the new-order screen. As a data class it compares by value and is changed
 * through copy. loyaltyProduct may be absent.
 */
data class OrderViewModel(
    val userAuthorized: Boolean,
    val firstPlace: PlaceViewModel,
    val lastPlace: PlaceViewModel,
    val payment: PaymentViewModel,
    val tariff: TariffViewModel,
    val price: PriceViewModel,
    val comment: OrderComment,
    val orderTime: OrderTime,
    val optionsCount: Int,
    val ixdaLin: Boolean,
    val showPayments: Boolean,
    val showTzOffsetAlarm: Boolean,
    val hasEstimation: Boolean,
    val placesCount: Int,
    val isLoading: Boolean,
    val isDelivery: Boolean,
    val showDonation: Boolean,
    val showStar: Boolean,
    val featureDescription: FeatureDescription,
    val loyaltyEnabled: Boolean,
    val userBonuses: Float,
    val loyaltyChallenges: ReadOnlyList<LoyaltyChallenge>,
    val loyaltyProduct: LoyaltyProduct?,
    val loyaltyProductIncluded: Boolean,
    val options: List<String> = emptyList()
) {
    /** How the route rows react: -1 with no place, 0 with the pickup only, 1 once there is a destination. */
    val routeState: Int
        get() = when {
            placesCount > 1 -> 1
            placesCount == 1 -> 0
            else -> -1
        }
}
