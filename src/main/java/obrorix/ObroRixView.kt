/*
 * Draws the promo-code details as a padded column: an intro text, then one label-value row per
 * field, then a conditions block when there is one. ObroRixContent reads every value from the
 * PromoCode in the view model. ObroRixItem renders each row as a single annotated text, with the
 * value in a different color from the label.
 */
package obrorix

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.google.android.gms.internal.measurement.PriceFormatter
import app.theme.AppColor
import app.ui.components.AppText
import app.ui.components.defaultTextStyle
import app.ui.components.semiboldTextStyle16
import app.net.http2.VerticalSpacer
import app.storage2.CalendarUtils
import app.session2.DateFormatter
import ua.com.soltetec.client.R
import ua.com.soltetec.models.PromoCode

class ObroRixView {

    @Composable
    fun ObroRixContent(viewModel: ObroRixViewModel) {
        val promoCode: PromoCode = viewModel.promoCode
        Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            VerticalSpacer(16f, Modifier)
            AppText(
                text = stringResource(id = R.string.ui_payment_details_aboutUsePromocode),
                style = defaultTextStyle,
                color = AppColor.paletteL
            )
            VerticalSpacer(32f, Modifier)
            ObroRixItem(name = "${stringResource(id = R.string.ui_myTrips_details_discount)}: ",
                value = when (promoCode.type) {
                    // Percent discounts drop the fraction, so a value of 12.5 shows as 12%.
                    PromoCode.Type.PERCENT -> "${promoCode.value.toInt()}%"
                    // Fixed discounts are formatted as money in the promo code's currency.
                    PromoCode.Type.FIXED -> PriceFormatter.formatPrice(promoCode.value, promoCode.currency)
                }
            )
            promoCode.maxValue?.run {
                ObroRixItem(
                    name = "${stringResource(id = R.string.ui_payment_details_promoCode_maxDiscount).trim()} ",
                    value = PriceFormatter.formatPrice(toDouble(), promoCode.currency)
                )
            }
            // Resource labels here are trimmed before a single space is appended, unlike the
            // labels that end with a colon and a space.
            ObroRixItem(
                name = "${stringResource(id = R.string.ui_payment_details_expirationDateTo).trim()} ",
                value = CalendarUtils.format(promoCode.expiry, DateFormatter.DAY_MONTH_YEAR)
            )
            // Shows the trips count as a plain number under the ui_profile_ridesFive label.
            ObroRixItem(
                name = "${stringResource(id = R.string.ui_profile_ridesFive)}: ",
                value = promoCode.trips.toString()
            )
            // This 16dp gap always appears; the conditions block adds its own spacers on top of
            // it.
            Spacer(modifier = Modifier.height(16.dp))
            // The conditions heading and text are skipped entirely when conditions is an empty
            // string.
            if (promoCode.conditions.isNotEmpty()) {
                VerticalSpacer(16f, Modifier)
                AppText(
                    text = stringResource(id = R.string.ui_payment_details_promoConditions),
                    style = semiboldTextStyle16
                )
                AppText(
                    text = promoCode.conditions,
                    style = defaultTextStyle,
                    color = AppColor.paletteL
                )
                VerticalSpacer(16f, Modifier)
            }
        }
    }

    @Composable
    fun ObroRixItem(name: String, value: String) {
        AppText(
            text = buildAnnotatedString {
                append(name)
                // Only the value part takes paletteI; the name gets no span color of its own.
                withStyle(SpanStyle(color = AppColor.paletteI)) {
                    append(value)
                }
            },
            style = semiboldTextStyle16
        )
    }
}
