package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Styles of the kit's icon buttons: the app bar button style, or that style with another content
 * colour.
 */
object AppIconButtonDefaults {

    @Composable
    fun buttonStyle(): ButtonStyle = AppBarButtonStyle.INSTANCE

    @Composable
    fun colors(contentColor: Color): ButtonStyle {
        val base = AppBarButtonStyle.INSTANCE
        return ButtonStyleCopy(
            base.opacity(),
            base.borderWidth(),
            base.backgroundColor().value.toLong(),
            base.disabledBackgroundColor().value.toLong(),
            contentColor.value.toLong(),
            base.disabledContentColor().value.toLong(),
            base.rippleColor().value.toLong(),
            0
        )
    }
}
