/*
 * Describes a currency, looks up its localized name from a string resource named by the uppercased
 * code, and rounds prices according to the code.
 */
package ua.com.soltetec.countrydata

import android.content.Context
import androidx.annotation.Keep
import ua.com.soltetec.client.R
import java.io.Serializable
import java.util.HashMap
import kotlin.math.roundToInt

@Keep
data class Currency(
    val country: String = "",
    val name: String = "",
    val code: String = "",
    val symbol: String = "",
    val tipsStep: Double = 1.0
) : Serializable {

    /**
     * Whole-number rounding when round is set, else two decimals at the default scale: 12.346
     * becomes 1234.6, rounds to 1235, then 12.35.
     */
    private fun toRound(value: Double, scale: Int = 100, round: Boolean = false) : Double = if (round) value.roundToInt().toDouble() else ((value * scale).roundToInt() / scale.toDouble())

    fun getLocalizeName(context: Context): String {
        val flagDrawable = "string/${code.uppercase()}"
        val id: Int? =
            context.resources.getIdentifier(flagDrawable, null, context.packageName).let {
                // Zero means no matching string, which falls back to a placeholder text.
                if (it == 0)
                    null
                else
                    return@let it
            }

        return context.getString(id ?: R.string.terms_tech_empty)
    }

    fun roundPrice(price: Double): Double {
        return when (code) {
            "UAH", "NGN", "KGS", "CZK"-> {
                toRound(price, round = true)
            }

            else -> {
                toRound(price)
            }
        }
    }

    companion object {
        @JvmField
        val currencies: HashMap<String, Currency> = HashMap()

        @JvmField
        val DEFAULT = Currency("ua", "Hryvnia", "UAH", "₴")
        @JvmField
        val USD = Currency("us", "Dollar", "USD", "$")
    }
}
