package app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ua.com.soltetec.client.R

/**
 * 24dp comment icon for [ListItemOrderComment] — a simple tinted [Image]. [comment] selects between the style's
 * icon color and its disabled content color.
 */
internal class OrderCommentIcon(
    val comment: Boolean,
    val colors: ButtonStyleSpec,
) : @Composable (Modifier) -> Unit {
    @Composable
    override fun invoke(modifier: Modifier) {
        // When comment is true but the style has no icon color, no filter is applied and the
        // drawable keeps its own colors. Otherwise the disabled content color is used.
        Image(
            painterResource(R.drawable.ic_comment), contentDescription = null,
            modifier = modifier.size(24.dp),
            colorFilter = if (comment) colors.iconColor()?.let { ColorFilter.tint(it) }
            else ColorFilter.tint(colors.disabledContentColor())
        )
    }
}
