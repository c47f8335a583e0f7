/*
 * Holds a driver's order count as text, a second Int count and a PeriodInService, and gives a
 * short text form.
 */
package app.ui.listener

data class DriverExperience(
    val orderCount: String,
    val mutualOrderCount: Int,
    val periodInService: PeriodInService
) {
    override fun toString(): String =
        "Experience(orderCount=$orderCount, mutualOrderCount=$mutualOrderCount, periodInService=$periodInService)"
}
