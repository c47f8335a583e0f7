/*
 * Holds one user's yearly totals, tied to the fixed year in STATISTICS_YEAR.
 */
package ua.com.soltetec.models

data class AnnualStatistics(
    val saving :Double,
    val distance :Int,
    val duration :Int,
    val orderCount :Int,
    val maxOrderCount :Int,
    val maxOrderMonth :Int,
    val daysInService :Int
) {
    companion object {
        const val STATISTICS_YEAR = 2024
    }
}
