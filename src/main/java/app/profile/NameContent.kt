/*
 * Shows the user's name, or a prompt string when the name is null, followed by an inline edit
 * icon, in bold centred text. The icon is placed by appending an inline-content marker under the
 * key edit_name_icon, and the map passed as links pairs that same key with an InlineTextContent.
 * Both places must use the same key so that the marker and its content are matched.
 */
package app.profile

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.components.AppText
import app.ui.components.montserratBoldTextStyle20
import app.theme.AppColor
import ua.com.soltetec.client.R

class NameContent(private val name: String?) : @Composable (BoxScope) -> Unit {
    @Composable
    override fun invoke(boxScope: BoxScope) {
        AppText(
            modifier = Modifier.padding(horizontal = 4.dp),
            text = buildAnnotatedString {
                // Only null triggers the fallback, so any non-null name is shown as given.
                append(name ?: stringResource(id = R.string.ui_profile_whatName))
                // The space is the marker's alternate text, which stands in for the icon wherever
                // the inline content itself is not drawn.
                appendInlineContent("edit_name_icon", " ")
            },
            color = AppColor.paletteA,
            style = montserratBoldTextStyle20,
            textAlign = TextAlign.Center,
            links = mapOf(
                // The icon placeholder is as large as the text's font size
                "edit_name_icon" to InlineTextContent(
                    Placeholder(
                        width = montserratBoldTextStyle20.fontSize,
                        height = montserratBoldTextStyle20.fontSize,
                        placeholderVerticalAlign = PlaceholderVerticalAlign.TextCenter
                    )
                ) {
                    // Unlike the icons in the other profile blocks, this image gets no colour
                    // filter, so the drawable's own colours are kept.
                    Image(
                        painter = painterResource(id = R.drawable.ic_edit),
                        contentDescription = null
                    )
                }
            )
        )
    }
}
