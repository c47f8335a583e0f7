/*
 * Draws one padded row of the loyalty screen: a coin icon, the bonus balance and an on-account
 * caption on the left, and a history icon with its caption on the right. Wrapping the state in a
 * composable function object lets callers place the row just by invoking it.
 */
package app.loyalty.ui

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
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.session2.NumberFormats
import app.theme.AppColor
import app.ui.components.AppText
import app.ui.components.montserratSemiboldTextStyle26
import app.ui.components.regularTextStyle12
import ua.com.soltetec.client.R

/**
 * Holds the state as a plain property; only its bonuses count is read here.
 */
class BalanceRow(
    val balance: LoyaltyState,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Row(
            modifier = Modifier.padding(16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1 gives this group all the width left after the history group takes its
            // natural size, which pushes history to the end.
            Row(
                modifier = Modifier.weight(1f),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // A null description marks the coin as decorative, so accessibility services skip
                // it.
                Image(
                    painter = painterResource(R.drawable.ic_coin),
                    contentDescription = null,
                    modifier = Modifier.size(28.dp)
                )

                Spacer(modifier = Modifier.width(6.dp))

                // The bonuses count is widened to Double and grouped with a space as the separator
                // character; one line keeps the large figure from wrapping.
                AppText(
                    text = NumberFormats.formatWithSeparator(balance.bonuses.toDouble(), ' '),
                    style = montserratSemiboldTextStyle26,
                    maxLines = 1,
                )

                Spacer(modifier = Modifier.width(4.dp))

                AppText(
                    text = stringResource(R.string.ui_loyaltyProgram_onAccount),
                    color = AppColor.secondaryTextColor,
                    style = regularTextStyle12,
                    maxLines = 1,
                )
            }

            // Unweighted, so it keeps only the width its icon and caption need.
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Spacer(modifier = Modifier.width(4.dp))

                // Tinted with the theme icon color, unlike the coin, which keeps its own colors.
                Image(
                    painter = painterResource(R.drawable.ic_history),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    colorFilter = ColorFilter.tint(AppColor.iconTintColor)
                )

                Spacer(modifier = Modifier.width(4.dp))

                AppText(
                    text = stringResource(R.string.ui_loyaltyProgram_history),
                    style = regularTextStyle12,
                    maxLines = 1,
                )
            }
        }
    }
}
