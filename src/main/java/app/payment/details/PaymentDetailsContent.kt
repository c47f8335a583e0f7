/*
 * Builds the Jetpack Compose content for a payment-details screen in three variants: a cashback
 * and bonus view, a card view and a view for a simpler payment method. The card and simple
 * variants change no state themselves. They pass taps to the caller's onAction callback as the
 * integer codes in the companion. The bonus variant reads the user from the view model and handles
 * its own help tap through openHelpPage. The class holds no state of its own, so each composable
 * takes all its data from its arguments on every recomposition.
 */
package app.payment.details

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp

import com.google.android.gms.internal.measurement.PriceFormatter

import app.theme.AppColor
import display.StatusBarUtils
import app.ui.components.AppText
import app.ui.components.defaultTextStyle
import app.ui.components.semiboldTextStyle16
import app.ui.components.ListItemSingleLine
import app.ui.components.ListItemSingleLineWithSwitch
import app.ui.components.ListItemTwoLines
import app.ui.components.StandardAppListItemStyle

import ua.com.soltetec.client.R

class PaymentDetailsContent {
    /**
     * These codes go to onAction. Code 0 comes only from the card row. Code 1 comes from the
     * default-payment switch in both cardContent and simplePaymentMethodContent, so the caller
     * gets the same code from either variant.
     */
    companion object {
        /** Action code of a tap on the card row. */
        const val PAYMENT_DETAILS_REQUEST_MONOBANK_ACTION = 0

        /** Action code of a tap on the default switch. */
        const val PAYMENT_DETAILS_MAKE_AS_DEFAULT_ACTION = 1
    }

    /**
     * Shows the cashback description, the bonus balance and a help row. This is the only variant
     * without an onAction parameter.
     */
    @Composable
    fun bonusContent(viewModel: PaymentDetailsViewModel) {
        val context = LocalContext.current
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            AppText(
                text = stringResource(id = R.string.ui_payment_details_cashbackDescription),
                modifier = Modifier
                    .padding(16.dp)
                    .fillMaxWidth(),
                color = AppColor.paletteL,
                style = defaultTextStyle
            )
            AppText(
                text = buildAnnotatedString {
                    // Only the amount inside withStyle is drawn in paletteI. The label and its ":
                    // " separator keep the text style's colour.
                    append(stringResource(id = R.string.ui_payment_details_bonuses) + ": ")
                    withStyle(style = SpanStyle(color = AppColor.paletteI)) {
                        // Bonuses are converted to Double and formatted together with the user's
                        // currency.
                        append(PriceFormatter.formatPrice(viewModel.user.bonuses.toDouble(), viewModel.user.currency))
                    }
                },
                modifier = Modifier
                    .padding(16.dp)
                    .fillMaxWidth(),
                style = semiboldTextStyle16
            )
            // The click lambda is remembered with context as its key. The row therefore gets the
            // same lambda instance on each recomposition, and a new one only when the context
            // changes.
            ListItemSingleLine(
                title = stringResource(id = R.string.ui_payment_details_cashbackWalletRefill),
                leadingIconRes = R.drawable.ic_help,
                buttonStyle = StandardAppListItemStyle.INSTANCE,
                onClick = remember(context) { { openHelpPage(context) } }
            )
        }
    }

    /**
     * Shows the card row, a description and the default switch, all read from
     * viewModel.paymentMethod.
     */
    @Composable
    fun cardContent(viewModel: PaymentDetailsViewModel, onAction: (Int) -> Unit) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            val paymentMethod = viewModel.paymentMethod
            // The title joins the type's text resource and the card mask with one space. For
            // example, "Visa" and "**** 1234" become "Visa **** 1234".
            val mainText = stringResource(paymentMethod.type.txtId) + " " + paymentMethod.cardMask
            // An empty description falls back to the placeholder resource, while any non-empty
            // description is shown as it is.
            val offText = paymentMethod.description.ifEmpty { stringResource(id = R.string.ui_payment_details_cardNamePlaceHolder) }
            val iconId = paymentMethod.type.iconId
            ListItemTwoLines(
                title = mainText,
                subtitle = offText,
                leadingIconRes = iconId,
                buttonStyle = StandardAppListItemStyle.INSTANCE,
                onClick = remember(onAction) { { onAction(PAYMENT_DETAILS_REQUEST_MONOBANK_ACTION) } }
            )
            AppText(
                text = stringResource(id = R.string.ui_payment_details_cardDescription),
                modifier = Modifier
                    .padding(16.dp)
                    .fillMaxWidth(),
                color = AppColor.paletteL,
                style = defaultTextStyle
            )
            // The switch displays paymentMethod.default and only reports code 1 when tapped. Its
            // checked state changes only when the caller supplies a paymentMethod with a different
            // default value.
            ListItemSingleLineWithSwitch(
                title = stringResource(id = R.string.ui_payment_details_defaultPayment),
                checked = paymentMethod.default,
                buttonStyle = StandardAppListItemStyle.INSTANCE,
                onClick = remember(onAction) { { onAction(PAYMENT_DETAILS_MAKE_AS_DEFAULT_ACTION) } }
            )
        }
    }

    /** Opens the cashback page, which tells how the cashback wallet is refilled. */
    private fun openHelpPage(context: Context) {
        // The URL is read from a string resource at the moment of the tap and then parsed. It is
        // opened as an ACTION_VIEW intent through StatusBarUtils.startActivity, with null as the
        // third argument.
        val uri = Uri.parse(context.getString(R.string.ui_cashback_cashbackUrl))
        StatusBarUtils.startActivity(context, Intent(Intent.ACTION_VIEW, uri), null)
    }

    /**
     * The caller supplies the description through textRes and the switch state through checked.
     * Tapping the switch reports the same code as the card variant's switch.
     */
    @Composable
    fun simplePaymentMethodContent(checked: Boolean, onAction: (Int) -> Unit, @StringRes textRes: Int) {
        Column(
            modifier = Modifier.scrollable(rememberScrollState(), Orientation.Vertical),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            AppText(
                text = stringResource(id = textRes),
                modifier = Modifier
                    .padding(16.dp)
                    .fillMaxWidth(),
                color = AppColor.paletteL,
                style = defaultTextStyle
            )
            ListItemSingleLineWithSwitch(
                title = stringResource(id = R.string.ui_payment_details_defaultPayment),
                checked = checked,
                buttonStyle = StandardAppListItemStyle.INSTANCE,
                onClick = remember(onAction) { { onAction(PAYMENT_DETAILS_MAKE_AS_DEFAULT_ACTION) } }
            )
        }
    }
}
