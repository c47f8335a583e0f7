/*
 * Composable function object that draws a drawable resource as the content of a button's box,
 * optionally sized and tinted, with the tint colour taken from the given ButtonStyle according to
 * the active flag.
 */
package app.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.DpSize
import app.ui.compose.thenIf

internal class ImageButtonContent(
    private val size: DpSize?,
    @DrawableRes private val iconRes: Int,
    private val tinted: Boolean,
    private val active: Boolean,
    private val colors: ButtonStyle
) : @Composable (BoxScope, Modifier) -> Unit {

    @Composable
    override fun invoke(scope: BoxScope, modifier: Modifier) {
        val m = modifier.thenIf(size != null, Modifier.size(size ?: DpSize.Unspecified))
        val icon = painterResource(iconRes)
        // With tinted false no ColorFilter is passed, so the drawable keeps its own colours and
        // active has no effect.
        val filter = if (!tinted) null else {
            val color = if (active) colors.contentColor() else colors.disabledContentColor()
            ColorFilter.tint(color)
        }
        Image(icon, null, m, colorFilter = filter)
    }
}
