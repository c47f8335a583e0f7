/*
 * Builds the Compose pieces of a payment sheet: a price header that can expand to show a price
 * breakdown, rows that open bank payment links, and a row that copies a card number. Every
 * function here is stateless apart from the chevron's animation state. The `copied` and
 * `showMoreInfo` flags come from the caller, and the click callbacks only report clicks, so the
 * caller must flip those flags for the rows to turn green or the header to expand. `Title` and
 * `TitlePrice` draw the header, and `PriceDetails` lists the amounts row by row through
 * `PriceDetailsItem`.
 */
package app.ui.sheet

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.google.android.gms.internal.measurement.PriceFormatter

import app.ui.components.AppText
import app.ui.components.defaultTextStyle
import app.ui.components.montserratBoldTextStyle20
import app.ui.components.montserratSemiboldTextStyle26
import app.ui.components.SecondaryOutlinedButtonStyle
import app.ui.components.StandardAppListItemStyle
import app.ui.components.appButton
import app.ui.components.ListItemSingleLine
import app.ui.components.ListItemTwoLines
import androidx.compose.material.Divider
import app.theme.AppColor
import app.session2.NumberFormats

import ua.com.soltetec.client.R
import ua.com.soltetec.models.order.PaymentLinks

/**
 * All the composables sit in the companion object and the class itself has no members, so callers
 * use them as `PaymentLinksAlert.Title(...)` and so on.
 */
class PaymentLinksAlert {
    companion object {
        @Composable
        fun ComposeContent(modifier: Modifier = Modifier, viewModel: PaymentViewModel, onViewAction: (Any, Any?) -> Unit) {
            // The modifier applies only to the outer box; the view model and the callback pass
            // through unchanged to `PaymentLinksBoxContent`.
            BoxWithConstraints(modifier = modifier) {
                PaymentLinksBoxContent(viewModel, onViewAction)
            }
        }

        /**
         * Renders one payment link as a single-line row whose title and leading icon depend on the
         * link type. While `copied` is true the title turns `successGreen`. Clicking only calls
         * `action`.
         */
        @Composable
        fun PaymentLink(modifier: Modifier = Modifier, pl: ua.com.soltetec.models.order.PaymentLinks.PaymentLink, copied: Boolean, action: () -> Unit) {
            // Both `when` expressions are used as values and have no `else`, so adding a new
            // `Type` value stops compilation here until both the title mapping and the icon
            // mapping get a branch.
            val title = when (pl.type) {
                PaymentLinks.PaymentLink.Type.MONOBANK -> stringResource(R.string.ui_payment_links_payToMonobankCard)
                PaymentLinks.PaymentLink.Type.PRIVATBANK -> stringResource(R.string.ui_payment_links_payByPrivatbankCard)
                PaymentLinks.PaymentLink.Type.ABANK -> stringResource(R.string.ui_payment_links_payByABankCard)
                PaymentLinks.PaymentLink.Type.OTHER -> stringResource(R.string.ui_payment_links_payByCardToTheDriver)
            }
            val icon = when (pl.type) {
                PaymentLinks.PaymentLink.Type.MONOBANK -> R.drawable.ic_monobank
                PaymentLinks.PaymentLink.Type.PRIVATBANK -> R.drawable.ic_privatbank
                PaymentLinks.PaymentLink.Type.ABANK -> R.drawable.ic_abank
                PaymentLinks.PaymentLink.Type.OTHER -> R.drawable.ic_card
            }
            // Only the title colour and the icon tint are set (a null tint keeps a bank logo's own
            // colours); every other value stays the style's (defaults 987).
            ListItemSingleLine(
                modifier = modifier.fillMaxWidth(),
                title = title,
                leadingIconRes = icon,
                buttonStyle = StandardAppListItemStyle.INSTANCE.copy(0L,
                    (if (copied) AppColor.successGreen else AppColor.textPrimary).value.toLong(),
                    if (pl.type == PaymentLinks.PaymentLink.Type.OTHER)
                        AppColor.textPrimary else null,
                    null, 0L, null, null, currentComposer, 0, 987
                ), onClick = action
            )
        }

        /**
         * Renders the copy-card row. The subtitle groups the digits in fours: the regex matches
         * each run of four characters not followed by end of string and appends a space after it.
         * For example, "1234567812345678" becomes "1234 5678 1234 5678" with no trailing space,
         * and "1234567890" becomes "1234 5678 90".
         */
        @Composable
        fun PaymentCard(modifier: Modifier = Modifier, cardNumber: String, copied: Boolean, action: () -> Unit) {
            ListItemTwoLines(
                modifier = modifier.fillMaxWidth(),
                title = stringResource(R.string.ui_payment_links_copyCardNumber),
                subtitle = cardNumber.replace(Regex(".{4}(?!$)"), "$0 "),
                trailingIconRes = R.drawable.ic_copy,
                // The title colour and the end icon tint are set; the rest stays the style's
                // (defaults 955).
                buttonStyle = StandardAppListItemStyle.INSTANCE.copy(0L,
                    (if (copied) AppColor.successGreen else AppColor.textPrimary).value.toLong(),
                    null, AppColor.textPrimary, 0L, null, null, currentComposer, 0, 955
                ), onClick = action
            )
        }

        /**
         * Lays out the heading text and a small outlined toggle button, then the expandable
         * details underneath. The text's `weight(1f)` takes the free width, so the button sits at
         * the row's end.
         */
        @Composable
        fun Title(modifier: Modifier = Modifier, viewModel: PaymentViewModel, showMoreInfo: Boolean, action: () -> Unit) {
            Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                Row(modifier = Modifier
                    .fillMaxWidth()
                    .padding(24.dp),
                    horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                    val title = stringResource(R.string.ui_payment_links_toBePaid)
                    AppText(
                        title,
                        style = montserratBoldTextStyle20,
                        modifier = Modifier.weight(1f)
                    )
                    appButton(
                        style = SecondaryOutlinedButtonStyle.INSTANCE,
                        onClick = action,
                        shape = RoundedCornerShape(4.dp),
                        contentPadding = PaddingValues(4.dp)
                    ) {
                        // `title` is called on a `TitleButton` built from the view model and the
                        // current flag, so the button's content is rebuilt whenever `showMoreInfo`
                        // changes.
                        with(TitleButton(viewModel, showMoreInfo)) { title(it) }
                    }
                }
                // The details are composed only while visible or while animating out. The default
                // enter and exit animations are used.
                AnimatedVisibility(visible = showMoreInfo) {
                    with(AnimatedTitle(viewModel)) { details() }
                }
            }
        }

