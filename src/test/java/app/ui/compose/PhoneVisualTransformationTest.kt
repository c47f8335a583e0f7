/*
 * Checks the phone field's visual transformation for the default country. It adds spacing without
 * changing the digits and keeps a consistent cursor mapping. Every original offset from 0 to the
 * text length must come back unchanged after mapping to the formatted text and back. The end of
 * the raw text must map to the end of the formatted text.
 */
package app.ui.compose

import androidx.compose.ui.text.AnnotatedString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ua.com.soltetec.countrydata.Country

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PhoneVisualTransformationTest {

    private val ukraine = Country.DEFAULT

    @Test
    fun phoneFieldShowsTheNumberSpacedAndKeepsTheCursorOnItsDigits() {
        // The field's text starts with the zero-width space that PhoneTextField puts first.
        val text = "\u200b501234567"
        val shown = PhoneVisualTransformation(ukraine).filter(AnnotatedString(text))
        val formatted = shown.text.text
        assertEquals(text.filter { it.isDigit() }, formatted.filter { it.isDigit() })
        // Longer formatted text shows that separators were inserted.
        assertTrue(formatted.length > text.length)
        for (offset in 0..text.length) {
            val transformed = shown.offsetMapping.originalToTransformed(offset)
            // Each offset must return to itself, so the cursor keeps its place among the digits.
            assertEquals(offset, shown.offsetMapping.transformedToOriginal(transformed))
        }
        assertEquals(formatted.length, shown.offsetMapping.originalToTransformed(text.length))
    }

    @Test
    fun textWithNoDigitsIsShownAsTyped() {
        val shown = PhoneVisualTransformation(ukraine).filter(AnnotatedString("\u200b"))
        // With no digits there is nothing to group, so the text stays the single zero-width space.
        assertEquals("\u200b", shown.text.text)
    }
}
