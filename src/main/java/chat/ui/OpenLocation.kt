package chat.ui

import geo.GeoLocation

/**
 * Chat event asking to open the given location.
 */
internal data class OpenLocation(val location: GeoLocation) : ChatMessageEvent()
