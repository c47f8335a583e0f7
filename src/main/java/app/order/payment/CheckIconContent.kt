/*
 * Draws a small check-mark badge: a 24 dp image of the ok drawable, tinted with the theme
 * background colour, on a primary-colour fill whose top-end and bottom-start corners are rounded
 * by 8 dp.
 */
package app.order.payment

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.AppColor
import ua.com.soltetec.client.R

object CheckIconContent {
    @Composable
    fun Content() {
        Image(
            painter = painterResource(R.drawable.ic_ok),
            contentDescription = null,
            modifier = Modifier
                .size(24.dp)
                .background(
                    AppColor.primaryColorOfTheme,
                    RoundedCornerShape(topEnd = 8.dp, bottomStart = 8.dp)
                )
                .padding(4.dp),
            colorFilter = ColorFilter.tint(AppColor.backgroundColorOfTheme)
        )
    }
}
