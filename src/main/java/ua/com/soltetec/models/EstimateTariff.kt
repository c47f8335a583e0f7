/*
 * Holds one tariff estimate: cost, tips with bounds and step, ETA and surge id.
 */
package ua.com.soltetec.models

data class EstimateTariff(
    val cost: Double = 0.0,
    val tips: Double = 0.0,
    val minTips: Double = 0.0,
    val maxTips: Double = 0.0,
    val tipsInc: Double = 0.0,
    val eta: Int = 0,
    val surgeId: String = "",
)
