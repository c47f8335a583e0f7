/*
 * Renders a full-width, uppercased section title from a string resource as a lazy-list header
 * item, invoked with the item's LazyItemScope.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.AppColor

class StickyGroupHeader(private val titleResId: Int) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope) {
        // The layers run from the outside in: an 8dp bottom gap left transparent, then an 8dp top
        // strip painted with the theme background, then the secondary-background band holding the
        // inset text.
        Modifier
            .fillMaxWidth()
            .padding(bottom = 8.dp)
            .background(color = AppColor.backgroundColorOfTheme)
            .padding(top = 8.dp)
            .background(color = AppColor.backgroundSecondary)
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .apply {
                AppText(
                    modifier = this,
                    text = stringResource(id = titleResId)
                        .uppercase(),
                    color = AppColor.textSecondary,
                    style = letterSpacedTextStyle12
                )
            }
    }
}
