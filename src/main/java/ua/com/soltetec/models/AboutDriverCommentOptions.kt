/*
 * Maps driver feedback tags to single bits of an integer mask, each with a string resource and a
 * positive or negative tone. fetchOptions decodes a mask into the list of tags it contains, in
 * declaration order. The two formatting helpers then render such a list as text with coloured
 * bullets: one builds an AnnotatedString for Compose, the other parses HTML into a Spanned for
 * views.
 */
package ua.com.soltetec.models

import android.content.Context
import android.text.Html
import android.text.Spanned
import androidx.annotation.ColorInt
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.sp
import ua.com.soltetec.client.R

/**
 * Each flag is one bit, so tags combine with a bitwise OR into one mask; None has flag 0 and no
 * text, so it never appears in a decoded list.
 */
enum class AboutDriverCommentOptions(val flag :Int, private val txtId :Int? = null, private val isPositive :Boolean = false) {
    None(0),
    ThereWasNoTrip(256, R.string.ui_myTrips_details_tags_noTrip),
    OtherServiceBrand(512, R.string.ui_myTrips_details_tags_adv),
    AStrangerInTheCar(4 * 1024, R.string.ui_myTrips_details_tags_sbInCar),
    TheCarIsInTerribleCondition(8 * 1024, R.string.ui_order_alerts_rate_tags_terribleCar),
    DriversWork(16 * 1024, R.string.ui_myTrips_details_tags_driverWork),
    Application(32 * 1024, R.string.ui_myTrips_details_tags_programm),
    EverythingIsFine(64 * 1024, R.string.ui_myTrips_details_tags_bestServ, true),
    ExemplaryDriver(128 * 1024, R.string.ui_myTrips_details_tags_bestDr, true),
    TheCarIsInPerfectCondition(256 * 1024, R.string.ui_myTrips_details_tags_bestCar, true),
    HeroDriver(512 * 1024, R.string.ui_myTrips_details_tags_heroDriver, true),
    ThankYou(1024 * 1024, R.string.ui_myTrips_details_tags_thankYou, true),
    DidntDeliver(2 * 1024 * 1024, R.string.ui_myTrips_details_tags_didntDeliver, false),
    TakePayment(4 * 1024 * 1024, R.string.ui_myTrips_details_tags_takePayment, false),
    ItsAlright(8 * 1024 * 1024, R.string.ui_myTrips_details_tags_itsAlright, true);

    fun getText(c :Context) :String {
        return getText(c, txtId)
    }

    /**
     * Chooses the colour string by the tag's tone and passes it, with the tag's text resource, to
     * the top-level helper of the same name.
     */
    fun getTextWithMarkIndicator(c :Context, colorPositive :String, colorNegative :String) :String {
        val color = if (isPositive) colorPositive else colorNegative
        return getTextWithMarkIndicator(c, txtId, color)
    }

    companion object {
        fun fetchOptions(flagOption :Int) :List<AboutDriverCommentOptions> {
            val result = ArrayList<AboutDriverCommentOptions>()
            // A zero or negative mask returns an empty list without scanning the values.
            if(flagOption > 0) {
                for (option in values()) {
                    // This reads as (flag and mask) > 0. For example, mask 65792 = 256 + 65536
                    // selects ThereWasNoTrip and EverythingIsFine.
                    if (option.flag and flagOption > 0)
                        result.add(option)
                }
            }
            return result
        }

        @Composable
        fun toAnnotatedString(
            options :List<AboutDriverCommentOptions>,
            positiveColor :Color,
            negativeColor :Color,
            fontSize :TextUnit = 12.sp
        ) :AnnotatedString {
            return buildAnnotatedString {
                options.forEach {
                    // Three spaces separate the entries, but none go before the first; each entry
                    // also ends with five non-breaking spaces.
                    if(this.length > 0) {
                        append("   ")
                    }
                    val color = if(it.isPositive) positiveColor else negativeColor
                    // The bullet is drawn 3 sp larger than the label in the tag's tone colour, for
                    // example 15 sp for the default 12 sp.
                    withStyle(style = SpanStyle(color = color, fontSize = TextUnit(fontSize.value + 3.sp.value, TextUnitType.Sp))) {
                        append("\u25cf")
                    }
                    append("\u00a0\u00a0")
                    // Every option passed in must carry a text resource; None has none, so it
                    // cannot be in the list.
                    append(stringResource(id = it.txtId!!))
                    append("\u00a0\u00a0\u00a0\u00a0\u00a0")
                }
            }
        }

        fun toFormattedText(
            c: Context,
            options: List<AboutDriverCommentOptions>,
            @ColorInt colorPositive: Int,
            @ColorInt colorNegative: Int): Spanned {
            // Entries are joined with three spaces into one HTML string, which Html.fromHtml
            // parses once in legacy mode.
            val text = StringBuilder()
            val htmlColorPositive = getColorHex(colorPositive)
            val htmlColorNegative = getColorHex(colorNegative)
            options.forEach { option ->
                if (text.isNotEmpty()) text.append("   ")
                text.append(option.getTextWithMarkIndicator(c, htmlColorPositive, htmlColorNegative))
            }
            return Html.fromHtml(text.toString(), Html.FROM_HTML_MODE_LEGACY)
        }
    }
}
