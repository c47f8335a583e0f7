/*
 * Renders one loyalty challenge as a single row: a tinted target icon, the challenge title, and a
 * pill-shaped badge with a coin icon and the reward. No state is kept between compositions. Every
 * value comes from the passed LoyaltyChallenge and the theme colors, so the row recomposes with
 * new values whenever those inputs change.
 */
package app.neworder

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.session2.NumberFormats
import app.theme.AppColor
import app.theme.ColorGradient
import app.ui.components.AppText
import app.ui.components.semiboldTextStyle12 as bold12
import app.ui.components.regularTextStyle12 as chicagoTextStyle12
import ua.com.soltetec.client.R
import ua.com.soltetec.models.loyalty.LoyaltyChallenge

@Composable
fun LoyaltyChallengeContent(
    item: LoyaltyChallenge,
) {
    Row(
        modifier = Modifier.padding(12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The tint depends on AppColor.systemDark as read during composition. A null description
        // marks the icon as decorative for accessibility services.
        Image(
            painter = painterResource(R.drawable.ic_target),
            modifier = Modifier.size(24.dp),
            contentDescription = null,
            colorFilter = ColorFilter.tint(
                ColorGradient(Color(0xFF009DFF), Color(0xFF66C4FF)).resolve(AppColor.systemDark)
            )
        )
        // The weight of 1f gives the title all the width left after the fixed 24 dp icon and the
        // badge. A long title therefore wraps inside its own column and does not push the badge
        // off the row.
        AppText(
            text = item.title,
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 16.dp),
            style = chicagoTextStyle12,
        )
        // The badge is its own Row. The padding is applied after the 1 dp accent border, which has
        // 16 dp rounded corners, so the coin and the number sit inside the outline.
        Row(
            modifier = Modifier
                .border(
                    width = 1.dp,
                    color = AppColor.accent,
                    shape = RoundedCornerShape(16.dp)
                )
                .padding(horizontal = 8.dp, vertical = 4.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(R.drawable.ic_coin),
                modifier = Modifier.size(16.dp),
                contentDescription = null,
            )
            Spacer(Modifier.width(2.dp))
            // The reward is converted to Double before trimmed formatting and kept to one line, so
            // the badge keeps a single-line height.
            AppText(
                text = NumberFormats.formatTrimmed(item.reward.toDouble()),
                style = bold12,
                color = AppColor.accent,
                maxLines = 1
            )
        }
    }
}
