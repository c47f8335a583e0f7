/*
 * Draws a loyalty block as a padded, centered column. It shows a card with the loyalty points
 * content when the product carries a certificate, then a captioned stack of challenge cards when
 * there are any. User actions from both parts go out through onViewAction. The points card wraps
 * its value in SwitchLoyaltyProduct, and each challenge card builds a ChallengeClickAction when
 * clicked.
 */
package app.neworder

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.loyalty.ui.ChallengeClickAction
import app.ui.components.AppText
import app.ui.components.regularTextStyle12
import app.net.http2.VerticalSpacer
import app.theme.AppColor
import kotlinx.collections.immutable.ImmutableList as ReadOnlyList
import ua.com.soltetec.client.R
import ua.com.soltetec.models.loyalty.LoyaltyChallenge
import ua.com.soltetec.models.loyalty.LoyaltyProduct

class LoyaltyContentView {
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun LoyaltyContent(
        modifier: Modifier = Modifier,
        verticalGap: Float,
        product: LoyaltyProduct?,
        flag: Boolean,
        challenges: ReadOnlyList<LoyaltyChallenge>,
        onViewAction: (NewOrderAction) -> Unit,
    ) {
        Column(
            modifier = modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The certificate is read through a safe call, so a null product and a product without
            // a certificate both skip the card and its spacer. Inside the branch the product is
            // therefore non-null, which is why product!! holds.
            val certificate = product?.certificate
            if (certificate != null) {
                Card(
                    shape = RoundedCornerShape(8.dp),
                    backgroundColor = AppColor.paletteLowerI,
                    elevation = 0.dp,
                    content = { LoyaltyPointsContent(flag, { onViewAction(SwitchLoyaltyProduct(it)) }, verticalGap, product!!) },
                )
                VerticalSpacer(16f, Modifier)
            }

            // An empty list draws neither the caption nor the card column, so no stray spacing is
            // left.
            if (!challenges.isEmpty()) {
                AppText(
                    stringResource(R.string.ui_order_details_loyaltyProgram_challenges),
                    color = AppColor.paletteL,
                    style = regularTextStyle12,
                    textAlign = TextAlign.Center,
                )
                VerticalSpacer(8f, Modifier)
                // spacedBy(1.dp) leaves a 1 dp gap between cards, while the corner rules below
                // round only the outer ends of the stack.
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(1.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Only the first card gets rounded top corners and only the last gets rounded
                    // bottom ones. With three challenges, index 0 is rounded on top, index 2 on
                    // the bottom and index 1 is square. A single challenge is both first and last,
                    // so it is rounded on all four corners.
                    challenges.forEachIndexed { index, challenge ->
                        Card(
                            onClick = { ChallengeClickAction(onViewAction, challenge, 1).invoke() },
                            modifier = Modifier.fillMaxWidth(),
                            shape = RoundedCornerShape(
                                topStart = if (index == 0) 8.dp else 0.dp,
                                topEnd = if (index == 0) 8.dp else 0.dp,
                                bottomEnd = if (index == challenges.lastIndex) 8.dp else 0.dp,
                                bottomStart = if (index == challenges.lastIndex) 8.dp else 0.dp,
                            ),
                            backgroundColor = AppColor.paletteLowerK,
                            elevation = 0.dp,
                            content = { LoyaltyChallengeContent(challenge) },
                        )
                    }
                }
            }
        }
    }
}
