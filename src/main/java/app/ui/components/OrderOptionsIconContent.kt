/*
 * Draws the options icon as a fixed 24 dp square, added after whatever the caller's modifier sets,
 * with its tint chosen by the tinted flag.
 */
package app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ua.com.soltetec.client.R

class OrderOptionsIconContent(
    val tinted: Boolean,
    val colors: ButtonStyleSpec
) : @Composable (Modifier) -> Unit {
    @Composable
    override fun invoke(modifier: Modifier) {
        Image(
            modifier = modifier.size(24.dp),
            painter = painterResource(R.drawable.ic_options),
            contentDescription = null,
            colorFilter = if (tinted) {
                // A null icon colour gives no filter, so the drawable's own colours show. When
                // tinted is false, the disabled colour is applied instead.
                colors.iconColor()?.let { ColorFilter.tint(it) }
            } else {
                ColorFilter.tint(colors.disabledContentColor())
            }
        )
    }
}
