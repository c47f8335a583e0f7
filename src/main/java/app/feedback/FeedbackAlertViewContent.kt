/*
 * Draws the rating alert from a FeedbackViewModel and reports taps through onAction: a star sends
 * NumberedStep with its number, and the button sends DefaultStep. It keeps no state of its own, so
 * the stars and the word change only when a new view model arrives with another selectedRating.
 */
package app.feedback

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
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
import app.theme.AppColor
import app.ui.components.AppText
import app.ui.components.DefaultButtonStyle
import app.ui.components.appTextButton
import app.ui.components.montserratBoldTextStyle20
import ua.com.soltetec.client.R

/**
 * Body of the ride rating alert: five stars, the word for the chosen rating and the send button.
 */
class FeedbackAlertViewContent {

    @Composable
    fun FeedbackAlertContent(viewModel: FeedbackViewModel, onAction: (Any) -> Unit) {
        val rating = viewModel.selectedRating
        Column(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            AppText(
                stringResource(R.string.ui_order_alerts_rate_tripReview),
                style = montserratBoldTextStyle20,
                textAlign = TextAlign.Center
            )
            Spacer(Modifier.height(16.dp))
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // A star is filled when its number is at or below the rating. With a rating of 3,
                // stars 1 to 3 are filled and stars 4 and 5 are empty; with null, all five are
                // empty.
                for (number in 1..5) {
                    Image(
                        painterResource(if (rating != null && number <= rating) R.drawable.ic_star_filled else R.drawable.ic_star),
                        null,
                        Modifier.size(40.dp).clickable { onAction(NumberedStep(number)) }
                    )
                }
            }
            Spacer(Modifier.height(8.dp))
            // A rating of 1 to 5 picks ratingNames index 0 to 4, so any other value would fall
            // outside the list; null shows empty text.
            AppText(
                if (rating != null) stringResource(ratingNames[rating - 1]) else "",
                color = AppColor.textSecondary,
                textAlign = TextAlign.Center
            )
            Spacer(Modifier.height(16.dp))
            // Enabled only once a rating is chosen, so DefaultStep is never sent while there is no
            // rating.
            appTextButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.buttons_send),
                style = DefaultButtonStyle.INSTANCE,
                enabled = rating != null,
                onClick = { onAction(DefaultStep) }
            )
        }
    }

    private companion object {
        /**
         * Ordered from one star to five, matching the index of rating minus one.
         */
        val ratingNames = listOf(
            R.string.ui_order_alerts_rate_horrible,
            R.string.ui_order_alerts_rate_bad,
            R.string.ui_order_alerts_rate_satisfactory,
            R.string.ui_order_alerts_rate_good,
            R.string.ui_order_alerts_rate_perfect,
        )
    }
}
