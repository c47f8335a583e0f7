/*
 * Draws a one-line pill label; the background is applied before the padding, so the rounded colour
 * covers the padded area around the text.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppColor

/**
 * A short one-line label on a rounded background in the theme's primary colour.
 */
@Composable
fun AppBadge(text: String, modifier: Modifier = Modifier) {
    // The caller's modifier comes first, so any size or offset it sets applies to the whole pill.
    AppText(
        text = text,
        modifier = modifier
            .background(AppColor.primaryColorOfTheme, RoundedCornerShape(12.dp))
            .padding(horizontal = 8.dp, vertical = 2.dp),
        color = AppColor.surface,
        style = semiboldTextStyle12,
        maxLines = 1
    )
}
