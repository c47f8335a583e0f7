package mapshape

import kotlin.math.floor

/**
 * Steps of the camera zoom at which zoom-scaled marker icons are rebuilt.
 */
object ZoomScale {
    /** The whole zoom level that [zoom] falls in. */
    fun scale(zoom: Float): Float = floor(zoom)
}
