/*
 * Lays out one rounded card per cashback item inside a FlowRow. Each card shows a balance label,
 * the balance formatted with its currency, and a tinted background icon in the bottom-end corner.
 * Cards with a positive balance use the accent background and a faint themed icon, while zero or
 * negative balances use neutral colours and a fully opaque icon. The caller invokes it as an
 * extension on FlowRowScope, which supplies the weight modifier used for sizing.
 */
package app.cashback.ui

import androidx.compose.foundation.layout.ExperimentalLayoutApi

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import com.google.android.gms.internal.measurement.PriceFormatter
import app.ui.components.AppText
import app.ui.components.montserratSemiboldTextStyle18Alt
import app.theme.AppColor
import ua.com.soltetec.client.R
import ua.com.soltetec.models.Cashback

@OptIn(ExperimentalLayoutApi::class)
internal class CashbackItemsContent(
    private val items: List<Cashback.Item>
) {

    @Composable
    operator fun FlowRowScope.invoke() {
        items.forEachIndexed { index, item ->
            Box(
                modifier = Modifier
                    .then(
                        if (items.size == 1)
                            Modifier.fillMaxWidth()
                        else
                            Modifier.width(0.dp).weight(1f)
                    )
                    .background(
                        color = if (item.balance > 0) AppColor.backgroundAccent else AppColor.backgroundNeutral,
                        shape = RoundedCornerShape(8.dp)
                    )
            ) {
                Column(
                    modifier = Modifier
                        .padding(
                            horizontal = 24.dp,
                            vertical = 20.dp
                        ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    AppText(text = stringResource(R.string.ui_cashback_cbBalance))
                    Spacer(modifier = Modifier.height(4.dp))
                    AppText(
                        text = PriceFormatter.formatPrice(item.balance, item.currency),
                        style = montserratSemiboldTextStyle18Alt
                    )
                }
                Image(
                    painter = painterResource(id = R.drawable.ic_bg_icon_cashback),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .alpha(if (item.balance > 0) 0.1f else 1f),
                    colorFilter = ColorFilter.tint(if (item.balance > 0) AppColor.primaryColorOfTheme else AppColor.iconNeutral)
                )
            }
            if (index == items.lastIndex) {
                // Adds a weighted filler after the last card when the item count is odd and at
                // least 3. For example, 3 items give lastIndex 2, so a spacer follows the third
                // card and takes an equal weighted share beside it. With 1 or 2 items, lastIndex
                // is 0 or 1 and no spacer is added.
                if (index != 0 && index % 2 == 0) {
                    Spacer(
                        modifier = Modifier.width(0.dp).weight(1f)
                    )
                }
            }
        }
    }
}
