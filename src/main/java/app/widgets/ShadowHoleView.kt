/*
 * Draws a blurred, translucent rounded rectangle with a transparent rounded cutout in its center
 * and an outline along the cutout's edge. onMeasure asks for the cutout size plus padding on every
 * side. onSizeChanged centers the shadow, border and hole rectangles in the actual size and calls
 * updatePaths. onDraw only fills those cached paths, so any geometry change must rebuild the paths
 * before the next draw. Two TwoStepAnimator instances start when the view is attached and are
 * cancelled when it is detached, and setTranslationByView shifts the view by another view's window
 * coordinates minus padding.
 */
package app.widgets

import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.view.View
import androidx.core.graphics.ColorUtils
import app.neworder.OverlayViewHandler
import app.ui.util.ThemeAttrUtils
import app.util.dpToPx
import ua.com.soltetec.client.R

class ShadowHoleView(context: Context) : View(context, null) {
    @JvmField
    val shadowPath: Path = Path()
    @JvmField
    val borderPath: Path = Path()
    @JvmField
    val holePath: Path = Path()

    @JvmField
    val shadowRect: RectF = RectF()
    @JvmField
    val borderRect: RectF = RectF()
    @JvmField
    val holeRect: RectF = RectF()

    /**
     * Shared by the shadow and border paths and read only in updatePaths, so a direct assignment
     * has no effect until the paths are rebuilt; setCornerRadius rebuilds them.
     */
    @JvmField
    var cornerRadius: Float = dpToPx(20f)
    /**
     * Serves both as the radius of the two blur mask filters built in init and as the inset of the
     * shadow and border rectangles.
     */
    @JvmField
    val blurRadius: Float = dpToPx(6f)
    @JvmField
    var holeCornerRadius: Float = dpToPx(24f)

    /**
     * Cutout width; with holeHeight and padding it sets the measured size and all three
     * rectangles, which are recomputed only on measure and size change.
     */
    @JvmField
    var diameter: Float = dpToPx(56f)
    @JvmField
    var holeHeight: Float = dpToPx(30f)

    @JvmField
    var borderWidth: Float = dpToPx(2f)
    @JvmField
    val padding: Float = dpToPx(14f)

    @JvmField
    val shadowPaint: Paint
    @JvmField
    val ambientShadowPaint: Paint
    @JvmField
    val holePaint: Paint
    @JvmField
    val borderPaint: Paint

    @JvmField
    val radiusAnimator: TwoStepAnimator
    @JvmField
    val alphaAnimator: TwoStepAnimator

