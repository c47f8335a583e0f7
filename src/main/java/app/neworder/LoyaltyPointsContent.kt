/*
 * Renders the option to pay part of an order with loyalty points: a coin icon, a sentence built
 * from two plural resources, and a switch. The switch is controlled. It shows isSelected and only
 * reports taps through onCheckedChange, so the caller must pass the new value back in for the
 * toggle to move.
 */
package app.neworder

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.unit.dp
import app.session2.NumberFormats
import app.ui.components.AppText
import app.ui.components.regularTextStyle12 as chicagoTextStyle12
import app.ui.reorder.AppSwitch as appSwitch
import com.google.android.gms.internal.measurement.PriceFormatter
import kotlin.math.ceil
import ua.com.soltetec.client.R
import ua.com.soltetec.models.PromoCode
import ua.com.soltetec.models.loyalty.LoyaltyProduct

@Composable
fun LoyaltyPointsContent(
    isSelected: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    pricePoints: Float,
    certificate: LoyaltyProduct,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,

        ) {
        Image(
            painter = painterResource(R.drawable.ic_coin),
            modifier = Modifier.size(28.dp),
            contentDescription = null
        )
        // The first plural rounds pricePoints up, so 12.3 points both selects the form for 13 and
        // prints 13. The second plural picks its form from the truncated certificate price and
        // fills in that price plus the certificate value. A PERCENT value of 15.0 becomes "15%",
        // and a FIXED value is formatted with its currency. Because of the !!, certificate must be
        // non-null here or composition throws.
        AppText(
            text = "${
                pluralStringResource(
                    R.plurals.ui_order_details_loyaltyProgram_productPt1,
                    ceil(pricePoints).toInt(),
                    ceil(pricePoints).toInt()
                )
            } ${
                pluralStringResource(
                    R.plurals.ui_order_details_loyaltyProgram_productPt2,
                    certificate.price.toInt(),
                    NumberFormats.formatTrimmed(certificate.price.toDouble()),
                    when (certificate.certificate!!.type) {
                        PromoCode.Type.PERCENT -> "${certificate.certificate.value.toInt()}%"
                        PromoCode.Type.FIXED   -> PriceFormatter.formatPrice(certificate.certificate.value, certificate.certificate.currency)
                    }
                )
            }",
            modifier = Modifier.weight(1f),
            style = chicagoTextStyle12
        )
        appSwitch(
            checked = isSelected,
            onCheckedChange = { onCheckedChange(it) }
        )
    }
}
