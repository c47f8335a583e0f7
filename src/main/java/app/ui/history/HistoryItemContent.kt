/*
 * Draws one loyalty history entry as Compose UI from a single LoyaltyHistory value. The class
 * implements the composable function type, so an instance can be passed wherever composable
 * content is expected and is drawn by calling it. A top row shows the creation date and title on
 * the left and a coin icon with the amount on the right. A rounded panel holding the subtitle
 * follows only when one is present, and its colours and icon depend on the entry's type.
 */
package app.ui.history

import app.ui.components.regularTextStyle12
import app.ui.components.regularTextStyle14
import app.ui.components.semiboldTextStyle14
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.session2.DateFormatter
import app.session2.NumberFormats
import app.theme.AppColor
import app.net.http2.VerticalSpacer
import app.ui.components.AppText
import ua.com.soltetec.client.R
import ua.com.soltetec.models.loyalty.LoyaltyHistory

class HistoryItemContent(
    private val history: LoyaltyHistory
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // The weight of 1f gives this column all width the amount row does not need, so
                // long titles wrap here while the amount stays at its natural width at the right
                // edge.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    AppText(
                        text = DateFormatter.DAY_MONTH_YEAR.format(history.created),
                        color = AppColor.textSecondary,
                        style = regularTextStyle12,
                    )

                    Spacer(Modifier.height(4.dp))

                    AppText(text = history.title)
                }

                // The fixed 20dp gap keeps a wrapped title from running into the coin icon.
                Spacer(Modifier.width(20.dp))
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Image(
                        painter = painterResource(R.drawable.ic_coin),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp)
                    )

                    Spacer(Modifier.width(2.dp))

                    // The amount is converted to Double and formatted with a space character as
                    // the separator argument. The colour test treats zero as negative: an amount
                    // of 0 or -50 uses the error colour, and 150 uses the positive colour.
                    // maxLines = 1 stops the amount from wrapping.
                    AppText(
                        text = NumberFormats.formatWithSeparator(history.amount.toDouble(), ' '),
                        color = if (history.amount <= 0) AppColor.errorText else AppColor.positiveText,
                        style = semiboldTextStyle14,
                        maxLines = 1
                    )
                }
            }

            // An empty subtitle is handled like null, so neither the 12f spacer nor the panel
            // appears for it. Inside the block, it is the non-empty subtitle text.
            history.subTitle?.takeIf { it.isNotEmpty() }?.let {
                VerticalSpacer(12f, Modifier)

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(
                            color = if (history.type == LoyaltyHistory.Type.Product) {
                                AppColor.successBackground
                            } else {
                                AppColor.backgroundSecondary
                            },
                            shape = RoundedCornerShape(8.dp)
                        )
                        .padding(horizontal = 16.dp, vertical = 12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    // Only Challenge entries show the tinted target icon and its 16dp gap. For
                    // other types the text starts at the panel's left padding.
                    if (history.type == LoyaltyHistory.Type.Challenge) {
                        Image(
                            painter = painterResource(R.drawable.ic_target),
                            contentDescription = null,
                            modifier = Modifier.size(24.dp),
                            colorFilter = ColorFilter.tint(AppColor.textSecondary)
                        )
                        Spacer(Modifier.width(16.dp))
                    }

                    AppText(
                        text = it,
                        color = if (history.type == LoyaltyHistory.Type.Product) {
                            AppColor.successText
                        } else {
                            AppColor.textPrimary
                        },
                        style = regularTextStyle14
                    )
                }
            }
        }
    }
}
