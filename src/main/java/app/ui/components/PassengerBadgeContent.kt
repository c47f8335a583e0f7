/*
 * Renders a compact badge row as a BoxScope composable: an optional passenger icon and an optional
 * circular counter of order options. Each element is shown independently, so the row can hold
 * both, one or neither, spaced 6dp apart inside 4dp padding.
 */
package app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.AppColor
import ua.com.soltetec.client.R
import ua.com.soltetec.models.Passenger

class PassengerBadgeContent(
    private val passenger: Passenger,
    private val highlighted: Boolean,
    private val palette: ButtonStyleSpec,
    private val options: List<String>,
) : @Composable (BoxScope) -> Unit {

    @Composable
    override fun invoke(scope: BoxScope) = Row(
        modifier = Modifier.padding(4.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon appears only when isPhoneNumberNotEmpty() is true. When highlighted, it is
        // tinted with the theme's primary colour; otherwise it uses the palette's disabled content
        // colour.
        if (passenger.isPhoneNumberNotEmpty()) Image(
            modifier = Modifier.size(24.dp),
            painter = painterResource(R.drawable.ic_passenger),
            colorFilter = ColorFilter.tint(if (highlighted) AppColor.primaryColorOfTheme else palette.disabledContentColor()),
            contentDescription = null
        )

        // The counter shows how many options there are, so three options draw "3" in a 20dp
        // primary-coloured circle. With no options, the counter is omitted.
        if (options.isNotEmpty()) Box(
            modifier = Modifier
                .size(20.dp)
                .background(color = AppColor.primaryColorOfTheme, shape = CircleShape),
            contentAlignment = Alignment.Center
        ) {
            AppText(
                text = options.size.toString(),
                color = AppColor.surface,
                style = semiboldTextStyle12
            )
        }
    }
}
