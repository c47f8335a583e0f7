package app.loyalty.purchase

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import app.ui.components.DefaultButtonStyle
import app.ui.components.appTextButton
import app.ui.components.AppGroupComponents.divider
import app.ui.components.regularTextStyle12
import app.ui.components.text
import app.theme.AppColor
import app.util.toFormattedCurrency
import obrorix.ObroRixScreen

import ua.com.soltetec.client.R
import ua.com.soltetec.models.PromoCode
import ua.com.soltetec.models.loyalty.LoyaltyProduct

internal open class ProductComposables {

    @Composable
    fun productContent(
        viewModel: ProductViewModel,
        onViewAction: Dispatcher<LoyaltyProgramProductViewAction>
    ) {
        BoxWithConstraints {
            LoyaltyProductContent(viewModelState = viewModel, onViewAction = onViewAction)
        }
    }

    @Composable
    fun obroRix(
        promoCode: LoyaltyProduct.Certificate
    ) {
        ObroRixScreen.run {
            ObroRixItem(
                key = "${stringResource(R.string.ui_myTrips_details_discount)}: ",
                value = when (promoCode.type) {
                    // toInt drops the fraction, so a value of 12.9 shows as "12%".
                    PromoCode.Type.PERCENT -> "${promoCode.value.toInt()}%"
                    // Fixed amounts are formatted in the certificate's own currency.
                    PromoCode.Type.FIXED -> promoCode.value.toFormattedCurrency(promoCode.currency)
                }
            )
            // The cap row appears only when a maximum is set; the resource text is trimmed so
            // exactly one space separates it from the value.
            promoCode.maxValue?.let { maxValue ->
                ObroRixItem(
                    key = "${
                        stringResource(R.string.ui_payment_details_promoCode_maxDiscount).trim()
                    } ",
                    value = maxValue.toDouble().toFormattedCurrency(promoCode.currency)
                )
            }
            ObroRixItem(
                key = "${stringResource(R.string.ui_loyaltyProgram_store_promo_rides)} ",
                value = promoCode.trips.toString()
            )
            // The plural form follows the day count, so 1 and 5 can pick different word forms.
            ObroRixItem(
                key = "${stringResource(R.string.ui_loyaltyProgram_store_promo_expirationDate)}: ",
                value = "${promoCode.days} ${
                    pluralStringResource(
                        R.plurals.ui_loyaltyProgram_store_promo_days,
                        promoCode.days
                    )
                }"
            )
        }
    }

    @Composable
    fun buyButton(
        modifier: Modifier,
        enabled: Boolean,
        buyAction: Dispatcher<LoyaltyProgramProductViewAction>
    ) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            divider()
            Spacer(Modifier.height(16.dp))
            // When disabled, a note about missing bonuses sits above the button with its own 12dp
            // gap; the button stays visible but inactive.
            if (!enabled) {
                text(
                    text = stringResource(id = R.string.ui_loyaltyProgram_store_noBonuses),
                    modifier = Modifier.fillMaxWidth(),
                    color = AppColor.paletteL,
                    textStyle = regularTextStyle12(),
                    textAlign = TextAlign.Center
                )
                Spacer(Modifier.height(12.dp))
            }
            // Each tap dispatches OnBuy; enabled alone decides whether taps get through.
            appTextButton(
                text = stringResource(id = R.string.ui_loyaltyProgram_store_buy),
                style = DefaultButtonStyle.INSTANCE,
                onClick = { buyAction(OnBuy.INSTANCE) },
                enabled = enabled,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
            )
            Spacer(Modifier.height(16.dp))
        }
    }
}
