/*
 * Event asking to open a location; ChatMessageAction sends it on location taps.
 */
package chat.ui

import app.map2.LatLon

internal data class OpenLocation(val location: LatLon) : ChatMessageEvent()
