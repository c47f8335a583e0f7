/*
 * Shows a string in the app's bundled text font. Text longer than maxLines lines ends with an
 * ellipsis, and the styling matches AppTextFieldCaption.
 */
package app.ui.components

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import ua.com.soltetec.client.R

internal class AppTextFieldText(
    private val text: String,
    private val maxLines: Int,
) {
    @Composable
    operator fun invoke() {
        val font = FontFamily(Font(R.font.ibmplexsans_text))
        Text(
            text,
            fontFamily = font,
            overflow = TextOverflow.Ellipsis,
            maxLines = maxLines
        )
    }
}
