/*
 * Supplies the label of the store's all-offers button as a composable that takes the box scope and
 * a modifier from the caller. The caller's modifier goes on the row around the text, so the caller
 * decides its size and placement.
 */
package app.loyalty.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import app.theme.AppColor
import app.ui.components.AppText
import app.ui.components.regularTextStyle12
import ua.com.soltetec.client.R

object StoreAllOffersButtonContent : @Composable (BoxScope, Modifier) -> Unit {
    @Composable
    override fun invoke(scope: BoxScope, contentModifier: Modifier) {
        Row(
            modifier = contentModifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Capped at one line with an ellipsis, so a long translation is cut off instead of
            // widening the button or wrapping.
            AppText(
                text = stringResource(R.string.ui_loyaltyProgram_store_allOffers),
                color = AppColor.buttonTextColor,
                style = regularTextStyle12,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}
