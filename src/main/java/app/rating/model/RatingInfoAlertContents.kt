/*
 * Draws the rating info alert body as a centred column: a rating bar offset by the view model's
 * rating, a bold heading with that rating, an explanatory paragraph and a close button. It keeps
 * no state of its own, so every recomposition reads the rating from the passed view model. The
 * close button is its only way to report back, through onViewAction.
 */
package app.rating.model

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.components.AppText
import app.ui.components.montserratBoldTextStyle20
import app.ui.components.regularTextStyle14
import app.ui.components.SecondaryOutlinedButtonStyle
import app.ui.components.appTextButton
import app.net.http2.VerticalSpacer
import app.ui.reorder.RatingBar
import ua.com.soltetec.client.R

class RatingInfoAlertContents {

    @Composable
    fun Content(
        modifier: Modifier = Modifier,
        viewModel: RatingViewModel,
        onViewAction: (RatingInfoInput) -> Unit,
    ) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            VerticalSpacer(24.dp)
            // The same rating value drives the bar's start offset and the heading below, so both
            // always show one number.
            RatingBar(
                startOffset = viewModel.rating,
                image = ImageBitmap.imageResource(2131167432),
            )
            VerticalSpacer(16.dp)
            // The heading is the localized label, a space, then the rating as text; a rating of 4
            // yields the label followed by " 4".
            val s = stringResource(R.string.ui_profile_yourRating) + " " + viewModel.rating
            AppText(
                s,
                Modifier.fillMaxWidth().padding(horizontal = 24.dp),
                style = montserratBoldTextStyle20,
                textAlign = TextAlign.Center,
            )
            VerticalSpacer(16.dp)
            val s1 = stringResource(R.string.ui_profile_infoRating)
            AppText(
                s1,
                Modifier.fillMaxWidth().padding(horizontal = 24.dp),
                style = regularTextStyle14,
                textAlign = TextAlign.Center,
            )
            VerticalSpacer(16.dp)
            // Pressing close sends the single OnCancel action; the host decides what that action
            // does.
            appTextButton(
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                text = stringResource(R.string.buttons_close),
                style = SecondaryOutlinedButtonStyle.INSTANCE,
                onClick = { onViewAction(OnCancel.INSTANCE) },
            )
        }
    }
}
