/*
 * Delivers a channel value by kind: 0 passes a ViewResult to
 * RateGooglePlacesComponent.onViewResult, and any other kind passes a RateAppViewModel to
 * RateGooglePlacesView.setModel.
 */
package app.rateapp

import ua.com.soltetec.components.promo.rateapp.RateGooglePlacesComponent
import ua.com.soltetec.components.promo.rateapp.RateGooglePlacesView

class RateGooglePlacesReference(
    private val target: Any,
    val kind:Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> (target as RateGooglePlacesComponent).onViewResult(p1 as ViewResult)
            else -> (target as RateGooglePlacesView).setModel(p1 as RateAppViewModel)
        }
    }
}
