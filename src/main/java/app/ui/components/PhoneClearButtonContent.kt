/*
 * Supplies a clear button for a phone field as composable content. It draws a 24 dp cancel icon
 * button only while the phone's number is not empty. On click it hands the same phone back to the
 * caller.
 */
package app.ui.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import ua.com.soltetec.client.R
import ua.com.soltetec.models.Phone

class PhoneClearButtonContent(
    val phone: Phone,
    val onClear: (phone: Phone) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The clear button is shown only while a number is entered
        if (phone.number.isNotEmpty()) {
            appImageButton(
                modifier = Modifier.padding(end = 8.dp),
                iconRes = R.drawable.ic_cancel,
                size = DpSize(24.dp, 24.dp),
                style = AppIconButtonDefaults.buttonStyle(),
                shape = RoundedCornerShape(4.dp),
                contentPadding = PaddingValues(8.dp),
                onClick = { onClear(phone) }
            )
        }
    }
}
