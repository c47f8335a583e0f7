/*
 * Renders the rating as a block centred in an enclosing Box, with the numeric value on top and a
 * dimmed label and small info icon below it. The class is a composable function of BoxScope, so it
 * must be invoked inside a Box whose scope provides the align that centres the outer Column. The
 * layout matches the loyalty balance block. Here, though, the label is a fixed string rather than
 * a plural, and the number is shown without a formatter.
 */
package app.profile

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.components.AppText
import app.ui.components.montserratSemiboldTextStyle18Alt
import app.ui.components.regularTextStyle14
import app.theme.AppColor
import ua.com.soltetec.client.R

class RatingContent(private val rating: Float) : @Composable (BoxScope) -> Unit {
    @Composable
    override fun invoke(boxScope: BoxScope) {
        with(boxScope) {
            Column(
                modifier = Modifier.align(Alignment.Center),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The Float is printed with Kotlin's default conversion, so 4.5f shows as 4.5 and
                // 4f as 4.0. The text is centred by ColumnScope.align despite the Column's Start
                // alignment.
                AppText(
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    text = "$rating",
                    color = AppColor.paletteA,
                    style = montserratSemiboldTextStyle18Alt,
                )
                Row(
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    AppText(
                        text = stringResource(id = R.string.ui_profile_rating),
                        color = AppColor.paletteA.copy(alpha = .6f),
                        style = regularTextStyle14,
                    )
                    // The icon is tinted at 60% alpha like the label, and CenterVertically
                    // overrides the Row's Top alignment for this icon.
                    Image(
                        modifier = Modifier
                            .padding(start = 2.dp)
                            .size(12.dp)
                            .align(Alignment.CenterVertically),
                        painter = painterResource(id = R.drawable.ic_info),
                        colorFilter = ColorFilter.tint(AppColor.paletteA.copy(alpha = .6f)),
                        contentDescription = null
                    )
                }
            }
        }
    }
}
