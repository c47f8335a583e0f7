/*
 * Renders the body of a tooltip card from a ViewModel2: a padded column with an optional title row
 * above a description that is always shown. Each side's padding starts from a base value, and the
 * side that tooltipArrowPlacement names gets an extra arrowSize so the text stays out of the
 * arrow's area. state.options must be non-null when this composes, because it is read with !! four
 * times.
 */
package app.compose.shapes

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.components.AppText
import app.ui.components.regularTextStyle12
import app.ui.components.semiboldTextStyle16
import app.theme.AppColor
import app.net.http2.VerticalSpacer

class TooltipCardContent(
    val state: ViewModel2,
) {
    @Composable
    operator fun invoke() {
        val innerPadding = 12.dp
        val horizontalPadding = 16.dp
        val arrowSize = 14.dp
        val modifier = Modifier.padding(
            start = horizontalPadding + when (state.options!!.tooltipArrowPlacement) {
                PlacementAnchor.START_CENTER -> arrowSize
                else -> 0.dp
            },
            // anchors declared at positions 1..3 widen the top padding
            top = innerPadding + when (state.options!!.tooltipArrowPlacement.ordinal) {
                1, 2, 3 -> arrowSize
                else -> 0.dp
            },
            end = horizontalPadding + when (state.options!!.tooltipArrowPlacement) {
                PlacementAnchor.END_CENTER -> arrowSize
                else -> 0.dp
            },
            // anchors declared at positions 5..7 widen the bottom padding
            bottom = innerPadding + when (state.options!!.tooltipArrowPlacement.ordinal) {
                // As with the top padding, the constants' declaration order decides this: ordinals
                // 5 to 7 give 26dp, and any other ordinal gives 12dp.
                5, 6, 7 -> arrowSize
                else -> 0.dp
            },
        )
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The title block and its 8dp spacer below it appear only when there is an icon or a
            // non-empty title; otherwise the description starts directly at the top padding.
            if (state.titleIcon != null || state.title.hasContent()) {
                Row(
                    modifier = Modifier,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The icon is 16dp and tinted with the text colour, and the 8dp gap after it
                    // exists only when there is an icon, so the title is not indented without one.
                    state.titleIcon?.let {
                        Image(
                            painter = painterResource(id = it),
                            contentDescription = null,
                            modifier = Modifier.size(16.dp),
                            colorFilter = ColorFilter.tint(AppColor.textPrimary)
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                    }
                    AppText(
                        text = state.title.resolveComposable(),
                        color = AppColor.textPrimary,
                        style = semiboldTextStyle16,
                        maxLines = 3
                    )
                }
                VerticalSpacer(size = 8.dp, modifier = Modifier)
            }
            // The description is rendered whether or not the title block appears, and it is capped
            // at 9 lines, while the title is capped at 3.
            AppText(
                text = state.description.resolveComposable(),
                color = AppColor.textPrimary,
                style = regularTextStyle12,
                maxLines = 9
            )
        }
    }
}
