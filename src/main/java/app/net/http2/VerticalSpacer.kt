package app.net.http2

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Empty vertical space of [h] dp. */
@Composable
fun VerticalSpacer(h: Int, modifier: Modifier = Modifier) = VerticalSpacer(h.dp, modifier)

/** Empty vertical space of [h] dp. */
@Composable
fun VerticalSpacer(h: Float, modifier: Modifier = Modifier) = VerticalSpacer(h.dp, modifier)

/** Empty vertical space of [size]. */
@Composable
fun VerticalSpacer(size: Dp, modifier: Modifier = Modifier) {
    Spacer(modifier.height(size))
}
