/*
 * Shows the body of a promo purchase alert as one of four states chosen from a PromoViewModel:
 * loading, success, error or the first confirmation step. PurchasePromoContent reads the view
 * model's flags and passes control to one state composable inside a single padded, centred Column,
 * which lets the ColumnScope extensions centre their icons. None of the state composables change
 * the view model. Each user choice leaves as a ViewAction through onViewAction, either
 * OnConfirmAction or OnCloseAction. Whatever updates the view model in response decides which
 * state the next recomposition shows.
 */
package app.promo

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkInteractionListener
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.components.AppText
import app.ui.components.DefaultButtonStyle
import app.ui.components.SecondaryOutlinedButtonStyle
import app.ui.components.appTextButton
import app.ui.components.montserratBoldTextStyle20
import app.theme.AppColor
import app.session2.ImmutableStringArgs
import com.google.android.gms.internal.measurement.PriceFormatter
import ua.com.soltetec.client.R
import ua.com.soltetec.models.PromoCode
import kotlin.math.ceil

/**
 * Holds no state of its own; every composable here only reads the view model and callback it is
 * given.
 */
class PurchasePromoAlert {
    @Composable
    fun PurchasePromoContent(
        modifier: Modifier = Modifier,
        viewModel: PromoViewModel,
        onViewAction: (ViewAction) -> Unit
    ) {
        Column(
            modifier = modifier.fillMaxWidth().padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The branch order sets precedence. While loading is true the spinner shows even if
            // success or an error is also set, and purchaseSuccess wins over a non-null
            // purchaseError. The confirmation appears only when none of these apply.
            when {
                viewModel.loading -> PurchaseInProgressContent()
                viewModel.purchaseSuccess -> PurchaseSuccessContent(viewModel, onViewAction)
                viewModel.purchaseError != null -> PurchaseErrorContent(viewModel.purchaseError, onViewAction)
                else -> PurchaseConfirmContent(viewModel, onViewAction)
            }
        }
    }

