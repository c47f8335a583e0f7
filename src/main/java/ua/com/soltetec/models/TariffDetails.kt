/*
 * Holds the numeric pricing parameters of a tariff; every field defaults to zero or null.
 */
package ua.com.soltetec.models

data class TariffDetails(
        val costBase: Double = 0.0,
        val costPerDistance: Double = 0.0,
        val costPerDistanceSuburb: Double = 0.0,
        val costPerMinute: Double = 0.0,
        val perMinute: Double = 0.0,
        val distanceBase: Double = 0.0,
        val costWaypoint: Double = 0.0,
        val bonus: Double = 0.0,
        val commission: Int = 0,
        val minTime: Int = 0,
        val passengers: Int = 0,
        val defaultPassengers: Int? = null,
        val costAfterDistance: CostAfterDistance? = null) {

    /**
     * Has no defaults, so km and kmCost must both be passed; it stays null in TariffDetails unless
     * set.
     */
    data class CostAfterDistance(
            val km: Double,
            val kmCost: Double) {
    }
}
