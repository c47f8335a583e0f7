package app.ui.compose

import android.telephony.PhoneNumberUtils
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import ua.com.soltetec.countrydata.Country

/**
 * Shows a phone number in the spacing of [country], keeping every character the user typed
 * (including a leading zero-width space) in its place.
 */
class PhoneVisualTransformation(private val country: Country) : VisualTransformation {

    override fun filter(text: AnnotatedString): TransformedText {
        val transformation = transform(text.text)
        val formatted = transformation.formatted ?: return TransformedText(text, OffsetMapping.Identity)
        return TransformedText(AnnotatedString(formatted), object : OffsetMapping {
            override fun originalToTransformed(offset: Int): Int =
                transformation.originalToTransformed[offset.coerceIn(0, text.length)] as Int

            override fun transformedToOriginal(offset: Int): Int =
                transformation.transformedToOriginal[offset.coerceIn(0, formatted.length)] as Int
        })
    }

    /**
     * Formats the digits of [text] with the country's dial code and drops the code again; the
     * characters of [text] stay in order, and only separators are added between them.
     */
    private fun transform(text: String): Transformation {
        val digits = text.filter { it.isDigit() }
        val national = digits.takeIf { it.isNotEmpty() }
            ?.let { PhoneNumberUtils.formatNumber(country.dial + it, country.code) }
            ?.removePrefix(country.dial)?.trimStart()
        if (national == null || national.filter { it.isDigit() } != digits) {
            return Transformation(null, emptyList(), emptyList())
        }
        val formatted = StringBuilder()
        val originalToTransformed = ArrayList<Int>(text.length + 1)
        val transformedToOriginal = ArrayList<Int>()
        var next = 0
        for ((index, char) in text.withIndex()) {
            if (char.isDigit()) {
                // Separators before this digit go in first and lead back to it.
                while (next < national.length && !national[next].isDigit()) {
                    formatted.append(national[next++])
                    transformedToOriginal.add(index)
                }
                next++
            }
            originalToTransformed.add(formatted.length)
            transformedToOriginal.add(index)
            formatted.append(char)
        }
        originalToTransformed.add(formatted.length)
        transformedToOriginal.add(text.length)
        return Transformation(formatted.toString(), originalToTransformed, transformedToOriginal)
    }
}
