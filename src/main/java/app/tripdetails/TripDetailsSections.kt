/*
 * Builds the trip-details screen in Jetpack Compose from a TripDetailsViewModel.
 * TripDetailsContent stacks the sections top to bottom: a title row, the order, then optional
 * passenger, driver and receipt blocks, a report button and an actions list. A separate bottom bar
 * offers repeat or apply. No section changes data itself: every tap is sent as an OrderAction
 * through the onViewAction callback the caller supplies. The only local state is in OrderDetails,
 * which records where each route row was laid out so that PlacesDottedLines can join the rows with
 * dotted lines on a later recomposition.
 */
package app.tripdetails

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.round
import androidx.constraintlayout.compose.ConstraintLayout
import app.ui.components.AppText
import app.ui.components.AppGroupComponents
import app.ui.components.appImageButton
import app.ui.components.appTextButton
import app.ui.components.ListItemSingleLine
import app.ui.components.DefaultButtonStyle
import app.ui.components.ListItemOrderComment
import app.ui.components.ListItemOrderOptions
import app.ui.components.ListItemTwoLines
import app.ui.components.ListItemTwoLinesWithButton
import app.ui.components.SecondaryOutlinedButtonStyle
import app.ui.components.StandardAppListItemStyle
import app.ui.components.montserratSemiboldTextStyle18
import app.ui.components.captionTextStyle
import app.ui.components.defaultTextStyle
import app.ui.components.regularTextStyle14
import app.ui.components.semiboldTextStyle16
import app.theme.AppColor
import app.widgets.DividerDotted
import app.ui.reorder.RatingBar
import ua.com.soltetec.client.R
import ua.com.soltetec.models.AboutDriverCommentOptions
import ua.com.soltetec.models.City
import ua.com.soltetec.models.Passenger
import ua.com.soltetec.models.order.delivery.ContactInfo

object TripDetailsSections {

    /**
     * Sections are emitted in a fixed order inside one Column; only the order block, the title row
     * and the actions list always appear, the rest depend on the view model's nullable or boolean
     * fields.
     */
    @Composable
    fun TripDetailsContent(
        viewModel: TripDetailsViewModel,
        onViewAction: (OrderAction) -> Unit,
    ) = Column {
        // The icon tint is chosen in priority order: a template always gets paletteC, even when
        // its icon is ic_error_filled; otherwise only that error icon is tinted errorColor, and
        // any other icon gets iconColor.
        with(viewModel.titleViewModel) {
            ListItemTwoLines(
                title = title.resolveComposable(),
                subtitle = subTitle.resolveComposable(),
                leadingIconRes = icon,
                // The title colour and the icon tint replace the standard style's; every other
                // value stays the style's own.
                buttonStyle = StandardAppListItemStyle.INSTANCE.copy(
                    0L, titleColor.value.toLong(),
                    if (viewModel.isTemplate) {
                        AppColor.paletteC
                    } else if (icon != R.drawable.ic_error_filled) {
                        AppColor.iconColor
                    } else {
                        AppColor.errorColor
                    },
                    null, 0L, defaultTextStyle, SecondaryOutlinedButtonStyle.INSTANCE, currentComposer, 0, 987,
                ),
            )
        }

        OrderDetails(viewModel, onViewAction)

        // The passenger block is skipped when the passenger is empty, so the delivery role is
        // never shown without a passenger.
        if (viewModel.passenger.isNotEmpty()) PassengerDetails(viewModel.passenger, viewModel.deliveryRole)

        // The driver block needs a driver; the review may still be null and is handled inside
        // DriverDetails.
        viewModel.driver?.let { DriverDetails(it, viewModel.review, viewModel.ticketChatProvider, onViewAction) }

        viewModel.receipt?.let { OrderReceipt(it) }

        // The report button appears only when canGetReport is set and sends the single
        // SendReportAction.
        if (viewModel.canGetReport) appTextButton(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .padding(top = 8.dp, bottom = 16.dp),
            text = stringResource(R.string.ui_myTrips_details_getReportBtn),
            style = SecondaryOutlinedButtonStyle.INSTANCE,
            textStyle = montserratSemiboldTextStyle18,
            onClick = { onViewAction(SendReportAction.INSTANCE) },
        )

        ActionsContent(viewModel = viewModel, onViewAction = onViewAction)

        Spacer(Modifier.height(8.dp))
    }

