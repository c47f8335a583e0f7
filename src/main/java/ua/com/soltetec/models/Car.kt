/*
 * Describes a car with its tariff class and photos, and converts stored values into display
 * values. The companion picks an icon resource id from a tariff id string, carColorResId turns the
 * private color integer into a color name string resource, and showingYear hides years older than
 * a rolling cutoff.
 */
package ua.com.soltetec.models

import java.util.Calendar
import ua.com.soltetec.client.R

data class Car(
        val brand: String = "",
        val model: String? = null,
        val number: String? = null,
        private val color: Int? = null,
        val classId: String? = null,
        val classColor: Int? = null,
        val className: String? = null,
        val classIsLess: Boolean = false,
        val classIsGreater: Boolean = false,
        val year: Int? = null,
        val image: String? = null,
        val imageSide: String? = null,
        val imageInteriorFront: String? = null,
        val imageInteriorBack: String? = null
) {
    companion object {
        // Returns the drawable resource id of the car icon for the given tariff class
        fun getCarIcon(tariffId: String?): Int {
            // Matching is exact and case-sensitive; a null or unlisted tariff id falls to the else
            // branch's default resource id.
            return when (tariffId) {
                "EXPRESS" -> 2131166802
                "BUSINESS" -> 2131166795
                "ECO" -> 2131166800
                "BOAT" -> 2131166796
                "MOTO" -> 2131166806
                "CHILD" -> 2131166797
                "WAGON" -> 2131166808
                "LOWCOST" -> 2131166803
                "COMFORT" -> 2131166798
                "MINIBUS" -> 2131166804
                "MINIVAN" -> 2131166805
                "DRIVER" -> 2131166799
                "ECONOM" -> 2131166801
                "STANDARD" -> 2131166807
                else -> 2131166809
            }
        }
    }

    val carColorResId: Int?
        get() =
            when(color) {
                // Colors are compared as plain 24-bit RGB integers, so a value with an alpha byte
                // set, such as 0xFFFFFFFF.toInt(), matches no branch and yields null, as does a
                // null color.
                0xffffff -> R.string.terms_color_white
                0xeeee00 -> R.string.terms_color_yellow
                0xf97306 -> R.string.terms_color_orange
                0xc40233 -> R.string.terms_color_red
                0xcf0234 -> R.string.terms_color_cherry
                0xff81c0 -> R.string.terms_color_pink
                0x7f00ff -> R.string.terms_color_violet
                0x0000ff -> R.string.terms_color_darkBlue
                0x00bfff -> R.string.terms_color_blue
                0x009f6b -> R.string.terms_color_green
                0x964b00 -> R.string.terms_color_brown
                0xd4af37 -> R.string.terms_color_gold
                0xa87900 -> R.string.terms_color_bronze
                0x929591 -> R.string.terms_color_gray
                0xc0c0c0 -> R.string.terms_color_silver
                0xfffeb6 -> R.string.terms_color_beige
                0x000000 -> R.string.terms_color_black
                else -> null
            }

    //The number means that minimum year of the car is 5 years before current year
    val showingYear : Int?
        get() {
            // The cutoff is read from the device calendar on each access and is inclusive: a car
            // exactly five years older than the current year is still shown, one six years older
            // is not.
            val minimumYear = Calendar.getInstance().get(Calendar.YEAR) - 5
            // Only a lower bound is checked, so years after the current year pass through
            // unchanged.
            return if (year == null || year < minimumYear) null else year
        }
}
