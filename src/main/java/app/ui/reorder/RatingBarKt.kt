/*
 * Lays out a Box sized to a row of count image tiles and draws a TiledImageDrawer behind it. The
 * bitmap's pixel size and the spacing are converted through the current density. The drawer is
 * remembered, so it is rebuilt only when one of its inputs changes.
 */
package app.ui.reorder

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.AppColor
import app.theme.ColorGradient

@Composable
fun RatingBar(
    modifier: Modifier = Modifier, startOffset: Float, image: ImageBitmap,
    count: Int = 5,
    packedSize: Color = ColorGradient(Color(0xFF00A660), Color(0xFF85DE94)).resolve(AppColor.systemDark),
    tintColor: Color = AppColor.textHint,
    spacing: Dp = 0.dp
) {
    val density = LocalDensity.current
    val heightDp = with(density) { image.height.toDp() }
    val widthDp = with(density) { image.width.toDp() }
    val spacingPx = with(density) { spacing.toPx() }
    // spacingPx is a key, so a density change rebuilds the drawer even when spacing itself is
    // unchanged.
    val drawer = remember(startOffset, count, image, packedSize, tintColor, spacingPx) {
        TiledImageDrawer(
            offset = startOffset,
            tiles = count,
            bitmap = image,
            srcOffset = packedSize,
            color = tintColor,
            gap = spacingPx
        )
    }
    // The width holds count images and count - 1 gaps, so 5 images of 20dp with 4dp spacing give
    // 116dp. The height equals one image.
    Box(
        modifier = modifier.width(spacing * (count - 1) + widthDp * count).height(heightDp).drawBehind(drawer)
    )
}
