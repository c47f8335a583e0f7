/*
 * Adapts two-argument result callbacks to fixed handlers chosen by kind. Kind 0 sends an
 * error/estimate pair, with the captured component and payment methods, to OrderPaymentsComponent.
 * Kind 1 sends an error/place pair, with the captured component and coordinates, to
 * SearchPlaceOnMapComponent. Any other kind treats first as a SettingsStore and second as a
 * consumer of fresh ClientSettings.
 */
package app.compose.ui

import java.util.Date
import app.map2.LatLon
import app.mvi.ErrorResponse
import app.mvi.Channel2 as StateChannel
import settings.SettingsStore
import app.menu.SettingsHandler
import ua.com.soltetec.components.orders.accepted.updates.payment.OrderPaymentsComponent
import ua.com.soltetec.components.search.map.SearchPlaceOnMapComponent
import ua.com.soltetec.models.Estimate
import ua.com.soltetec.models.PaymentMethod
import ua.com.soltetec.models.places.PlaceByGeo
import ua.com.soltetec.models.settings.ClientSettings

class EstimateCombiner(val kind: Int, val first: Any?, val second: Any?) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> OrderPaymentsComponent.onEstimateResult(first as OrderPaymentsComponent, second as List<PaymentMethod>, p1 as ErrorResponse?, p2 as Estimate?)
        1 -> SearchPlaceOnMapComponent.onPlaceByGeoResult(first as SearchPlaceOnMapComponent, second as LatLon?, p1 as ErrorResponse?, p2 as PlaceByGeo?)
        else -> {
            val store = first as SettingsStore
            val accept = second as (Any?) -> Unit
            // Only a null error with non-null settings does anything; an error or missing settings
            // is dropped silently and Unit is returned.
            if (p1 == null) {
                (p2 as ClientSettings?)?.let {
                    // Stamping the copy with the current time before storing it means the store
                    // and the consumer both see the same refreshed instance.
                    val updated = it.copy(updated = Date())
                    (store.channel as StateChannel<Any>).update(SettingsHandler(updated, 4))
                    accept(updated)
                }
            }
            Unit
        }
    }
}
