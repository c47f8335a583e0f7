package app.ui.components

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.toFontFamily
import androidx.compose.ui.text.style.TextOverflow
import ua.com.soltetec.client.R

/**
 * Text label for [PhoneTextField] — set in IBM Plex Sans Text on a single line, ellipsized.
 */
internal class PhoneTextLabel(
    val text: String,
) {
    @Composable
    operator fun invoke() {
        Text(
            text = text,
            fontFamily = Font(R.font.ibmplexsans_text).toFontFamily(),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}
