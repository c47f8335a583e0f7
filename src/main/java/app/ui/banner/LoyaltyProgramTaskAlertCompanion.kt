/*
 * Draws the loyalty task alert as one column: a target icon with an optional loading ring, the
 * challenge details when there are any, and a close button. LoyaltyProgramTaskContent lays out the
 * frame and calls LoyaltyTaskDataContent only for a non-empty challenge. The fromHistory and
 * isRefund flags on the view model choose the reward chip's style and wording. The progress block
 * appears only while a multi-step task is partly done.
 */
package app.ui.banner

import app.ui.components.regularTextStyle14
import app.ui.components.semiboldTextStyle14
import app.ui.components.semiboldTextStyle16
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import app.theme.AppColor
import app.theme.ColorGradient
import app.ui.components.AppText
import app.ui.components.SecondaryOutlinedButtonStyle
import app.ui.components.appTextButton
import app.session2.DateFormatter
import app.session2.NumberFormats
import app.ui.compose.thenIf

import ua.com.soltetec.client.R

open class LoyaltyProgramTaskAlertCompanion {
    @Composable
    fun LoyaltyProgramTaskContent(
        modifier: Modifier = Modifier,
        viewModel: LoyaltyProgramTaskViewModel,
        onClose: () -> Unit,
    ) {

        Column(
            modifier = modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp)
        ) {



            // weight(1f, fill = false) lets this scrolling part shrink when space is tight instead
            // of pushing the close button off screen, and stops it taking more height than its
            // content needs.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f, fill = false)
                    .verticalScroll(rememberScrollState()),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {

                Spacer(Modifier.height(24.dp))

                Box(contentAlignment = Alignment.Center) {
                    Image(
                        painter = painterResource(R.drawable.ic_target),
                        contentDescription = null,
                        modifier = Modifier.size(56.dp),
                        // Tint picked for the current theme mode
                        colorFilter = ColorFilter.tint(
                            ColorGradient(Color(0xFF009DFF), Color(0xFF66C4FF)).resolve(AppColor.systemDark)
                        ),
                    )

                    // The 64dp ring is centred by the Box over the 56dp icon, so it circles the
                    // icon and does not replace it.
                    if (viewModel.loading) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(64.dp),
                            color = AppColor.primaryColorOfTheme,
                        )
                    }
                }

                Spacer(Modifier.height(12.dp))

                // With an empty challenge, only the icon, any spinner and the close button are
                // shown.
                if (viewModel.challenge.isNotEmpty) {
                    LoyaltyTaskDataContent(viewModel)
                }
            }

            Spacer(Modifier.height(16.dp))

            // Kept outside the scrolling column, so the button stays visible however long the
            // description is.
            appTextButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.buttons_close),
                style = SecondaryOutlinedButtonStyle.INSTANCE,
                onClick = onClose
            )

            Spacer(Modifier.height(16.dp))
        }
    }

    @Composable
    fun LoyaltyTaskDataContent(
        viewModel: LoyaltyProgramTaskViewModel,
    ) {
        val challenge = viewModel.challenge

        // Prefixes the formatted end date with the localized label, and keeps it to one line.
        AppText(
            text = stringResource(R.string.ui_loyaltyProgram_challenges_activeTo) + " " +
                    DateFormatter.DAY_MONTH_YEAR.format(challenge.end),
            style = regularTextStyle14,
            color = AppColor.textPrimary,
            textAlign = TextAlign.Center,
            maxLines = 1,
        )

        Spacer(Modifier.height(2.dp))

        AppText(
            text = challenge.title,
            style = semiboldTextStyle16,
            textAlign = TextAlign.Center,
        )

        Spacer(Modifier.height(12.dp))

        // Only one case applies for a history entry: a refund gets the warning background,
        // otherwise it gets the error background. A live task has neither flag set and gets an
        // outlined chip instead.
        val deactivationStatus = viewModel.fromHistory && !viewModel.isRefund
        val refundStatus = viewModel.fromHistory && viewModel.isRefund

        // Background comes before padding in the chain, so the tint covers the padded area. For
        // example, fromHistory=true with isRefund=false gives an error background with 16/12dp
        // padding, and fromHistory=false gives a 1dp border with 8/4dp padding.
        Row(
            modifier = Modifier
                .thenIf(deactivationStatus, Modifier.background(AppColor.errorBackground, RoundedCornerShape(16.dp)))
                .thenIf(refundStatus, Modifier.background(AppColor.warningBackground, RoundedCornerShape(16.dp)))
                .thenIf(!viewModel.fromHistory, Modifier.border(1.dp, AppColor.outline, RoundedCornerShape(16.dp)))
                .thenIf(viewModel.fromHistory, Modifier.padding(horizontal = 16.dp, vertical = 12.dp))
                .thenIf(!viewModel.fromHistory, Modifier.padding(horizontal = 8.dp, vertical = 4.dp)),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painter = painterResource(R.drawable.ic_coin),
                contentDescription = null,
                modifier = Modifier.size(16.dp)
            )

            Spacer(Modifier.width(2.dp))

            AppText(
                text = buildString {
                    // The reward always comes first. If rewarded has a date, a refund or rewarded
                    // label and that date follow it, for example the amount, then the label, then
                    // the formatted day.
                    append(NumberFormats.formatTrimmed(challenge.reward.toDouble()))

                    challenge.rewarded?.let {
                        append(" ")

                        if (viewModel.isRefund) {
                            append(stringResource(R.string.ui_loyaltyProgram_challenges_refund))
                        } else {
                            append(stringResource(R.string.ui_loyaltyProgram_challenges_rewarded))
                        }

                        append(" ")

                        append(DateFormatter.DAY_MONTH_YEAR.format(it))
                    }
                },
                style = semiboldTextStyle14,
                color = if (viewModel.isRefund) {
                    AppColor.backgroundSecondary
                } else {
                    AppColor.outline
                },
                textAlign = TextAlign.Center,
                maxLines = 2,
            )
        }

        Spacer(Modifier.height(24.dp))

        AppText(
            text = challenge.description,
            style = regularTextStyle14,
            color = AppColor.textSecondary
        )

        // A bar only makes sense for more than one step and partial completion. For example,
        // target 5 with current 2 shows it, while current 0 or current 5 hides it.
        val progress = challenge.progress.takeIf {
            it != null && it.target > 1 && it.current > 0 && it.current < it.target
        }

        if (progress != null) {
            Spacer(Modifier.height(16.dp))

            AppText(
                text = stringResource(
                    R.string.ui_loyaltyProgram_challenges_progress,
                    progress.current.toString(),
                    progress.target.toString(),
                ),
                modifier = Modifier.fillMaxWidth(),
                color = AppColor.outline,
                style = regularTextStyle14,
            )

            Spacer(Modifier.height(4.dp))

            // current is converted to Float before dividing, so 2 of 5 yields 0.4 rather than a
            // truncated 0.
            LinearProgressIndicator(
                progress = progress.current.toFloat() / progress.target,
                modifier = Modifier.fillMaxWidth(),
                color = AppColor.textPrimary,
                backgroundColor = AppColor.outline
            )
        }

        // Bottom space between the details and the spacing that leads to the close button.
        Spacer(Modifier.height(24.dp))
    }
}
