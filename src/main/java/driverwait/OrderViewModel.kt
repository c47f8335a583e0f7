package driverwait

import app.session2.StringArgs
import ua.com.soltetec.models.Passenger
import ua.com.soltetec.models.order.OrderComment
import ua.com.soltetec.models.order.OrderTime

/**
 * Complete screen state: the places' names, pickup first, and the options' names.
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
    val places: List<StringArgs>,
    val comment: OrderComment,
    val orderTime: OrderTime,
    val options: List<String>,
    val passenger: Passenger,
    val unreadChatMessages: Int,
    val buttonsViewModel: ButtonsViewModel,
    val featureDescription: FeatureDescription
)
