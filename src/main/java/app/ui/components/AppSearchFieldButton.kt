package app.ui.components

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.AppColor
import ua.com.soltetec.client.R

internal class AppSearchFieldButton(
    private val state: TrailingButton,
    private val enabled: Boolean,
) {
    @Composable
    operator fun invoke() {
        val modifier = Modifier.padding(end = 4.dp).size(48.dp)
        // The button is highlighted only while a click handler is set.
        val isSearchActive = state.onClick != null
        // Tinting follows state.useTint alone; enabled only picks which icon colour is used.
        val showEnabled = state.useTint

        val iconColor = if (enabled) AppColor.textPrimary else AppColor.textHint
        val style = SecondaryOutlinedButtonStyle.buttonStyle(
            iconColor = iconColor,
            disabledContainerColor = Color.Transparent,
            borderWidth = 0.dp,
        )

        // With no handler, a remembered no-op is passed, so the click lambda stays the same
        // instance across recompositions.
        appImageButton(
            modifier = modifier,
            iconResId = R.drawable.ic_search,
            buttonStyle = style,
            shapeCorner = RoundedCornerShape(4.dp),
            tinted = showEnabled,
            highlighted = isSearchActive,
            onClick = state.onClick ?: remember { {} }
        )
    }
}