    init {
        shadowPaint = Paint().apply {
            // Theme color with alpha 70 out of 255, so the shadow stays translucent.
            val default = ThemeAttrUtils.resolveThemeData(context, R.attr.otc_default)
            color = ColorUtils.setAlphaComponent(default, 70)
            style = Paint.Style.FILL
            isAntiAlias = true
        }

        ambientShadowPaint = Paint().apply {
            color = ColorUtils.setAlphaComponent(0xFF000000.toInt(), 70)
            style = Paint.Style.FILL
            isAntiAlias = true
        }

        holePaint = Paint().apply {
            color = Color.TRANSPARENT
            style = Paint.Style.FILL
            // CLEAR sets the covered pixels to fully transparent whatever the paint color is,
            // punching the cutout through everything drawn before it.
            xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
            isAntiAlias = true
        }

        borderPaint = Paint().apply {
            val default2 = ThemeAttrUtils.resolveThemeData(context, R.attr.otc_default)
            color = default2
            style = Paint.Style.STROKE
            strokeWidth = borderWidth
            isAntiAlias = true
        }

        // The radius animator steps from 80 to 0 and then from 0 to 80, and the alpha animator
        // from 255 to 0 and then from 0 to 255. Each passes its values to an OverlayViewHandler
        // built for this view, with 1 and 2 respectively.
        radiusAnimator = TwoStepAnimator(
            OverlayViewHandler(this, 1),
            floatArrayOf(80f, 0f),
            floatArrayOf(0f, 80f)
        )

        alphaAnimator = TwoStepAnimator(
            OverlayViewHandler(this, 2),
            floatArrayOf(255f, 0f),
            floatArrayOf(0f, 255f)
        )

        shadowPaint.maskFilter = BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL)
        ambientShadowPaint.maskFilter = BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL)
        borderPaint.strokeWidth = borderWidth.toFloat()
    }

    fun updatePaths() {
        shadowPath.reset()
        shadowPath.addRoundRect(shadowRect, cornerRadius, cornerRadius, Path.Direction.CW)

        borderPath.reset()
        borderPath.addRoundRect(borderRect, cornerRadius, cornerRadius, Path.Direction.CW)

        holePath.reset()
        holePath.addRoundRect(holeRect, holeCornerRadius, holeCornerRadius, Path.Direction.CW)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // startAnimation returns early while active is false, so active must be set first; the
        // check also keeps a repeated attach from starting a second set.
        if (!radiusAnimator.active) {
            radiusAnimator.active = true
            radiusAnimator.startAnimation()
        }
        if (!alphaAnimator.active) {
            alphaAnimator.active = true
            alphaAnimator.startAnimation()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // active is cleared before cancel, so any later startAnimation call returns without
        // starting a new set.
        radiusAnimator.active = false
        radiusAnimator.animatorSet?.cancel()
        radiusAnimator.animatorSet = null
        alphaAnimator.active = false
        alphaAnimator.animatorSet?.cancel()
        alphaAnimator.animatorSet = null
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The hole is cleared out of the shadow layer and then outlined
        val layerId = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
        canvas.drawPath(shadowPath, shadowPaint)
        canvas.drawPath(borderPath, ambientShadowPaint)
        canvas.drawPath(holePath, holePaint)
        canvas.drawPath(holePath, borderPaint)
        canvas.restoreToCount(layerId)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // With the defaults the desired size is 56 + 2×14 = 84dp wide and 30 + 2×14 = 58dp high,
        // and resolveSize lets the parent's spec cap or override it.
        val desiredWidth = (diameter + padding * 2).toInt()
        val desiredHeight = (holeHeight + padding * 2).toInt()

        setMeasuredDimension(
            resolveSize(desiredWidth, widthMeasureSpec),
            resolveSize(desiredHeight, heightMeasureSpec)
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // This is integer division, so a width of 85 px gives a centerX of 42, and odd sizes shift
        // the shapes half a pixel left or up.
        val centerX = (w / 2).toFloat()
        val centerY = (h / 2).toFloat()

        // The shadow reaches padding − blurRadius past the cutout on each side, which is 14 − 6 =
        // 8dp with the defaults, leaving room inside the padding for the blurred edge.
        shadowRect.set(
            centerX - (diameter / 2 + padding - blurRadius),
            centerY - (holeHeight / 2 + padding - blurRadius),
            centerX + (diameter / 2 + padding - blurRadius),
            centerY + (holeHeight / 2 + padding - blurRadius)
        )

        // The rectangle is inset 0.3×blurRadius (1.8dp with the defaults) inside the cutout on the
        // left, right and bottom, but a full blurRadius (6dp) on top. Since the cutout is cleared
        // afterwards, only the blur that spills past its edge stays visible, and the least of it
        // shows at the top.
        borderRect.set(
            centerX - diameter / 2 + blurRadius * 0.3f,
            centerY - holeHeight / 2 + blurRadius,
            diameter / 2 + centerX - blurRadius * 0.3f,
            holeHeight / 2 + centerY - blurRadius * 0.3f
        )

        holeRect.set(
            centerX - diameter / 2,
            centerY - holeHeight / 2,
            centerX + diameter / 2,
            centerY + holeHeight / 2
        )

        updatePaths()
    }

    fun setBorderColor(color: Int) {
        borderPaint.setColor(color)
        invalidate()
    }

    /**
     * Only the stroke changes here. The stroke is centered on the hole edge, so half its width
     * lies inside the cleared cutout and the geometry stays the same.
     */
    fun setBorderWidth(width: Float) {
        borderWidth = width
        borderPaint.setStrokeWidth(width)
        invalidate()
    }

    fun setCornerRadius(radius: Float) {
        cornerRadius = radius
        updatePaths()
        invalidate()
    }

    fun setHoleCornerRadius(radius: Float) {
        holeCornerRadius = radius
        updatePaths()
        invalidate()
    }

    /**
     * Replaces the whole color including its alpha, so the default alpha of 70 is not kept.
     */
    fun setShadowColor(color: Int) {
        shadowPaint.color = color
        invalidate()
    }

    /**
     * Both offsets subtract padding because, at the desired size, the cutout starts padding pixels
     * from the view's left and top edges. The location is in window coordinates, while the
     * translation is applied relative to the view's laid-out position.
     */
    fun setTranslationByView(view: View) {
        val location = IntArray(2)
        view.getLocationInWindow(location)
        val xOffset = location[0]
        val yOffset = location[1]
        super.setTranslationX(xOffset.toFloat() - padding)
        setTranslationY(yOffset.toFloat() - padding)
    }
}
