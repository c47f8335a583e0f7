/*
 * Draws the placeholder shown inside a Box when the trips list is empty. It is a column centered
 * in the box, with a tinted icon above a bold title.
 */
package app.trips.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.components.AppText
import app.ui.components.montserratBoldTextStyle20
import app.theme.AppColor
import ua.com.soltetec.client.R

/** Centered book icon and title shown when there are no trips. */
val emptyTripsContent: @Composable BoxScope.() -> Unit = {
    Column(
        modifier = Modifier.align(Alignment.Center),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The null contentDescription makes accessibility services skip the image, and the tint
        // recolors the drawable with AppColor.iconTint.
        Image(
            painter = painterResource(R.drawable.ic_book),
            contentDescription = null,
            colorFilter = ColorFilter.tint(AppColor.iconTint),
        )
        // The 32 dp top padding sets the gap between the icon and the title.
        AppText(
            stringResource(R.string.ui_myTrips_tripsEmptyTitle),
            Modifier.padding(top = 32.dp),
            style = montserratBoldTextStyle20,
        )
    }
}
