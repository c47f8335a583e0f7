/*
 * Builds a composable lambda that stacks content over a Material Surface stretched to the
 * enclosing Box. The surface supplies click handling, shape, color, border and elevation, while
 * the Box positions the content with the given alignment.
 */
package app.ui.reorder

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

/**
 * This function is not composable itself, so the returned lambda must be invoked inside
 * composition, and each call creates a new lambda.
 */
@OptIn(ExperimentalMaterialApi::class)
fun appClickableSurfaceContent(
    modifier: Modifier,
    alignment: Alignment,
    onClick: () -> Unit,
    enabled: Boolean,
    shape: Shape,
    color: Color,
    border: BorderStroke?,
    elevation: Dp,
    content: @Composable BoxScope.() -> Unit
): @Composable () -> Unit = {
    Box(
        modifier = modifier,
        contentAlignment = alignment
    ) {
        // The surface only provides the clickable background; the content is drawn above it
        Surface(
            onClick = onClick,
            modifier = Modifier.matchParentSize(),
            enabled = enabled,
            shape = shape,
            color = color,
            border = border,
            elevation = elevation
        ) {}
        // Content is called after the Surface so it draws on top. Because the surface uses
        // matchParentSize, the Box takes its size from the modifier and the content, not from the
        // surface.
        content()
    }
}
