/*
 * Draws a drawable resource as a 24 dp image with no content description, exposed as a @Composable
 * (Modifier) -> Unit. The caller's modifier comes first and the fixed size is applied after it.
 */
package app.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

internal class AppListItemBaseWithBadgeIcon(
    @DrawableRes private val iconResId: Int,
    private val tinted: Boolean,
    private val iconColors: ButtonStyleSpec,
) : @Composable (Modifier) -> Unit {
    @Composable
    override fun invoke(modifier: Modifier) {
        Image(
            painterResource(iconResId),
            contentDescription = null,
            modifier = modifier.size(24.dp),
            colorFilter = if (tinted) iconColors.iconColor()?.let { ColorFilter.tint(it) }
            else ColorFilter.tint(iconColors.disabledContentColor())
        )
    }
}