    @Composable
    fun PurchaseConfirmContent(viewModel: PromoViewModel, onViewAction: (ViewAction) -> Unit) {
        Spacer(Modifier.height(8.dp))
        AppText(
            text = stringResource(R.string.ui_loyaltyProgram_store_purchase_title),
            modifier = Modifier.padding(horizontal = 8.dp),
            style = montserratBoldTextStyle20,
            textAlign = TextAlign.Center
        )
        Spacer(Modifier.height(16.dp))
        // The price is rounded up to a whole number and used as both the plural quantity and the
        // format argument. A price of 12.3 reads as 13 and selects the plural form for 13.
        AppText(
            text = pluralStringResource(
                R.plurals.ui_loyaltyProgram_store_purchase_description,
                ceil(viewModel.product.price).toInt(),
                ceil(viewModel.product.price).toInt()
            ),
            modifier = Modifier.padding(horizontal = 8.dp),
            color = AppColor.secondaryTextColor,
            textAlign = TextAlign.Center
        )
        // The gap above the buttons is 40dp, the usual 16dp plus 24dp. The error and success
        // states leave the same gap, so their buttons line up with these.
        Spacer(Modifier.height(16.dp + 24.dp))

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Both buttons take weight 1f, so they split the row width equally with the 8dp gap
            // between them.
            appTextButton(
                modifier = Modifier.weight(1f),
                text = stringResource(R.string.buttons_cancel),
                style = SecondaryOutlinedButtonStyle.INSTANCE,
                onClick = {
                    onViewAction(OnCloseAction.INSTANCE)
                }
            )

            // Only this button confirms the purchase. Cancel closes the alert.
            appTextButton(
                modifier = Modifier.weight(1f),
                text = stringResource(R.string.buttons_confirm),
                style = DefaultButtonStyle.INSTANCE,
                onClick = {
                    onViewAction(OnConfirmAction.INSTANCE)
                }
            )
        }
    }

    @Composable
    fun ColumnScope.PurchaseErrorContent(error: ImmutableStringArgs, onViewAction: (ViewAction) -> Unit) {
        Spacer(Modifier.height(8.dp))
        Image(
            painter = painterResource(id = R.drawable.ic_error_filled),
            contentDescription = null,
            modifier = Modifier.size(60.dp).align(Alignment.CenterHorizontally),
            colorFilter = ColorFilter.tint(AppColor.errorColor)
        )
        Spacer(Modifier.height(16.dp))
        AppText(
            text = stringResource(R.string.ui_loyaltyProgram_store_purchase_error_title),
            modifier = Modifier.padding(horizontal = 8.dp),
            style = montserratBoldTextStyle20,
            textAlign = TextAlign.Center
        )
        Spacer(Modifier.height(16.dp))
        // The body text is whatever the error's string arguments resolve to during composition;
        // the title above it stays the same for every error.
        AppText(
            text = error.resolveComposable(),
            modifier = Modifier.padding(horizontal = 8.dp),
            color = AppColor.secondaryTextColor,
            textAlign = TextAlign.Center
        )
        Spacer(Modifier.height(16.dp + 24.dp))
        // The error and success states both close the alert.
        appTextButton(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.buttons_close),
            style = SecondaryOutlinedButtonStyle.INSTANCE,
            onClick = {
                onViewAction(OnCloseAction.INSTANCE)
            }
        )
    }

    @Composable
    fun ColumnScope.PurchaseInProgressContent() {
        Spacer(Modifier.height(8.dp))
        // This state has no button and no link, so no ViewAction can be sent until the view model
        // leaves loading.
        CircularProgressIndicator(
            modifier = Modifier.size(60.dp).align(Alignment.CenterHorizontally),
            color = AppColor.primaryColorOfTheme
        )
        Spacer(Modifier.height(16.dp))
        AppText(
            text = stringResource(R.string.ui_loyaltyProgram_store_purchase_loading),
            modifier = Modifier.padding(horizontal = 8.dp),
            style = montserratBoldTextStyle20,
            textAlign = TextAlign.Center
        )
        // This state ends with only 24dp, because it has no button row to separate.
        Spacer(Modifier.height(24.dp))
    }

    @Composable
    fun ColumnScope.PurchaseSuccessContent(viewModel: PromoViewModel, onViewAction: (ViewAction) -> Unit) {
        Spacer(Modifier.height(8.dp))
        Image(
            painter = painterResource(id = R.drawable.ic_ok_filled),
            contentDescription = null,
            modifier = Modifier.size(60.dp).align(Alignment.CenterHorizontally),
            colorFilter = ColorFilter.tint(AppColor.successColor)
        )
        Spacer(Modifier.height(16.dp))
        // The title appears only when the product carries a certificate. With a null certificate
        // the column goes straight from the icon to the description and skips this title's
        // trailing spacer.
        viewModel.product.certificate?.let { certificate ->
            AppText(
                text = pluralStringResource(
                    R.plurals.ui_loyaltyProgram_store_purchase_success_title,
                    certificate.trips,
                    when (certificate.type) {
                        // The trips count picks the plural form, and the formatted value and the
                        // trips text fill the format arguments. A PERCENT value is truncated, not
                        // rounded, so 15.7 shows as "15%". A FIXED value goes through
                        // PriceFormatter together with its currency.
                        PromoCode.Type.PERCENT -> "${certificate.value.toInt()}%"
                        PromoCode.Type.FIXED -> PriceFormatter.formatPrice(
                            certificate.value,
                            certificate.currency
                        )
                    },
                    certificate.trips.toString()
                ),
                modifier = Modifier.padding(8.dp),
                style = montserratBoldTextStyle20,
                textAlign = TextAlign.Center
            )
            Spacer(Modifier.height(16.dp))
        }
        AppText(
            text = AnnotatedString.fromHtml(
                stringResource(R.string.ui_loyaltyProgram_store_purchase_success_description),
                linkStyles = TextLinkStyles(SpanStyle(color = AppColor.primaryColorOfTheme)),
                linkInteractionListener = remember(onViewAction) {
                    // The listener is remembered with onViewAction as its key. Recompositions
                    // reuse the same instance, and a new callback replaces it.
                    LinkInteractionListener {
                        // Every link in the description HTML closes the alert, whatever target the
                        // link names.
                        onViewAction(OnCloseAction.INSTANCE)
                    }
                }
            ),
            modifier = Modifier.padding(horizontal = 8.dp),
            color = AppColor.secondaryTextColor,
            textAlign = TextAlign.Center
        )
        Spacer(Modifier.height(16.dp + 24.dp))
        appTextButton(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.buttons_close),
            style = SecondaryOutlinedButtonStyle.INSTANCE,
            onClick = {
                onViewAction(OnCloseAction.INSTANCE)
            }
        )
    }
}