        /**
         * Shows the optional payment-type icon, the total with its currency symbol, and an
         * animated chevron hinting whether the details are open.
         */
        @Composable
        fun TitlePrice(modifier: Modifier = Modifier, priceDetails: PriceDetails, showMoreInfo: Boolean) {
            Row(modifier = modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                // With a null `paymentType` no image is added, and the amount's start padding
                // below drops to 0dp so the text stays flush with the row start.
                priceDetails.paymentType?.let {
                    Image(painter = painterResource(id = it.iconId), contentDescription = null)
                }
                AppText(
                    modifier = Modifier.padding(start = if (priceDetails.paymentType == null) 0.dp else (4.dp)),
                    text = buildAnnotatedString {
                        val amount = priceDetails.fullAmount
                        // GBP shows the currency symbol before the amount, other currencies after it
                        val grn = priceDetails.currency.code == "GBP"
                        // The symbol goes into an 18sp span while the amount keeps the 26sp style,
                        // so the symbol reads smaller whichever side it lands on.
                        val amountStr = NumberFormats.formatWithSeparator(amount, ',')

                        if (grn) withStyle(style = SpanStyle(fontSize = 18.sp)) {
                            append(priceDetails.currency.symbol)
                        }
                        append(amountStr)
                        if (!grn) withStyle(style = SpanStyle(fontSize = 18.sp)) {
                            append(priceDetails.currency.symbol)
                        }
                    },
                    style = montserratSemiboldTextStyle26
                )
                // `x` is the stroke width (2dp). `y` equals the spacer's 8dp side in pixels, so
                // each target below is a fraction of the box height. At density 2, `y` is 16px.
                // Collapsed, the ends sit at 12.8 and the middle at 6.4, drawing a peak pointing
                // up. Expanded, the ends sit at 3.2 and the middle at 11.2, drawing a peak
                // pointing down.
                val x = with(LocalDensity.current) { 2.dp.toPx() }
                val y = with(LocalDensity.current) { 8.dp.toPx() }
                // A damping ratio below 1 lets both points overshoot slightly before settling.
                // Both animations share the same spec, so the two line ends move in step.
                val endY = animateFloatAsState(
                    targetValue = y * (if (showMoreInfo) 0.7f else 0.4f),
                    animationSpec = spring(dampingRatio = 0.75f, stiffness = 200f),
                    label = "endY"
                )
                val centerY = animateFloatAsState(
                    targetValue = y * (if (showMoreInfo) 0.2f else 0.8f),
                    animationSpec = spring(dampingRatio = 0.75f, stiffness = 200f),
                    label = "centerY"
                )
                // `padding` comes before `size`, so the 8dp drawing box is inset by 8dp on every
                // side. `size.width` in the draw block is that 8dp box, which matches `y`.
                Spacer(modifier = Modifier
                    .padding(8.dp)
                    .size(8.dp)
                    .drawBehind {
                        // `centerY` is used for the two outer ends and `endY` for the shared
                        // middle point; the two lines meet at half the width.
                        drawLine(
                            color = Color.Black,
                            start = Offset(0f, centerY.value),
                            end = Offset(size.width / 2, endY.value),
                            strokeWidth = x
                        )
                        drawLine(
                            color = Color.Black,
                            start = Offset(size.width / 2, endY.value),
                            end = Offset(size.width, centerY.value),
                            strokeWidth = x
                        )
                    }
                )
            }
        }

