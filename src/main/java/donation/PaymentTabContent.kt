/*
 * Draws a payment tab label in upper case with vertical padding, using the accent color when
 * selected and the inactive color otherwise; invoke extends ColumnScope, so it can only be called
 * where a ColumnScope receiver is available.
 */
package donation

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.AppText
import app.ui.components.letterSpacedTextStyle12
import app.theme.AppColor

private class PaymentTabContent(
    val text: String,
    val selected: Boolean,
) {
    @Composable
    operator fun ColumnScope.invoke() {
        AppText(
            text = text.uppercase(),
            modifier = Modifier.padding(vertical = 12.dp),
            style = letterSpacedTextStyle12,
            color = if (selected) AppColor.accent else AppColor.inactive
        )
    }
}
