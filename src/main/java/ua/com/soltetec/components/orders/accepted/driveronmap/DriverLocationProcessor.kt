/*
 * Nests a data class pairing a car's map position, bearing and string id.
 */
package ua.com.soltetec.components.orders.accepted.driveronmap

import androidx.annotation.Keep
import app.map2.LatLon

class DriverLocationProcessor {

    @Keep
    data class Car(
        val latLon: LatLon,
        val bearing: Float,
        val id: String
    )
}
