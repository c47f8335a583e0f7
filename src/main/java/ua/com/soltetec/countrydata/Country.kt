/*
 * Holds a country's name, dial prefix and code, and maps the code to a drawable named after it in
 * lowercase, falling back to a generic flag when none exists.
 */
package ua.com.soltetec.countrydata

import android.content.Context
import androidx.annotation.Keep
import ua.com.soltetec.client.R
import java.util.HashMap

@Keep
data class Country(val name: String = "", val dial: String = "", val code: String = "") {

    fun getFlagResId(context: Context): Int {
        val flagDrawable = "flag_${code.lowercase()}"
        val id: Int? =
            context.resources.getIdentifier("drawable/$flagDrawable", null, context.packageName).let {
                // getIdentifier returns 0 when no resource matches, so zero becomes null to
                // trigger the fallback; e.g. code "UA" looks up drawable/flag_ua.
                if (it == 0)
                    null
                else
                    return@let it
            }

        return id ?: R.drawable.flag_unknown
    }

    companion object {
        const val UkraineCode = "UA"
        @JvmField
        val countries: HashMap<String, Country> = HashMap()

        private val EMPTY = Country()
        @JvmField
        val DEFAULT = Country("Ukraine", "+380", UkraineCode)
    }
}
