/*
 * Draws the loyalty product screen from a ProductViewModel and reports user input through an
 * onViewAction callback. productContent is the entry point and hands off to LoyaltyProductContent.
 * That function stacks a scrolling column of image, price, text and certificate terms over a
 * bottom buy area, and overlays a back button. obroRix renders the certificate's terms as labelled
 * rows, and buyButton renders the purchase control. The only actions emitted in this file are
 * OnBuy and OnBack.
 */
package app.loyalty.purchase

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.ui.layout.ContentScale
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import app.ui.components.AppBarButtonStyle
import app.ui.components.AppText
import app.ui.components.DefaultButtonStyle
import app.ui.components.appImageButton
import app.ui.components.appTextButton
import app.ui.components.AppGroupComponents.divider
import app.ui.components.montserratBoldTextStyle20
import app.ui.components.regularTextStyle12
import app.ui.components.regularTextStyle14
import app.theme.AppColor
import coil3.compose.AsyncImage
import com.google.android.gms.internal.measurement.PriceFormatter
import obrorix.ObroRixView

import ua.com.soltetec.client.R
import ua.com.soltetec.models.PromoCode
import ua.com.soltetec.models.loyalty.LoyaltyProduct

open class ProductComposables {

    @Composable
    fun productContent(
        viewModel: ProductViewModel,
        onViewAction: (LoyaltyProgramProductViewAction) -> Unit
    ) {
        BoxWithConstraints {
            LoyaltyProductContent(viewModelState = viewModel, onViewAction = onViewAction)
        }
    }

    @Composable
    fun obroRix(
        promoCode: LoyaltyProduct.Certificate
    ) {
        // Each ObroRixItem call adds one labelled row in call order: discount, then the optional
        // maximum discount, rides and expiration.
        ObroRixView().run {
            ObroRixItem(
                name = "${stringResource(R.string.ui_myTrips_details_discount)}: ",
                value = when (promoCode.type) {
                    // A PERCENT value is truncated to an integer, so 12.9 shows as "12%"; a FIXED
                    // value is formatted as a price in the certificate's currency.
                    PromoCode.Type.PERCENT -> "${promoCode.value.toInt()}%"
                    PromoCode.Type.FIXED -> PriceFormatter.formatPrice(promoCode.value, promoCode.currency)
                }
            )
            // The maximum-discount row appears only when maxValue is non-null; the value is
            // converted to Double for formatting in the same currency.
            promoCode.maxValue?.let { maxValue ->
                ObroRixItem(
                    name = "${
                        stringResource(R.string.ui_payment_details_promoCode_maxDiscount).trim()
                    } ",
                    value = PriceFormatter.formatPrice(maxValue.toDouble(), promoCode.currency)
                )
            }
            ObroRixItem(
                name = "${stringResource(R.string.ui_loyaltyProgram_store_promo_rides)} ",
                value = promoCode.trips.toString()
            )
            // days serves both as the shown number and as the plural quantity, e.g. days = 30
            // yields "30 " followed by the plural form chosen for 30.
            ObroRixItem(
                name = "${stringResource(R.string.ui_loyaltyProgram_store_promo_expirationDate)}: ",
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
        buyAction: (LoyaltyProgramProductViewAction) -> Unit
    ) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            divider()
            Spacer(Modifier.height(16.dp))
            // A disabled button gets an explanatory note above it; when enabled, the note and its
            // spacer are skipped, so the button sits right after the top spacer.
            if (!enabled) {
                AppText(
                    text = stringResource(id = R.string.ui_loyaltyProgram_store_noBonuses),
                    modifier = Modifier.fillMaxWidth(),
                    color = AppColor.paletteL,
                    style = regularTextStyle12,
                    textAlign = TextAlign.Center
                )
                Spacer(Modifier.height(12.dp))
            }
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

    /**
     * The product screen: its picture, price, title, description and the certificate's terms,
     * with the buy button below unless the product was opened from the history.
     */
    @Composable
    fun LoyaltyProductContent(
        viewModelState: ProductViewModel,
        onViewAction: (LoyaltyProgramProductViewAction) -> Unit
    ) {
        val product = viewModelState.product
        Box(Modifier.fillMaxSize()) {
            Column(Modifier.fillMaxSize()) {
                // weight(1f) gives this scrolling column whatever height the buy area leaves, so
                // the buy button stays fixed at the bottom while the content above scrolls.
                Column(
                    Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .verticalScroll(rememberScrollState())
                ) {
                    // Square, cropped image loaded from product.image with no content description.
                    AsyncImage(
                        model = product.image,
                        contentDescription = null,
                        modifier = Modifier.fillMaxWidth().aspectRatio(1f),
                        contentScale = ContentScale.Crop,
                    )
                    // While loading, a progress bar sits directly under the image.
                    if (viewModelState.loading) {
                        LinearProgressIndicator(Modifier.fillMaxWidth(), color = AppColor.primaryColorOfTheme)
                    }
                    LoyaltyPriceContent(viewModelState)
                    Column(Modifier.padding(horizontal = 16.dp)) {
                        AppText(text = product.title, style = montserratBoldTextStyle20)
                        // An empty description skips both the spacer and the text, leaving no gap.
                        if (product.description.isNotEmpty()) {
                            Spacer(Modifier.height(12.dp))
                            AppText(text = product.description, style = regularTextStyle14)
                        }
                        Spacer(Modifier.height(12.dp))
                        // Terms are drawn only when the product has a certificate.
                        product.certificate?.let { obroRix(it) }
                    }
                }
                // The buy area is left out for products opened from history and for the
                // LoyaltyProduct.EMPTY value. Otherwise its enabled state follows affordable, e.g.
                // affordable = false shows the no-bonuses note and a disabled button.
                if (!viewModelState.fromHistory && product != LoyaltyProduct.EMPTY) {
                    buyButton(Modifier.fillMaxWidth(), viewModelState.affordable, onViewAction)
                }
            }
            // Declared after the Column inside the Box, so it is drawn on top of the image at the
            // top-start corner, padded below the status bar. It emits OnBack just as the system
            // back press does.
            appImageButton(
                modifier = Modifier.statusBarsPadding().padding(8.dp),
                iconRes = R.drawable.ic_arrow_back,
                style = AppBarButtonStyle.INSTANCE,
                shape = CircleShape,
                onClick = { onViewAction(OnBack.INSTANCE) },
            )
        }
    }
}
