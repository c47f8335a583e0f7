/*
 * Draws a rounded card with a passenger's name and phone above the order's options. invoke builds
 * the card's modifier chain and passes it to a Column whose children come from content(). The card
 * colour is picked by ColorGradient's resolve with AppColor.systemDark.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.AppColor
import app.theme.ColorGradient
import ua.com.soltetec.models.Passenger

class OrderOptionsContent(
    private val orderOptions: List<String>,
    private val passenger: Passenger
) : @Composable (() -> Unit) {

    @Composable
    override fun invoke() {
        // IntrinsicSize.Max makes the card as wide as its widest text. Without it, the divider,
        // which fills the available width, would stretch the card to that width.
        Modifier
            .width(IntrinsicSize.Max)
            .background(
                shape = RoundedCornerShape(16.dp),
                color = ColorGradient(
                    light = Color(0xF22F363C),
                    dark = Color(0xF2FFFFFF),
                ).resolve(AppColor.systemDark)
            )
            .padding(16.dp)
            .apply {
                Column(
                    modifier = this,
                    content = content(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                )
            }
    }

    private fun content(): @Composable ColumnScope.() -> Unit = content@{
        // The passenger block is shown only when isPhoneNumberNotEmpty() is true, with the name
        // and phone on separate lines.
        if (passenger.isPhoneNumberNotEmpty()) AppText(
            color = AppColor.surface,
            style = regularTextStyle14,
            text = passenger.name + "\n" + passenger.phone
        )

        // The divider appears only when both the passenger block and the options block are drawn.
        // With either one missing, the card has no separator.
        if (passenger.isPhoneNumberNotEmpty()) if (orderOptions.isNotEmpty())
            AppGroupComponents.divider(Modifier.padding(vertical = 12.dp))

        // Options are stacked one per line, so options A and B become two lines. If both blocks
        // are empty, the card still draws as an empty padded rounded shape.
        if (orderOptions.isNotEmpty()) {
            AppText(
                text = orderOptions.joinToString(separator = "\n"),
                color = AppColor.surface,
                style = regularTextStyle14
            )
        }
    }
}
