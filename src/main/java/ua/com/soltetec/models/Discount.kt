/*
 * Immutable reward settings, with one derived check of whether any reward is actually offered.
 */
package ua.com.soltetec.models

import ua.com.soltetec.countrydata.Currency

data class Discount(
    val code: String = "",
    val rewardsAvailable: Boolean,
    val rewardsCurrency: Currency,
    val friendGet: Double,
    val yourGet: Double,
    val friendOrdersQty: Int,
    val friendDaysQty: Int
){
    fun isDiscountAvailable(): Boolean {
        // friendDaysQty plays no part here, and an amount counts if it is anything other than
        // exactly 0.0.
        return rewardsAvailable && (friendGet != 0.0 || yourGet != 0.0 || friendOrdersQty != 0)
    }
}