    /**
     * Templates and ordinary orders both send RepeatAction; only the button label differs between
     * apply and repeat.
     */
    @Composable
    fun BottomButtonsBar(
        modifier: Modifier,
        viewModel: TripDetailsViewModel,
        onViewAction: (OrderAction) -> Unit,
    ) = Column(modifier, Arrangement.Top) {
        AppGroupComponents.divider()
        val text = if (viewModel.isTemplate) {
            stringResource(R.string.ui_myTrips_details_apply)
        } else {
            stringResource(R.string.ui_myTrips_details_repeat)
        }
        appTextButton(
            Modifier
                .fillMaxWidth()
                .padding(16.dp),
            text = text,
            style = DefaultButtonStyle.INSTANCE,
            onClick = { onViewAction(RepeatAction.INSTANCE) }
        )
    }

    /**
     * Shows the driver's name and car on the left and the plate on the right, then an optional
     * review block, then a row of support buttons that all report back through onViewAction.
     */
    @Composable
    fun DriverDetails(
        driver: DriverViewModel,
        review: ReviewViewModel?,
        provider: City.SupportInfo.TicketChatProvider,
        onViewAction: (OrderAction) -> Unit,
    ) {
        AppGroupComponents.groupHeader(header = stringResource(R.string.ui_myTrips_details_driver))

        Row(
            modifier = Modifier.padding(start = 16.dp, end = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(Modifier.weight(1f)) {
                AppText(driver.name)
                AppText(
                    buildString {
                        driver.carColorName?.let { append("${it.resolveComposable()} ") }
                        append(driver.carName)
                    },
                    color = AppColor.paletteL,
                    style = regularTextStyle14,
                )
            }
            ConstraintLayout {
                AppText(driver.carNumber)
            }
        }
        // The whole rating block, including its closing 20dp gap, is skipped when there is no
        // review.
        review?.let {
            Spacer(modifier = Modifier.height(12.dp))
            Row(modifier = Modifier.padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                AppText(stringResource(R.string.ui_myTrips_details_yourRating), Modifier.weight(1f))
                RatingBar(startOffset = review.rating.toFloat(), image = ImageBitmap.imageResource(2131167427))
            }
            if (review.comment.isNotEmpty()) {
                Spacer(modifier = Modifier.height(8.dp))
                AppText(
                    review.comment,
                    Modifier.padding(horizontal = 16.dp),
                    color = AppColor.paletteL,
                    style = regularTextStyle14,
                )
            }
            // A commentOptions value of zero means no options and hides this block; any other
            // value is turned into a list by fetchOptions and drawn as annotated text in the
            // theme's primary colour and paletteF.
            if (review.commentOptions != 0) {
                Spacer(modifier = Modifier.height(16.dp))
                val options = AboutDriverCommentOptions.fetchOptions(review.commentOptions)
                AppText(
                    with(AboutDriverCommentOptions) {
                        toAnnotatedString(options, AppColor.primaryColorOfTheme, AppColor.paletteF)
                    },
                    Modifier.padding(horizontal = 16.dp),
                    style = captionTextStyle,
                )
            }
            Spacer(Modifier.height(20.dp))
        }
        Row(
            modifier = Modifier.padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // The round phone button always sends CallSupportAction, whatever the support provider
            // is.
            appImageButton(
                Modifier.size(48.dp),
                R.drawable.ic_phone,
                style = SecondaryOutlinedButtonStyle.INSTANCE,
                shape = CircleShape,
                onClick = { onViewAction(CallSupportAction.INSTANCE) }
            )
            // The report-problem button maps the city's ticket chat provider to an action:
            // StartZohoChatAction or StartSupportChatAction for the two named providers, and
            // CallSupportAction for any other, so it then does the same as the phone button.
            appTextButton(
                Modifier.weight(1f),
                text = stringResource(R.string.ui_myTrips_details_reportProblem),
                style = SecondaryOutlinedButtonStyle.INSTANCE,
                onClick = { onViewAction(
                    when (provider) {
                        City.SupportInfo.TicketChatProvider.Zoho -> StartZohoChatAction.INSTANCE
                        City.SupportInfo.TicketChatProvider.Internal -> StartSupportChatAction.INSTANCE
                        else -> CallSupportAction.INSTANCE
                    }
                ) },
            )
            // The blacklist button is hidden once isDriverInBlack is true, so the driver cannot be
            // added twice from here.
            if (!driver.isDriverInBlack) {
                appImageButton(
                    Modifier.size(48.dp),
                    R.drawable.ic_blacklist_alt,
                    style = SecondaryOutlinedButtonStyle.INSTANCE,
                    shape = CircleShape,
                    onClick = { onViewAction(AddDriverToBackListAction.INSTANCE) }
                )
            }
        }
    }

    /**
     * Draws the dotted connectors between route rows from the positions that OrderDetails records,
     * overlaid in the same Box.
     */
    @Composable
    fun PlacesDottedLines(
        poses: Map<Int, IntOffset>,
    ) {
        // Sorting by key keeps the lines in route order no matter in which order the rows reported
        // their positions; the map keys are the row indices.
        val list = poses.entries.sortedBy { it.key }.map { it.value }
        // A dotted line joins each pair of neighbouring route points
        repeat(list.lastIndex) { i ->
            val start = list[i]
            // repeat(lastIndex) runs n − 1 times, so three positions give two lines, while one
            // position (lastIndex 0) or none (lastIndex −1) draw nothing.
            val end = list[i + 1]
            // Each line starts at the upper row's offset and spans down to the next row's top;
            // with rows at y 0 and y 180 px the line is 180 px tall, less 28dp of padding at the
            // top and 20dp at the bottom.
            DividerDotted(
                modifier = Modifier
                    .offset { start }
                    .height(with(LocalDensity.current) { (end.y - start.y).toDp() })
                    .padding(top = 28.dp, bottom = 20.dp),
                color = AppColor.dividerColor,
            )
        }
    }

    @Composable
    fun OrderDetails(
        viewModel: TripDetailsViewModel,
        onViewAction: (OrderAction) -> Unit,
    ) = Column {
        AppGroupComponents.groupHeader(header = stringResource(R.string.ui_myTrips_details_order))

        // The Box lets the dotted lines be drawn on top of the route rows, both starting from the
        // Box's top-left corner.
        Box(contentAlignment = Alignment.TopStart) {
            // Positions of the route points by index, used to draw the lines between them
            var itemsPos by remember { mutableStateOf(mapOf<Int, IntOffset>()) }
            Column {
                viewModel.places.forEachIndexed { index, place ->
                    ListItemTwoLinesWithButton(
                        modifier = Modifier.onGloballyPositioned {
                            // plus builds a new map, so assigning it to the state triggers a
                            // recomposition that redraws the lines; a later layout pass for the
                            // same index replaces that row's entry rather than adding one.
                            itemsPos = itemsPos.plus(index to it.positionInParent().round())
                        },
                        title = buildAnnotatedString { append(place.name.resolveComposable()) },
                        subtitle = buildAnnotatedString {
                            withStyle(SpanStyle(AppColor.paletteI)) {
                                append(stringResource(place.helpTextResId))
                            }
                            if (place.payload.isNotEmpty()) {
                                append(" • ${place.payload}")
                            }
                        },
                        titleMaxLines = Int.MAX_VALUE,
                        subtitleMaxLines = Int.MAX_VALUE,
                        titleOverflow = TextOverflow.Ellipsis,
                        subtitleOverflow = TextOverflow.Ellipsis,
                        buttonIconRes = R.drawable.ic_star,
                        leadingIconRes = if(index == 0) R.drawable.ic_place_pin_dot else R.drawable.ic_place_pin,
                        // The star button takes the favourite colour and no border; the rest of
                        // the item keeps the standard style.
                        buttonStyle = StandardAppListItemStyle.INSTANCE.copy(
                            0L, 0L, null, null, 0L, defaultTextStyle,
                            SecondaryOutlinedButtonStyle.INSTANCE.copy(
                                0L, (if (place.isFavorite) AppColor.primaryColorOfTheme else AppColor.dividerColor).value.toLong(),
                                0L, 1f, 0f, currentComposer, 0, 59
                            ),
                            currentComposer, 0, 511,
                        ),
                        onBtnClick = { onViewAction(ChangePlaceFavoriteStatus(place)) },
                    )
                }
                // With exactly one place, an "around town" row is added and its position stored
                // under key 1, so PlacesDottedLines gets two points and draws one line from the
                // single place to this row; with no places neither row nor line appears.
                if (1 == viewModel.places.count()) {
                    ListItemSingleLine(
                        modifier = Modifier.onGloballyPositioned {
                            itemsPos = itemsPos.plus(1 to it.positionInParent().round())
                        },
                        title = stringResource(R.string.ui_myTrips_aroundTown),
                        maxLines = 1,
                        leadingIconRes = R.drawable.ic_place_pin,
                    )
                }
            }

            PlacesDottedLines(itemsPos)
        }

        AppGroupComponents.divider(Modifier.padding(vertical = 8.dp))

        // The order comment is shown read-only and only when it is not empty.
        if (viewModel.comment.isNotEmpty()) {
            ListItemOrderComment(orderComment = viewModel.comment, isEditable = false)
        }

        ListItemSingleLine(
            title = viewModel.orderTime.resolveComposable(),
            leadingIconRes = R.drawable.ic_time
        )

        // The options row appears if there are options or the passenger has a phone number, so a
        // phone alone is enough to show it.
        if (viewModel.options.isNotEmpty() || viewModel.passenger.isPhoneNumberNotEmpty()) {
            ListItemOrderOptions(
                options = viewModel.options,
                passenger = viewModel.passenger,
            )
        }

        with(viewModel.payment) {
            // The payment icon keeps its own colours: no tint.
            ListItemSingleLine(
                title = name.resolveComposable(),
                leadingIconRes = iconId,
                buttonStyle = StandardAppListItemStyle.INSTANCE.copy(
                    0L, 0L, null, null, 0L, defaultTextStyle, SecondaryOutlinedButtonStyle.INSTANCE, currentComposer, 0, 991,
                ),
            )
        }
    }

    /**
     * Lists the price first and the highlighted total last; each optional charge between them is
     * shown only when its value is non-null, always in the same order.
     */
    @Composable
    fun OrderReceipt(
        viewModel: ReceiptViewModel,
    ) {
        AppGroupComponents.groupHeader(header = stringResource(R.string.ui_myTrips_details_report))

        Spacer(Modifier.height(6.dp))

        with(viewModel) {
            ReceiptItem(text = stringResource(R.string.terms_price), value = cost)
            promoCode?.let { ReceiptItem(text = stringResource(R.string.ui_myTrips_details_discount), value = it) }
            idle?.let { ReceiptItem(text = stringResource(R.string.ui_myTrips_details_idle), value = it) }
            additionalCost?.let { ReceiptItem(text = stringResource(R.string.terms_additionalCost), value = it) }
            tipsForDriver?.let { ReceiptItem(text = stringResource(R.string.ui_myTrips_details_tipsForDriver), value = it) }
            surcharge?.let { ReceiptItem(text = stringResource(R.string.ui_myTrips_details_ui_myTrips_details_surcharge), value = it) }

            // The total row uses a semibold style and the highlight background to stand apart from
            // the other lines.
            ReceiptItem(
                text = stringResource(R.string.terms_total),
                value = payedVal,
                textStyle = semiboldTextStyle16,
                backgroundColor = AppColor.highlightColor
            )

            Spacer(modifier = Modifier.height(8.dp))
        }
    }

    /**
     * One receipt line: the label on the left, the value on the right and a stretched divider
     * between them, all aligned to the bottom of the row.
     */
    @Composable
    fun ReceiptItem(
        modifier: Modifier = Modifier,
        text: String,
        value: String,
        textStyle: TextStyle = defaultTextStyle,
        backgroundColor: Color? = null,
    ) = Row(
        modifier = modifier
            .let { if (backgroundColor != null) it.background(backgroundColor) else it }
            .padding(horizontal = 16.dp, vertical = 6.dp),
        verticalAlignment = Alignment.Bottom
    ) {
        AppText(text, style = textStyle)
        // The weight of 1f lets the divider take all the width left between label and value, and
        // the 4dp bottom padding raises it off the row's bottom edge.
        AppGroupComponents.divider(
            modifier = Modifier
                .weight(1f)
                .padding(start = 6.dp, end = 6.dp, bottom = 4.dp)
        )
        AppText(value, style = textStyle)
    }

    /**
     * Shows who the contact is: the header follows the delivery role, with null meaning an
     * ordinary passenger, and the body shows name and phone on one or two lines.
     */
    @Composable
    fun PassengerDetails(passenger: Passenger, deliveryRole: ContactInfo.Mode?) {
        AppGroupComponents.groupHeader(
            header = when (deliveryRole) {
                null -> stringResource(R.string.ui_order_passenger)
                ContactInfo.Mode.I_AM_SENDER -> stringResource(R.string.ui_order_express_sender)
                ContactInfo.Mode.I_AM_RECIPIENT -> stringResource(R.string.ui_order_express_recipient)
            }
        )
        // Two lines are used only when there is both a name and a valid phone, with the phone as
        // the title and the name below it.
        if (passenger.hasName() && passenger.hasValidPhone()) {
            ListItemTwoLines(
                title = passenger.phone.fullNumberOrEmpty(true),
                subtitle = passenger.name,
            )
        } else {
            // With a single line, the name wins when present; otherwise the formatted phone is
            // shown, which fullNumberOrEmpty may leave empty.
            ListItemSingleLine(title = if (passenger.hasName()) passenger.name else passenger.phone.fullNumberOrEmpty(true))
        }
    }

    @Composable
    fun ActionsContent(
        modifier: Modifier = Modifier,
        viewModel: TripDetailsViewModel,
        onViewAction: (OrderAction) -> Unit,
    ) {
        // Save-as-template appears only for orders that are not templates yet, the return-trip
        // item needs more than one place, and delete is always offered.
        Column(modifier, Arrangement.Top) {
            AppGroupComponents.groupHeader(header = stringResource(R.string.ui_order_actions))
            if (!viewModel.isTemplate) {
                ListItemSingleLine(
                    title = stringResource(R.string.ui_myTrips_details_saveAsTemplate),
                    leadingIconRes = R.drawable.ic_bookmark,
                    onClick = { onViewAction(SaveOrderToTemplateAction.INSTANCE) }
                )
            }
            if (viewModel.places.count() > 1) {
                // Если есть заказ с маршрутом из двух или более точек, добавить кнопку «Создать обратный заказ».
                ListItemSingleLine(
                    title = stringResource(R.string.ui_myTrips_details_createReturnTrip),
                    leadingIconRes = R.drawable.ic_route_reverse,
                    onClick = { onViewAction(ReverseAction.INSTANCE) }
                )
            }
            // The delete item takes paletteF for both its title and its icon tint, while the other
            // list-style values stay as in the standard style.
            ListItemSingleLine(
                title = stringResource(R.string.buttons_delete),
                leadingIconRes = R.drawable.ic_delete,
                buttonStyle = StandardAppListItemStyle.INSTANCE.copy(
                    0L, AppColor.paletteF.value.toLong(), AppColor.paletteF, null, 0L, defaultTextStyle,
                    SecondaryOutlinedButtonStyle.INSTANCE, currentComposer, 0, 987,
                ),
                onClick = { onViewAction(DeleteAction.INSTANCE) }
            )
        }
    }

}
