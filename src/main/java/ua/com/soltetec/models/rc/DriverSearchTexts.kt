/*
 * Driver search messages read with Gson, grouped into matching, free1 and free2 lists, each
 * message carrying an optional emoji, a rarity and timeMS.
 */
package ua.com.soltetec.models.rc

import com.google.gson.annotations.SerializedName

data class DriverSearchTexts(
    val use: Boolean,
    val matching: List<Text>,
    val free1: List<Text>,
    val free2: List<Text>,
) {
    data class Text(
        val message: String,
        val emoji: String?,
        val rarity: Rarity,
        val timeMS: Int
    ) {
        /**
         * Gson maps the JSON strings "1", "3" and "5" to these constants.
         */
        enum class Rarity{
            @SerializedName("1") RARE,
            @SerializedName("3") SELDOM,
            @SerializedName("5") OFTEN
        }
    }

}
