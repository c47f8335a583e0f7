/*
 * Turns pinch gestures into map zoom changes for two map views, and into a resized crop rectangle
 * for the crop overlay. kind decides which view the stored View is cast to. The CropOverlayView
 * constructor always picks the crop branch.
 */
package app.map.ui2

import android.view.ScaleGestureDetector
import android.view.View
import ua.com.soltetec.components.orders.accepted.chat.location.map.ChatLocationMapView
import ua.com.soltetec.components.search.map.ZonePlacePickerMapView
import ua.com.soltetec.cropper.CropOverlayView

class MapZoomGestureListener : ScaleGestureDetector.SimpleOnScaleGestureListener {
    var kind: Int
    val view: View
    constructor(view: CropOverlayView) {
        this.kind = 2
        this.view = view
    }
    constructor(kind: Int, view: View) {
        this.kind = kind
        this.view = view
    }
    /**
     * Because this always returns true, ScaleGestureDetector measures each scaleFactor against the
     * previous accepted event, so the values are step-by-step ratios.
     */
    override fun onScale(scaleGestureDetector: ScaleGestureDetector): Boolean {
        when (this.kind) {
            0 -> {
                val view = this.view as ChatLocationMapView
                val wrapper = view.map
                if (wrapper != null ) {
                    val minZoom = wrapper.minZoomLevel
                    val scaleFactor = scaleGestureDetector.scaleFactor
                    // Zoom is minZoomLevel plus log base 1.5 of the scale factor. For example, a
                    // factor of 1.5 with minZoomLevel 12 gives 13, and a factor of 1.0 gives
                    // exactly 12.
                    val factorLog = Math.log(1.5)
                    val numLog = Math.log(scaleFactor.toDouble())
                    val zoom = (numLog / factorLog + minZoom).toFloat()
                    // A zoom is applied only in [10, 20) and only when it differs from
                    // minZoomLevel, so a factor of exactly 1.0 does nothing.
                    if (zoom >= 10.0f && zoom < 20.0f && zoom != wrapper.minZoomLevel) {
                        wrapper.setMarkerRotation(view.currentPosition, zoom)
                    }
                }
            }
            1 -> {
                val view2 = this.view as ZonePlacePickerMapView
                val wrapper2 = view2.mapWrapper
                if (wrapper2 != null ) {
                    val minZoom = wrapper2.minZoomLevel
                    // Same formula as kind 0, applied to the zone picker's wrapper and position.
                    val numLog2 = Math.log(scaleGestureDetector.scaleFactor.toDouble()) / Math.log(1.5)
                    val zoom2 = (numLog2 + minZoom).toFloat()
                    if (zoom2 >= 10.0f && zoom2 < 20.0f && zoom2 != wrapper2.minZoomLevel) {
                        wrapper2.setMarkerRotation(view2.currentPosition, zoom2)
                    }
                }
            }
            else -> {
                val view3 = this.view as CropOverlayView
                val rectF = view3.cropState.displayRect
                val focusX = scaleGestureDetector.focusX
                val focusY = scaleGestureDetector.focusY
                // The new rectangle is centred on the pinch focus and takes half of each span on
                // either side. For example, focus (100,100) with spans 80 and 60 gives left 60,
                // top 70, right 140, bottom 130.
                val spanY = scaleGestureDetector.currentSpanY / 2.0f
                val spanX = scaleGestureDetector.currentSpanX / 2.0f
                val newTop = focusY - spanY
                val newLeft = focusX - spanX
                val newRight = focusX + spanX
                val newBottom = focusY + spanY
                // The width must stay positive, while a zero height is allowed; left and top must
                // not be negative.
                if (newLeft < newRight && newTop <= newBottom && newLeft >= 0.0f) {
                    val cropTransformer = view3.cropState
                    // The right and bottom limits are the smaller of the bound size and the image
                    // size divided by scale. A rectangle outside them is dropped rather than
                    // clamped.
                    val minRight = Math.min(cropTransformer.boundWidth, cropTransformer.imageWidth / cropTransformer.scaleX)
                    newRight.let {
                        if (it <= minRight && newTop >= 0.0f) {
                            val minBottom = Math.min(cropTransformer.boundHeight, cropTransformer.imageHeight / cropTransformer.scaleY)
                            newBottom.let {
                                if (it <= minBottom) {
                                    rectF.set(newLeft, newTop, newRight, newBottom)
                                    // The display rect and the matrix rect are kept the same
                                    // before the redraw.
                                    cropTransformer.matrixRect.set(rectF)
                                    view3.invalidate()
                                }
                            }
                        }
                    }
                }
            }
        }
        return true
    }
}
