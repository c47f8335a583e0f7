/*
 * Renders a 48 dp search icon button, with 4 dp end padding, from a TrailingButton state. The
 * enabled flag only picks the icon color. Clickability comes from whether the state carries an
 * onClick, and tinting comes from state.useTint.
 */
package app.ui.components

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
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
        // With no click handler the button is passed enabled = false, whatever the enabled
        // parameter says.
        val isSearchActive = state.onClick != null
        val showEnabled = state.useTint

        // For example, enabled = false with a non-null onClick gives a clickable button drawn in
        // the hint color.
        val iconColor = if (enabled) AppColor.textPrimary else AppColor.textHint
        // Background, ripple and opacity stay the style's own (defaults bits 1, 16 and 32); the
        // disabled background is left transparent and the border at 0.
        val style = SecondaryOutlinedButtonStyle.INSTANCE.copy(
            Color.Transparent.value.toLong(), iconColor.value.toLong(), 0L, 1f, 0f, currentComposer, 0, 49
        )

        // When onClick is null, the remembered empty lambda keeps the same instance across
        // recompositions. The button is disabled in that case anyway.
        appImageButton(
            modifier = modifier,
            iconRes = R.drawable.ic_search,
            style = style,
            shape = RoundedCornerShape(4.dp),
            tinted = showEnabled,
            enabled = isSearchActive,
            onClick = state.onClick ?: remember { {} }
        )
    }
}
