/*
 * Draws one answer option of a choice quiz as a full-width row with a label and a trailing 24 dp
 * status icon. One selected flag picks the label's style and color and the icon's drawable and
 * tint together, so the four always match. The BoxScope argument is never used, and the row sizes
 * itself through its own modifiers.
 */
package app.quiz.choice

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.AppColor
import app.ui.components.AppText
import app.ui.components.defaultTextStyle
import app.ui.components.semiboldTextStyle16
import ua.com.soltetec.client.R

/**
 * Label and selection are fixed per instance, so a new selection state needs a new instance to
 * show.
 */
class QuizItemLambda(
    private val label: String,
    private val selected: Boolean,
) : @Composable (BoxScope) -> Unit {
    @Composable
    override fun invoke(arg1: BoxScope) {
        val labelStyle = if (selected) {
            semiboldTextStyle16
        } else {
            defaultTextStyle
        }
        val labelColor = if (selected) {
            AppColor.selectedTextColor
        } else {
            AppColor.unselectedTextColor
        }
        val icon = if (selected) {
            painterResource(R.drawable.ic_ok_filled)
        } else {
            painterResource(R.drawable.ic_circle)
        }
        val iconTint = if (selected) {
            AppColor.primaryColorOfTheme
        } else {
            AppColor.unselectedIconColor
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // With weight(1f) the label gets the width left after the icon and the 16 dp gap, so
            // long text wraps to two lines instead of pushing the icon out.
            AppText(
                text = label,
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                color = labelColor,
                style = labelStyle,
                maxLines = 2,
            )

            // A null contentDescription makes the icon decorative to accessibility services; the
            // tint recolors the drawable.
            Image(
                modifier = Modifier.size(24.dp),
                painter = icon,
                contentDescription = null,
                colorFilter = ColorFilter.tint(iconTint),
            )
        }
    }
}
