/*
 * Builds the body of a loyalty challenge card and returns it as a composable lambda that callers
 * place inside their own container. A Box stacks a Column with two parts: a header row, and a
 * progress block that only some challenges show. The header row holds the deadline and title next
 * to a coin reward badge. A "new" label can be drawn over the Box's top end corner. Everything
 * shown is read from the challenge, the isNew flag and timeZone; the lambda keeps no state of its
 * own.
 */
package app.loyalty.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.components.AppText
import app.ui.components.captionTextStyle
import app.ui.components.regularTextStyle14
import app.ui.components.semiboldTextStyle12
import app.ui.components.semiboldTextStyle14
import app.session2.NumberFormats
import java.util.Locale
import app.theme.AppColor
import kl.LoyaltyProgramContentComponent
import app.theme.ColorGradient
import ua.com.soltetec.client.R
import ua.com.soltetec.models.loyalty.LoyaltyChallenge

/**
 * Content of a challenge card: deadline, title, reward badge, optional progress
 * and a "new" label in the top end corner when [isNew] is set.
 */
fun challengeItemContent(
    isNew: Boolean,
    challenge: LoyaltyChallenge,
    timeZone: String
): @Composable () -> Unit = {
    Box {
        // The Column is the Box's first child, so the "new" label added later is drawn on top of
        // it.
        Column {
            Spacer(Modifier.height(16.dp))
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Weight 1 gives this column all width the badge and spacer leave free, which
                // pushes the badge to the end of the row.
                Column(Modifier.weight(1.0f)) {
                    // The deadline is formatted in the language the screen passes as timeZone.
                    val s: String = stringResource(R.string.ui_universal_until) + " " +
                        with(LoyaltyProgramContentComponent) { challenge.end.formatForLoyaltyProgramChallenge(timeZone) }
                    // maxLines = 1 keeps a long deadline text to one line.
                    AppText(
                        s,
                        color = AppColor.textSecondary,
                        style = captionTextStyle,
                        maxLines = 1
                    )
                    Spacer(Modifier.height(4.dp))
                    // The title has no line limit, so long titles make the card taller.
                    AppText(challenge.title)
                }

                Spacer(Modifier.width(16.dp))

                // Reward badge
                Row(
                    modifier = Modifier
                        .border(1.dp, AppColor.textPrimary, RoundedCornerShape(16.dp))
                        .padding(horizontal = 8.dp, vertical = 4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The coin image passes null as its content description, so accessibility
                    // services skip it.
                    Image(painterResource(R.drawable.ic_coin), null, Modifier.size(16.dp))
                    Spacer(Modifier.width(2.dp))
                    // The reward is converted to Double before formatting with
                    // NumberFormats.formatTrimmed.
                    AppText(
                        NumberFormats.formatTrimmed(challenge.reward.toDouble()),
                        color = AppColor.textPrimary,
                        style = semiboldTextStyle14,
                        maxLines = 1
                    )
                }
            }

            Spacer(Modifier.height(12.dp))

            // Progress is shown only while a multi-step challenge is partly done
            var progress = challenge.progress
            // The progress is kept only when target is above 1 and current lies strictly between 0
            // and target. For example, 3 of 5 is shown, while 0 of 5, 5 of 5 and 1 of 1 are
            // hidden. A null progress is also hidden.
            progress = if (progress != null && progress.target > 1 && progress.current > 0 && progress.current < progress.target) progress else null

            // When the progress is hidden, the 12 dp spacer above goes straight into the 4 dp
            // bottom spacer.
            if (progress != null) {
                // Both numbers are passed as strings into the format resource, in the order
                // current, then target.
                AppText(
                    stringResource(
                        R.string.ui_loyaltyProgram_challenges_progress,
                        progress.current.toString(),
                        progress.target.toString()
                    ),
                    Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                    color = AppColor.textPrimary,
                    style = regularTextStyle14
                )
                Spacer(Modifier.height(4.dp))
                // current is turned into a Float before dividing, because integer division would
                // give 0 for 3 / 5. The float result is 0.6. The filter above makes target at
                // least 2, so the divisor is never zero.
                LinearProgressIndicator(
                    progress = progress.current.toFloat() / progress.target,
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                    color = AppColor.progress,
                    backgroundColor = AppColor.progressTrack
                )
                Spacer(Modifier.height(12.dp))
            }

            // This bottom spacer is drawn whether or not progress is shown.
            Spacer(Modifier.height(4.dp))
        }

        if (isNew) {
            // Locale.ROOT makes the upper-casing the same whatever the device locale is. The label
            // is aligned to the Box's top end, and only its bottom-start corner is rounded.
            AppText(
                stringResource(R.string.ui_loyaltyProgram_challenges_new).uppercase(Locale.ROOT),
                Modifier
                    .align(Alignment.TopEnd)
                    .background(
                        ColorGradient(Color(4294953510L), Color(4294953510L)).resolve(AppColor.systemDark),
                        RoundedCornerShape(bottomStart = 16.dp)
                    )
                    .padding(horizontal = 12.dp, vertical = 2.dp),
                color = AppColor.labelText,
                style = semiboldTextStyle12
            )
        }
    }
}
