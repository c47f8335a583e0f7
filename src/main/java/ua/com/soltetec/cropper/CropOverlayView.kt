package ua.com.soltetec.cropper

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import app.map.ui2.MapZoomGestureListener

/**
 * Stand-in for the image cropper's overlay (the cropper library is not served): it draws the crop
 * frame over the image and lets a pinch move and resize it through [MapZoomGestureListener].
 */
class CropOverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    /** The frame on screen and the image it lies on, in view pixels. */
    class CropState {
        val displayRect = RectF()
        val matrixRect = RectF()
        var boundWidth = 0f
        var boundHeight = 0f
        var imageWidth = 0f
        var imageHeight = 0f
        var scaleX = 1f
        var scaleY = 1f
    }

    val cropState = CropState()

    private val scaleDetector = ScaleGestureDetector(context, MapZoomGestureListener(this))
    private val framePaint = Paint().apply {
        style = Paint.Style.STROKE
        strokeWidth = 4f
        color = Color.WHITE
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        cropState.boundWidth = w.toFloat()
        cropState.boundHeight = h.toFloat()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean = scaleDetector.onTouchEvent(event)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawRect(cropState.displayRect, framePaint)
    }
}
