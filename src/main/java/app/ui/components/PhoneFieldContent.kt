/*
 * Draws a phone's country selector: an outlined button holding the country flag, its dial code and
 * a dropdown arrow in one row. A null onClick disables the button instead of hiding it, while the
 * remembered wrapper still hands the button a non-null lambda. The arrow is tinted with
 * AppColor.textSecondary and the dial code uses the outlined text field colours.
 */
package app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme.AppColor
import ua.com.soltetec.client.R
import ua.com.soltetec.models.Phone

internal class PhoneFieldContent(
    val onClick: (() -> Unit)?,
    val phone: Phone
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // minHeight is set to 0 dp and the end padding is trimmed to 4 dp, so the size comes from
        // the content plus padding and the arrow sits close to the right edge.
        appButton(
            modifier = Modifier
                .padding(start = 8.dp),
            style = SecondaryOutlinedButtonStyle.INSTANCE,
            minHeight = 0.dp,
            onClick = remember(onClick) { { onClick?.invoke() } },
            enabled = onClick != null,
            shape = RoundedCornerShape(4.dp),
            contentPadding = PaddingValues(
                start = 8.dp,
                top = 8.dp,
                end = 4.dp,
                bottom = 8.dp
            ),
            content = { modifier ->
                Row(modifier, Arrangement.Start, Alignment.Top) {
                    // The flag resource is looked up from the country using the current Context.
                    // Flag and arrow are centred vertically on their own, while the Row aligns to
                    // Top for the dial text.
                    Image(
                        painterResource(phone.country.getFlagResId(LocalContext.current)),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(end = 8.dp)
                            .align(Alignment.CenterVertically)
                    )
                    // textColor is always given true whatever the enabled state, and the dial code
                    // is limited to one ellipsized line.
                    AppText(
                        text = phone.country.dial,
                        color = appOutlinedTextFieldColors().textColor(true).value,
                        style = defaultTextStyle,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                    Image(
                        painterResource(R.drawable.ic_dropdown_arrow_16),
                        contentDescription = null,
                        modifier = Modifier
                            .size(16.dp)
                            .align(Alignment.CenterVertically),
                        colorFilter = ColorFilter.tint(AppColor.textSecondary)
                    )
                }
            }
        )
    }
}