        @Composable
        fun PriceDetails(modifier: Modifier = Modifier, priceDetails: PriceDetails) {
            // Worked example of the base price: with a full amount of 250, downtime 30, discount
            // 20 and added price 40, the base is 250 − 30 + 20 − 40 = 200. The first row always
            // shows, even when the result is zero or negative.
            Column(
                modifier = modifier
                    .fillMaxWidth()
                    .background(AppColor.surfaceVariant, RoundedCornerShape(8.dp))
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // Base price: full amount without idle time and extras, before the discount
                PriceDetailsItem(
                    title = stringResource(R.string.terms_price),
                    amount = PriceFormatter.formatPrice(
                        priceDetails.fullAmount - priceDetails.downtime + priceDetails.discount - priceDetails.addedPrice,
                        priceDetails.currency
                    )
                )
                // Each extra gets a row only when strictly positive; zero or negative values are
                // hidden, yet they still enter the base-price sum above.
                if (priceDetails.discount > 0.0)
                    PriceDetailsItem(
                        title = stringResource(R.string.ui_myTrips_details_discount),
                        amount = PriceFormatter.formatPrice(priceDetails.discount, priceDetails.currency)
                    )
                if (priceDetails.addedPrice > 0.0)
                    PriceDetailsItem(
                        title = stringResource(R.string.terms_additionalCost),
                        amount = PriceFormatter.formatPrice(priceDetails.addedPrice, priceDetails.currency)
                    )
                if (priceDetails.downtime > 0.0)
                    PriceDetailsItem(
                        title = stringResource(R.string.terms_idle),
                        amount = PriceFormatter.formatPrice(priceDetails.downtime, priceDetails.currency)
                    )
            }
        }

        /**
         * Draws a title, a connecting line and an amount on one row, aligned to the bottom so the
         * line runs near the text baseline.
         */
        @Composable
        fun PriceDetailsItem(modifier: Modifier = Modifier, title: String, amount: String) {
            Row(
                modifier = modifier,
                horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Bottom
            ) {
                AppText(
                    title,
                    style = defaultTextStyle
                )
                // `Divider` treats 0dp as a hairline one physical pixel thick. `weight(1f)`
                // stretches the line across the remaining width, pushing the amount to the row's
                // end, and the 4dp bottom padding lifts it off the row's bottom edge.
                Divider(thickness = 0.dp, modifier = Modifier
                    .weight(1f)
                    .padding(start = 6.dp, end = 6.dp, bottom = 4.dp)
                )
                AppText(
                    amount,
                    style = defaultTextStyle
                )
            }
        }
    }
}
