/*
 * Draws a small, accent-coloured, centred text label with the send-again string. It is an
 * extension on a box scope so that it can place itself in the middle of its parent box.
 */
package app.cashback.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.AppColor
import app.ui.components.AppText
import app.ui.components.regularTextStyle12
import ua.com.soltetec.client.R

@Composable
fun BoxScope.CashbackResendButton() {
    // Alignment.Center here relies on the BoxScope receiver. The function takes no parameters, so
    // its text, colour and placement are fixed.
    AppText(
        text = stringResource(R.string.ui_cashback_cbActivation_sendAgain),
        modifier = Modifier
            .padding(vertical = 8.dp)
            .align(Alignment.Center),
        color = AppColor.accent,
        style = regularTextStyle12,
        textAlign = TextAlign.Center
    )
}
