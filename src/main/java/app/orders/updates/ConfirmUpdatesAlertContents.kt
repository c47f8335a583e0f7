/*
 * Builds the three Compose bodies that the confirm-updates alert switches between. The first is a
 * waiting body with a spinner and a cancel-changes button. The second is a rejected body with an
 * exclamation icon and a close button. The third is an impossible body with an error icon,
 * optional caller text and a close button. Each function lays out a full-width, centred Column
 * with 16 dp padding and reports its one button tap through the callback it receives. None of them
 * keep state, so one instance can serve any number of callers, and the caller decides which body
 * runs and what the callbacks do.
 */
package app.orders.updates

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.AppColor
import app.ui.components.AppText
import app.ui.components.SecondaryOutlinedButtonStyle
import app.ui.components.appTextButton
import app.ui.components.montserratBoldTextStyle20
import app.ui.components.regularTextStyle14
import ua.com.soltetec.client.R

/**
 * Has no fields; the functions are pure layout and depend only on their arguments and resources.
 */
class ConfirmUpdatesAlertContents {

    /**
     * Spinner, title, description and a cancel-changes button; nothing here closes the alert, so
     * leaving this body depends on onCancelChanges or on the caller switching to another body.
     */
    @Composable
    fun InProgressAlertContent(onCancelChanges: () -> Unit) {

        // Used only by the title; the description builds its own modifier so it can add the 24 dp
        // bottom gap before the button.
        val textModifier = Modifier.padding(top = 16.dp).padding(horizontal = 8.dp)

        Column(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top) {

            // Padding comes before size, so the 56 dp box holds the spinner and the 16 dp top gap
            // sits outside it, making the slot 72 dp tall; the 8 dp stroke is drawn within those
            // 56 dp.
            CircularProgressIndicator(
                modifier = Modifier.padding(top = 16.dp).size(56.dp),
                color = AppColor.progressIndicatorColor,
                strokeWidth = 8.dp
            )

            AppText(
                text = stringResource(id = R.string.ui_order_orderWithDriver_alertChangesConfirmation_title),
                modifier = textModifier,
                style = montserratBoldTextStyle20,
                textAlign = TextAlign.Center,
            )

            // Its 24 dp bottom padding plus the button's own 16 dp top padding leaves 40 dp
            // between this text and the button.
            AppText(
                text = stringResource(id = R.string.ui_order_orderWithDriver_alertChangesConfirmation_description),
                modifier = Modifier.padding(top = 16.dp, bottom = 24.dp).padding(horizontal = 8.dp),
                style = regularTextStyle14,
                textAlign = TextAlign.Center
            )

            // fillMaxWidth comes first, so the button spans the column's inner width and the 16 dp
            // is added only above it.
            appTextButton(
                modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
                text = stringResource(id = R.string.buttons_cancel_changes),
                style = SecondaryOutlinedButtonStyle.INSTANCE,
                onClick = onCancelChanges,
            )
        }
    }

    /**
     * Rejected body: icon, title and close button with no description line, so the title itself
     * carries the 24 dp bottom gap before the button.
     */
    @Composable
    fun CanceledAlertContent(onClose: () -> Unit) {

        Column(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top) {

            // With a null contentDescription, accessibility services skip the icon and rely on the
            // title; the tint recolours the drawable with the alert icon colour whatever its own
            // colours are.
            Image(
                modifier = Modifier.padding(top = 8.dp),
                painter = painterResource(id = R.drawable.ic_exclamation_72),
                contentDescription = null,
                colorFilter = ColorFilter.tint(AppColor.alertIconColor),
            )

            AppText(
                text = stringResource(id = R.string.ui_order_orderWithDriver_alertChangesRejected_title),
                modifier = Modifier.padding(top = 16.dp, bottom = 24.dp).padding(horizontal = 8.dp),
                style = montserratBoldTextStyle20,
                textAlign = TextAlign.Center,
            )

            appTextButton(
                modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
                text = stringResource(id = R.string.buttons_close),
                style = SecondaryOutlinedButtonStyle.INSTANCE,
                onClick = onClose,
            )
        }
    }

    /**
     * A non-null description replaces the default explanation; null falls back to the string
     * resource.
     */
    @Composable
    fun ImpossibleAlertContent(description: String?, onClose: () -> Unit) {

        val textModifier = Modifier.padding(top = 16.dp).padding(horizontal = 8.dp)

        Column(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top) {

            Image(
                modifier = Modifier.padding(top = 8.dp),
                painter = painterResource(id = R.drawable.ic_error_filled_72),
                contentDescription = null,
                colorFilter = ColorFilter.tint(AppColor.alertIconColor)
            )

            AppText(
                text = stringResource(id = R.string.ui_order_orderWithDriver_alertChangesImpossible_title),
                modifier = textModifier,
                style = montserratBoldTextStyle20,
                textAlign = TextAlign.Center,
            )

            // An empty but non-null description is shown as it is, giving a blank line instead of
            // the fallback text, because ?: reacts only to null.
            AppText(
                text = description ?: stringResource(id = R.string.ui_order_orderWithDriver_alertChangesImpossible_description),
                modifier = Modifier.padding(top = 16.dp, bottom = 24.dp).padding(horizontal = 8.dp),
                style = regularTextStyle14,
                textAlign = TextAlign.Center
            )

            // Same close button as the rejected body; what onClose does is left to the caller.
            appTextButton(
                modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
                text = stringResource(id = R.string.buttons_close),
                style = SecondaryOutlinedButtonStyle.INSTANCE,
                onClick = onClose,
            )
        }
    }
}
