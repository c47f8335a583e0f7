/*
 * Shows a ride count as a large number with a plural label and a small arrow below it, with the
 * column centered in the parent box. One count drives both the number text and the plural choice,
 * so the two always agree. The label and the arrow share the same palette color at 60 percent
 * alpha, which sets them apart from the full-strength number.
 */
package app.profile

import ua.com.soltetec.client.R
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
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.unit.dp
import app.ui.components.AppText
import app.ui.components.montserratSemiboldTextStyle18Alt
import app.ui.components.regularTextStyle14
import app.theme.AppColor

/**
 * For a count of 3, the number shows "3" and the label takes whichever plural form the current
 * locale assigns to 3.
 */
@Composable
fun BoxScope.RidesCountContent(rideCount: Int) {

    // The column's own alignment is Start, but each child centers itself horizontally, so the
    // number and the label row line up on the column's center line.
    Column(
        modifier = Modifier.align(Alignment.Center),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Rides count text
        AppText(
            text = rideCount.toString(),
            modifier = Modifier.align(Alignment.CenterHorizontally),
            color = AppColor.paletteA,
            style = montserratSemiboldTextStyle18Alt
        )

        // Rides count Sub Text
        Row(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Rides label
            AppText(
                text = pluralStringResource(R.plurals.ui_profile_rides_plural, rideCount),
                color = AppColor.paletteA.copy(alpha = 0.6f),
                style = regularTextStyle14
            )

            // Arrow right Icon
            Image(
                painter = painterResource(R.drawable.ic_arrow_right_small),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 2.dp)
                    .size(12.dp)
                    .align(Alignment.CenterVertically),
                colorFilter = ColorFilter.tint(color = AppColor.paletteA.copy(alpha = 0.6f))
            )
        }
    }
}
