/*
 * Provides two themed building blocks for grouped lists: a divider line in the theme's divider
 * colour, and an uppercased section header drawn on a secondary-background band.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppColor

object AppGroupComponents {

    @Composable
    fun divider(modifier: Modifier = Modifier) {
        androidx.compose.material.Divider(
            modifier = modifier,
            color = AppColor.divider
        )
    }

    @Composable
    fun groupHeader(modifier: Modifier = Modifier, header: String) {
        // Order matters here. The first 8dp vertical padding sits outside the background, which
        // leaves a transparent gap above and below the band. The padding after the background
        // insets the text inside the band.
        modifier
            .padding(vertical = 8.dp)
            .background(color = AppColor.backgroundSecondary)
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .fillMaxWidth()
            .apply {
                AppText(
                    modifier = this,
                    text = header.uppercase(),
                    color = AppColor.textSecondary,
                    style = letterSpacedTextStyle12
                )
            }
    }
}
