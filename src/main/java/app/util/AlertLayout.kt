package app.util

import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import app.theme.AppColor

/**
 * Root of a screen's or an alert's Compose content: [content] in the Material theme of the app's
 * current colours, light or dark as [AppColor.systemDark] says.
 */
@Composable
fun AlertLayout(content: @Composable () -> Unit) {
    val colors = if (AppColor.systemDark) {
        darkColors(primary = AppColor.primaryColorOfTheme, background = AppColor.backgroundColorOfTheme)
    } else {
        lightColors(primary = AppColor.primaryColorOfTheme, background = AppColor.backgroundColorOfTheme)
    }
    MaterialTheme(colors = colors, content = content)
}
