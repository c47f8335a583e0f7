/*
 * Gson model for driver-search texts: a use flag and three lists of Text, each with a message, an
 * optional emoji, a rarity and a timeMS value.
 */
package com.ua.soltetec.services.config.model

import com.google.gson.annotations.SerializedName

data class DriverSearchTexts(val use: Boolean, val matching: List<Text>, val free1: List<Text>,
                             val free2: List<Text>) {
    data class Text(val message: String,
                    val emoji: String?, val rarity: Rarity,
                    val timeMS: Int) {

        /**
         * Rarity arrives as the JSON strings "1", "3" or "5" rather than as constant names.
         */
        enum class Rarity {
            @SerializedName("1")
            RARE,

            @SerializedName("3")
            SELDOM,

            @SerializedName("5")
            OFTEN
        }
    }
}
