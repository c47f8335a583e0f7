package driverwait

import ua.com.soltetec.models.Passenger
import ua.com.soltetec.models.order.OrderComment
import ua.com.soltetec.models.order.OrderTime

/**
 * Complete screen state. places and options are List<Any?>, so their elements may be of any type
 * or null.
 */
data class OrderViewModel(
    val title: Int,
    val isLoading: Boolean,
    val canEditOrder: Boolean,
    val canEditComment: Boolean,
    val canEditPaymentMethod: Boolean,
    val showDriverOnMapInfo: Boolean,
    val driver: DriverViewModel,
    val price: PriceViewModel,
    val places: List<Any?>,
    val comment: OrderComment,
    val orderTime: OrderTime,
    val options: List<Any?>,
    val passenger: Passenger,
    val unreadChatMessages: Int,
    val buttonsViewModel: ButtonsViewModel,
    val featureDescription: FeatureDescription
)
