/*
 * Keeps one map marker and one DriverLocationTracker per nearby car, keyed by car id, in step with
 * each new near-cars list. onNearCarsChanged adds new ids, feeds positions to existing trackers
 * and drops ids missing from the list. Trackers move markers through callbacks that look up the
 * marker by car id. clear stops every tracker and removes every marker, both when the departure
 * becomes empty and on detach.
 */
package ua.com.soltetec.components.orders.create.nearcars

import app.driverlocation.DriverLocationTracker
import app.map3.MapControls
import app.mvi.ChanViewAction as Channel
import app.mvi.StateHolder
import app.mvi.ViewLifecycleAdapter
import caltero.NearCarsArgs
import ua.com.soltetec.executors.ServerConnectionService.Departure
import ua.com.soltetec.executors.ServerConnectionService.NearCar
import ua.com.soltetec.ui.view.map.AppMapView
import app.storage2.addMarker

class NearCarsComponent(private val input: NearCarsArgs) : ViewLifecycleAdapter() {
    lateinit var map: MapControls
    lateinit var chanNearCars: StateHolder<Any>
    lateinit var chanDeparture: StateHolder<Any>
    /**
     * Maps a car id to the marker id from addMarker. The tracker callbacks look ids up here on
     * each move, so moves for a removed car are ignored.
     */
    private var markers: MutableMap<String, Int> = mutableMapOf()
    private var mapCarLocationProcessors = mutableMapOf<String, DriverLocationTracker>()

    private fun checkMarker(car: NearCar) {
        if (markers[car.id] == null) {
            // Added only once per id, anchored at its centre; an existing marker is left for its
            // tracker to move.
            markers[car.id] = map.addMarker(car.latlon, 2131166809, Pair(0.5f, 0.5f), true)
        }
    }

    private fun clear() {
        mapCarLocationProcessors.forEach { (_, v) -> v.stop() }
        mapCarLocationProcessors.clear()
        markers.forEach { (map as AppMapView).removeMarker2(it.value, true) }
        markers.clear()
    }

    fun onNearCarsChanged(nearCars: Array<NearCar>) {
        // map and chanDeparture must be assigned before this runs; while the held departure is
        // empty, the list is ignored.
        val departure = (chanDeparture as Channel<Any>).value as Departure
        if (departure.isEmpty) {
            return
        }

        // Starts as every tracked id and loses each id seen in the list. For example, tracked {A,
        // B} and list [B, C] leave {A]: C gets a marker and tracker, B's tracker gets the
        // position, and A is removed.
        val newMarkersIds = mutableSetOf<String>().apply { addAll(markers.keys) }
        nearCars.forEach { car ->
            newMarkersIds.remove(car.id)
            checkMarker(car = car)

            // If an id appears twice in one list, its second entry finds the tracker made by the
            // first and only adds a location.
            val locationProcessor = mapCarLocationProcessors[car.id]
            if (locationProcessor == null) {
                DriverLocationTracker().apply {
                    start(
                        moveMarker = { latLon, carId, rotationAngle, duration, delta ->
                            markers[carId]?.let { markerId ->
                                (map as AppMapView).moveMarker(markerId, latLon, rotationAngle, duration, delta)
                            }
                        },
                        markerPosition = { latLon, rotationAngle, carId ->
                            markers[carId]?.let { markerId ->
                                (map as AppMapView).moveMarker(markerId, latLon, rotationAngle, null, null)
                            }
                        },
                        onStop = {}
                    )
                    addCarLocation(
                        latLon = car.latlon,
                        rotationAngle = car.bearing,
                        carId = car.id
                    )
                    mapCarLocationProcessors[car.id] = this@apply
                }
            } else {
                locationProcessor.addCarLocation(
                    latLon = car.latlon,
                    rotationAngle = car.bearing,
                    carId = car.id
                )
            }
        }

        removeObsoleteCars(newMarkersIds)
    }

    private fun removeObsoleteCars(obsoleteIds: Set<String>) {
        obsoleteIds.forEach { carId ->
            mapCarLocationProcessors[carId]?.stop()
            mapCarLocationProcessors.remove(carId)

            markers[carId]?.let { markerId ->
                (map as AppMapView).removeMarker2(markerId, true)
            }
            markers.remove(carId)
        }
    }

    fun onDepartureChanged(departure: Departure) {
        if (departure.isEmpty) {
            clear()
        }
    }

    override fun onDetached() {
        clear()
        super.onDetached()
    }

    companion object {
        /** Near cars show no GPS state, so a tracker's GPS update changes nothing. */
        @JvmStatic
        fun returnUnit(updated: Boolean) = Unit
    }
}
