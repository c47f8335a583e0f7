/*
 * Result of the chat-location screen, with an optional chosen location.
 */
package app.map.ui

import app.map2.LatLon

data class Out(
    val location: LatLon?
)
