/*
 * Draws the loyalty product's price as a coin icon followed by the number, in one padded row
 * aligned to the start and centered vertically.
 */
package app.loyalty.purchase

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.session2.NumberFormats
import app.ui.components.AppText
import app.ui.components.montserratSemiboldTextStyle26
import ua.com.soltetec.client.R

@Composable
internal fun LoyaltyPriceContent(model: ProductViewModel) {
    Row(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // A null content description leaves the coin out of accessibility announcements, so only
        // the price text is read.
        Image(
            painterResource(R.drawable.ic_coin), null,
            Modifier.size(28.dp)
        )
        Spacer(Modifier.width(6.dp))

        // The Float price is widened to Double before NumberFormats.formatTrimmed formats it, and
        // maxLines = 1 keeps the price from wrapping.
        AppText(
            NumberFormats.formatTrimmed(model.product.price.toDouble()),
            style = montserratSemiboldTextStyle26,
            maxLines = 1
        )
    }
}
