/*
 * Gives a clickable surface a press ripple tinted with containerColor at one uniform opacity. It
 * builds a RippleConfiguration and provides it through LocalRippleConfiguration. Inside that scope
 * it calls appClickableSurfaceContent with the remaining parameters, then invokes the composable
 * that call returns.
 */
package app.ui.reorder

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalRippleConfiguration
import androidx.compose.material.RippleConfiguration
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.AppColor

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun AppClickableSurface(
    modifier: Modifier = Modifier,
    containerColor: Color = AppColor.textPrimary,
    alpha: Float = 1f,
    contentColor: Color = AppColor.backgroundColorOfTheme,
    enabled: Boolean = true,
    shape: Shape = RectangleShape,
    border: BorderStroke? = null,
    tonalElevation: Dp = 0.dp,
    alignment: Alignment = Alignment.TopStart,
    onClick: () -> Unit,
    content: @Composable BoxScope.() -> Unit,
) {
    // The same alpha fills all four RippleAlpha slots, so the dragged, focused, hovered and
    // pressed states share one opacity. containerColor is used only as the ripple tint; the
    // surface's color argument receives contentColor.
    val rippleConfig = RippleConfiguration(
        color = containerColor,
        rippleAlpha = RippleAlpha(
            alpha,
            alpha,
            alpha,
            alpha,
        )
    )
    CompositionLocalProvider(LocalRippleConfiguration provides rippleConfig) {
        // The trailing () calls the returned composable inside the provider, so it is composed
        // while rippleConfig is in effect.
        appClickableSurfaceContent(
            modifier = modifier,
            alignment = alignment,
            onClick = onClick,
            enabled = enabled,
            shape = shape,
            color = contentColor,
            border = border,
            elevation = tonalElevation,
            content = content
        )()
    }
}
