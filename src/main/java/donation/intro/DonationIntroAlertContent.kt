/*
 * Lays out the donation intro alert: an optional icon, a centred title and description, and a row
 * with Close and More buttons. The icon comes from the IntroAlertViewModel passed in. Each button
 * reports the user's choice only by calling onViewAction with a DonationIntroAlertEvent, and the
 * layout keeps no state of its own.
 */
package donation.intro

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import animation.AnimationView
import animationspec.AssetAnimationSpec
import ua.com.soltetec.ui.kit.AppButton
import app.ui.components.AppText
import app.ui.components.appTextButton
import app.ui.components.DefaultButtonStyle
import app.ui.components.SecondaryOutlinedButtonStyle
import app.ui.components.montserratBoldTextStyle20
import app.ui.components.regularTextStyle14
import ua.com.soltetec.client.R

internal class DonationIntroAlertContent {

    @Composable
    fun Content(modifier: Modifier = Modifier,
                viewModel: IntroAlertViewModel,
                onViewAction: (DonationIntroAlertEvent) -> Unit
    ) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The inner column pads the icon and texts by 24 dp and centres them horizontally,
            // while the outer column keeps the button row start-aligned.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(24.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // A drawable wins over a Lottie asset: if iconDrawableRes is set, the asset is
                // ignored, so the default view model shows an Image of ic_heart_ua_56dp. When both
                // are null, neither an icon nor a spacer is drawn.
                when {
                    viewModel.iconDrawableRes != null -> {
                        Image(
                            painter = painterResource(id = viewModel.iconDrawableRes),
                            contentDescription = null
                        )
                        // The 16 dp gap is added only together with an icon, so without one the
                        // title starts right at the top padding.
                        Spacer(Modifier.height(16.dp))
                    }
                    viewModel.iconLottieAsset != null -> {
                        // The animation gets a fixed 173 by 104 dp box whatever the asset's own
                        // size.
                        AnimationView(
                            Modifier.size(173.dp, 104.dp),
                            AssetAnimationSpec(viewModel.iconLottieAsset),
                            true,
                            true,
                            false
                        )
                        Spacer(Modifier.height(16.dp))
                    }
                }
                AppText(
                    text = stringResource(id = R.string.ui_order_alerts_charity_helpTogether),
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    style = montserratBoldTextStyle20
                )
                Spacer(Modifier.height(16.dp))
                AppText(
                    text = stringResource(id = R.string.ui_order_alerts_charity_joinProgramm),
                    modifier = Modifier
                        .fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    style = regularTextStyle14
                )
            }
            // The buttons sit in a full-width row with 16 dp padding and 8 dp between them.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top

            ) {
                // Both buttons take weight 1f, so they split the remaining width equally: a 360 dp
                // row leaves 328 dp inside the padding, minus the 8 dp gap, giving 160 dp per
                // button.
                appTextButton(
                    modifier = Modifier.weight(1f),
                    text = stringResource(id = R.string.buttons_close),
                    style = SecondaryOutlinedButtonStyle.INSTANCE,
                ) {
                    // The Close button sends the same OnCancelEvent as dismissing the alert.
                    onViewAction(OnCancelEvent.INSTANCE)
                }
                appTextButton(
                    modifier = Modifier.weight(1f),
                    text = stringResource(id = R.string.ui_order_alerts_charity_more),
                    style = DefaultButtonStyle.INSTANCE
                ) {
                    // What follows a tap on More is left to whoever receives OnMoreEvent.
                    onViewAction(OnMoreEvent.INSTANCE)
                }
            }
        }
    }
}
