/*
 * MapState variant that carries the LatLon of a newly selected location.
 */
package app.ui.gps

import app.map2.LatLon

data class SelectNewLocation(val latLon: LatLon) : MapState()
