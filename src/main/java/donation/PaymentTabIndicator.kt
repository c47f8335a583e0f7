/*
 * Draws the tab-row indicator under the tab for one donation type, indexing tabPositions by the
 * enum ordinal, so the tabs must follow DonationType declaration order.
 */
package donation

import androidx.compose.material.TabPosition
import androidx.compose.material.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.AppColor
import ua.com.soltetec.models.promo.donation.DonationType

private class PaymentTabIndicator(
    val type: DonationType,
) {
    @Composable
    operator fun invoke(tabPositions: List<TabPosition>) {
        with(TabRowDefaults) {
            Indicator(
                Modifier.tabIndicatorOffset(tabPositions[type.ordinal]),
                color = AppColor.accent,
            )
        }
    }
}
