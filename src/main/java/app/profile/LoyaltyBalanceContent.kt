/*
 * Draws the loyalty balance as a block centred in an enclosing Box, with the amount on top and a
 * pluralised label with a small right-arrow icon beneath it. The class is itself a composable
 * function of BoxScope, so the caller invokes it inside a Box, and that scope supplies the
 * Box-only align used for the outer Column. The balance is fixed at construction and drives both
 * the number text and the plural count.
 */
package app.profile

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.unit.dp
import app.ui.components.AppText
import app.ui.components.montserratSemiboldTextStyle18Alt
import app.ui.components.regularTextStyle14
import app.session2.NumberFormats
import app.theme.AppColor
import ua.com.soltetec.client.R

class LoyaltyBalanceContent(private val balance: Float) : @Composable (BoxScope) -> Unit {
    @Composable
    override fun invoke(boxScope: BoxScope) {
        // with(boxScope) brings BoxScope.align into reach; without it the outer Column could not
        // be centred in the Box.
        with(boxScope) {
            Column(
                modifier = Modifier.align(Alignment.Center),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Each child is centred by its own ColumnScope.align, which overrides the Column's
                // Start alignment for that child.
                AppText(
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    text = NumberFormats.formatTrimmed(balance.toDouble()),
                    color = AppColor.paletteA,
                    style = montserratSemiboldTextStyle18Alt,
                )
                Row(
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    // The plural form is chosen from the balance truncated toward zero, so 2.7
                    // selects the form for 2 while the text above still shows the fractional
                    // amount.
                    AppText(
                        text = pluralStringResource(id = R.plurals.ui_profile_loyaltyProgram_plural, count = balance.toInt()),
                        color = AppColor.paletteA.copy(alpha = .6f),
                        style = regularTextStyle14,
                    )
                    // The arrow shares the label's 60% alpha tint, and its CenterVertically align
                    // overrides the Row's Top alignment for this icon only.
                    Image(
                        modifier = Modifier
                            .padding(start = 2.dp)
                            .size(12.dp)
                            .align(Alignment.CenterVertically),
                        painter = painterResource(id = R.drawable.ic_arrow_right_small),
                        colorFilter = ColorFilter.tint(AppColor.paletteA.copy(alpha = .6f)),
                        contentDescription = null
                    )
                }
            }
        }
    }
}
