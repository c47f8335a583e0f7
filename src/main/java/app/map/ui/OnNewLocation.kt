/*
 * View action that carries a newly chosen map location.
 */
package app.map.ui

import app.map2.LatLon

data class OnNewLocation(val latLon: LatLon) : ViewAction()
