package app.ui.components

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppColor
import ua.com.soltetec.client.R

/**
 * Trailing "search" action button for [AppTextField] — a 48dp [appImageButton] rendered with secondary outlined styling.
 * [state]'s [TrailingButton.useTint] and [TrailingButton.onClick] control tinting and whether the inner button is enabled.
 */
internal class AppTextFieldSearchIcon(
    val state: TrailingButton,
    val focused: Boolean,
) {
    @Composable
    operator fun invoke() {
        // Padding comes before size, so the 4dp end gap sits outside the 48dp button instead of
        // shrinking it.
        appImageButton(
            modifier = Modifier
                .padding(end = 4.dp)
                .size(48.dp),
            iconRes = R.drawable.ic_search,
            style = SecondaryOutlinedButtonStyle.INSTANCE,
            shape = RoundedCornerShape(4.dp),
            tinted = state.useTint,
            enabled = state.onClick != null,
            onClick = state.onClick ?: remember { {} }
        )
    }
}
