/*
 * Renders a row's circular 32dp image button with the icon, colors, enabled flag and click handler
 * fixed at construction, applying them to the caller's modifier when the slot is invoked.
 */
package app.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Button content for [AppListItemBaseWithButton]: a circular 32dp [appImageButton].
 */
internal class AppListItemButtonSlot(
    val colors: ButtonStyleSpec,
    @DrawableRes val iconRes: Int,
    val enabled: Boolean,
    val onClick: () -> Unit,
) : @Composable (Modifier) -> Unit {
    @Composable
    override fun invoke(modifier: Modifier) {
        // The style is resolved from [colors] during each composition instead of being stored.
        appImageButton(
            modifier = modifier.size(32.dp),
            iconRes = iconRes,
            style = colors.resolveStyle(),
            shape = CircleShape,
            enabled = enabled,
            onClick = onClick
        )
    }
}
