/*
 * This view draws one row of round dots, centred vertically in the padded area. Dot size and
 * spacing come from screen density, and onMeasure asks for one dot's height.
 */
package ua.com.soltetec.ui.kit

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import app.ui.util.ThemeAttrUtils
import ua.com.soltetec.client.R

/**
 * A horizontal dotted line across the view's width, in the theme's disabled text colour.
 */
class AppDottedLine @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {

    /**
     * Two dp in pixels, for example 6 px at density 3; it is both the stroke width and each dot's
     * diameter.
     */
    private val dot = resources.displayMetrics.density * 2

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ThemeAttrUtils.resolveThemeData(context, R.attr.otc_text_disabled)
        strokeWidth = dot
        strokeCap = Paint.Cap.ROUND
        // A near-zero dash with round caps draws one circle of stroke width. With a gap of two
        // dots, neighbours sit one dot apart.
        pathEffect = DashPathEffect(floatArrayOf(0.1f, dot * 2), 0f)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // A wrap_content height is the dot's own size plus padding.
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize(dot.toInt() + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        val y = paddingTop + (height - paddingTop - paddingBottom) / 2f
        // Half a dot of inset at each end keeps the round caps inside the padding.
        canvas.drawLine(paddingLeft + dot / 2, y, width - paddingRight - dot / 2, y, paint)
    }
}
