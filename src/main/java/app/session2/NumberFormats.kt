/*
 * Provides shared, lazily built DecimalFormat instances. Its helpers either drop the fraction for
 * whole numbers or apply a chosen grouping separator.
 */
package app.session2

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

object NumberFormats {
    val decimalUk2: DecimalFormat by lazy { DecimalFormat("0.00", DecimalFormatSymbols(Locale.UK)) }

    val decimalUs2: DecimalFormat by lazy { DecimalFormat("0.00", DecimalFormatSymbols(Locale.US)) }

    /**
     * These two patterns have no explicit symbols, so they use the default locale current when
     * each is first accessed.
     */
    val decimalOneDecimal: DecimalFormat by lazy { DecimalFormat("#.#") }

    val decimalOptionalCompact: DecimalFormat by lazy { DecimalFormat("#.##") }

    val decimalUsOptional: DecimalFormat by lazy { DecimalFormat("#.##", DecimalFormatSymbols(Locale.US)) }

    val decimalGrouped2: DecimalFormat by lazy { DecimalFormat(",##0.00", DecimalFormatSymbols(Locale.UK)) }
    val decimalGroupedOptional: DecimalFormat by lazy { DecimalFormat(",##0.##", DecimalFormatSymbols(Locale.UK)) }


    /**
     * A value counts as whole when it equals its toInt. So 3.0 gives "3" and 3.256 gives "3.26".
     * Values outside Int range never match and always get two decimals.
     */
    fun formatTrimmed(value: Double): String =
        if (value.compareTo(value.toInt()) == 0) "${value.toInt()}"
        else decimalUk2.format(value)

    fun formatCompact(value: Double): String =
        decimalOptionalCompact.format(value)


    fun formatWithSeparator(value: Double, separator: Char): String {
        val formatter = if (value.compareTo(value.toInt()) == 0) decimalGroupedOptional else decimalGrouped2
        // This replaces the symbols on the shared formatter, so the separator remains for later
        // users of decimalGrouped2 or decimalGroupedOptional. For example, with a space separator,
        // 1234567.5 gives "1 234 567.50" and 1234567.0 gives "1 234 567".
        formatter.decimalFormatSymbols = DecimalFormatSymbols(Locale.UK).apply {
            groupingSeparator = separator
        }
        return formatter.format(value)
    }
}
