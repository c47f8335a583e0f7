package ua.com.soltetec.models.rc

import w8.b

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
        enum class Rarity{
            @b("1") RARE,
            @b("3") SELDOM,
            @b("5") OFTEN
        }
    }

}
