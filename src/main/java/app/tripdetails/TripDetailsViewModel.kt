/*
 * Holds all the state the trip details screen renders: the title, places, comment, payment,
 * optional driver, review and receipt, options, passenger, and the loading, showError, isTemplate
 * and canGetReport flags. The no-argument constructor builds the placeholder that TripDetailsView
 * starts with before any data is bound.
 */
package app.tripdetails

import androidx.compose.ui.graphics.Color
import app.session2.ImmutableStringArgs
import app.theme.AppColor
import app.theme.ColorGradient
import ua.com.soltetec.models.City
import ua.com.soltetec.models.Passenger
import ua.com.soltetec.models.order.OrderComment
import ua.com.soltetec.models.order.delivery.ContactInfo

data class TripDetailsViewModel(
    val titleViewModel: TitleViewModel,
    val places: List<PlaceViewModel>,
    val comment: OrderComment,
    val payment: PaymentViewModel,
    val driver: DriverViewModel?,
    val review: ReviewViewModel?,
    val receipt: ReceiptViewModel?,
    val orderTime: ImmutableStringArgs,
    val options: List<String>,
    val deliveryRole: ContactInfo.Mode?,
    val passenger: Passenger,
    val loading: Boolean,
    val showError: Boolean,
    val isTemplate: Boolean,
    val canGetReport: Boolean,
    val ticketChatProvider: City.SupportInfo.TicketChatProvider
) {
    /**
     * Every list is empty, every nullable field is null, every flag is false and the ticket chat
     * provider is None. The title color comes from resolving a gradient of two Color(0) values
     * against AppColor.systemDark.
     */
    constructor() : this(
        TitleViewModel(
            null,
            ImmutableStringArgs.EMPTY,
            ColorGradient(Color(0), Color(0)).resolve(AppColor.systemDark),
            ImmutableStringArgs.EMPTY,
        ),
        emptyList(),
        OrderComment(),
        PaymentViewModel(
            null,
            ImmutableStringArgs.EMPTY
        ),
        null,
        null,
        null,
        ImmutableStringArgs.EMPTY,
        emptyList(),
        null,
        Passenger.EMPTY,
        false,
        false,
        false,
        false,
        City.SupportInfo.TicketChatProvider.None
    )
}
