package app.map.api

import com.ua.soltetec.services.map.components.Marker

/**
 * Adapter implementing two map listener interfaces by forwarding to one function.
 */
class MapListenerAdapter(
    @JvmField val handler: Function1<Any?, Any?>,
) : CameraMoveStartedListener, MarkerClickListener {
    override fun onCameraMoveStarted(i: Int) { handler.invoke(i) }
    /**
     * The same handler also receives Ints. For a Marker it must return a Boolean, or the cast
     * throws.
     */
    override fun matches(marker: Marker): Boolean = handler.invoke(marker) as Boolean
}
