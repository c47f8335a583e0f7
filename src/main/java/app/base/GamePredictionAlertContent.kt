/*
 * Draws the body of the prediction dialog as a Compose column: a centered title, then a rounded
 * card showing viewModel.prediction with an image layered over its top edge, then a full-width
 * thanks button. The class holds no state of its own. GamePredictionAlertView passes in the
 * current PredictionViewModel and a dismiss callback, so each new view model recomposes the card
 * with the new text. The button only calls that callback.
 */
package app.base

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.net.http2.VerticalSpacer
import app.theme.AppColor
import app.ui.components.AppText
import app.ui.components.defaultTextStyle
import app.ui.components.montserratBoldTextStyle16
import app.ui.components.montserratBoldTextStyle20
import app.ui.components.DefaultButtonStyle
import app.ui.components.appTextButton
import ua.com.soltetec.client.R

internal class GamePredictionAlertContent {
    @Composable
    fun Render(viewModel: PredictionViewModel, onDismiss: () -> Unit) {
        // The children stack from the top in the order they are declared, so reordering the calls
        // below changes what appears on screen.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            VerticalSpacer(8.dp, Modifier)
            AppText(
                text = stringResource(R.string.ui_game_diary_prediction_title),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp),
                style = montserratBoldTextStyle20,
                textAlign = TextAlign.Center
            )
            VerticalSpacer(16.dp, Modifier)
            // This Box paints its children in declaration order, centered at the top. The image
            // therefore starts at the Box's top edge, and the card's outer 96dp padding pushes the
            // card's background 96dp down. Any part of the image taller than 96dp overlaps the
            // card.
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopCenter) {
                // Prediction card; the image below is drawn over it
                Box(
                    modifier = Modifier
                        .padding(top = 96.dp)
                        .fillMaxWidth()
                        .background(AppColor.paletteLowerB, RoundedCornerShape(16.dp))
                        .padding(horizontal = 16.dp, vertical = 32.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The text fills the card's width and is centered. Long predictions wrap and
                    // make the card taller.
                    AppText(
                        text = viewModel.prediction,
                        modifier = Modifier.fillMaxWidth(),
                        color = AppColor.paletteI,
                        style = montserratBoldTextStyle16,
                        textAlign = TextAlign.Center
                    )
                }
                // A null contentDescription marks the image as decorative, so accessibility
                // services skip it.
                Image(painter = painterResource(R.drawable.stocking_game_prediction), contentDescription = null)
            }
            Spacer(Modifier.height(16.dp))
            AppText(
                text = "",
                modifier = Modifier.fillMaxWidth(),
                color = AppColor.paletteL,
                style = defaultTextStyle,
                textAlign = TextAlign.Center
            )
            VerticalSpacer(40.dp, Modifier)
            // onClick forwards onDismiss unchanged. Tapping thanks therefore runs the same
            // dismissal path as the alert's own onDismissed.
            appTextButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.buttons_thanks),
                style = DefaultButtonStyle.INSTANCE,
                onClick = onDismiss
            )
        }
    }
}
