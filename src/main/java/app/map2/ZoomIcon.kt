/*
 * Icon descriptor pairing a resource id with a camera zoom and an optional maximum zoom.
 */
package app.map2

import android.content.Context
import app.storage2.IconDescriptor

data class ZoomIcon(val context: Context, val resId: Int, val cameraZoom: Float, val maxCameraZoom: Float?) : IconDescriptor()
