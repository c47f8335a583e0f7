/*
 * Input that opens the chat-location screen, with an optional starting location.
 */
package app.map.ui

import app.map2.LatLon

data class In(
    val location: LatLon?
)
