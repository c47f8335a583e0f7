// Stand-in for the Zoho SalesIQ SDK's ZoomableImageView (not served): an image view that zooms with two fingers.
package com.zoho.livechat.android.ui.customviews

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

class ZoomableImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatImageView(context, attrs) {

    private var scale = 1f
    private var isZoomRestricted = false
    private val zoomMatrix = Matrix()
    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            if (scaleType != ScaleType.MATRIX) {
                zoomMatrix.set(imageMatrix)
                scaleType = ScaleType.MATRIX
            }
            val next = (scale * detector.scaleFactor).coerceIn(1f, 5f)
            zoomMatrix.postScale(next / scale, next / scale, detector.focusX, detector.focusY)
            scale = next
            imageMatrix = zoomMatrix
            return true
        }
    })

    /** Stops or allows zooming. */
    fun restrictZoom(restrict: Boolean) {
        isZoomRestricted = restrict
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isZoomRestricted) scaleDetector.onTouchEvent(event)
        return true
    }
}
