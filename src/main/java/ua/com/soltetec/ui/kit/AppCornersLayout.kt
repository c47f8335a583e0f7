/*
 * A FrameLayout that paints a rounded background with a fill, a stroke and a ripple clipped to the
 * same corners. It is configured from styled attributes and later through setters. Each setter
 * stores its value and then calls updateBackground, which rebuilds the whole drawable from the
 * current fields. With autoRoundCorners on, the first measurement sets the radius to half the
 * measured height, giving pill-shaped ends.
 */
package ua.com.soltetec.ui.kit

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import app.ui.util.AppUtils.getColorStateListFromAttr
import app.bootstrap.ResourceIds

class AppCornersLayout(context: Context, attrs: AttributeSet?) :
	FrameLayout(context, attrs, 0) {
	
	/**
	 * A color value, not a resource. The white default is replaced in init by the attribute, which
	 * itself defaults to 0.
	 */
	var rippleColor = Color.WHITE
	private var backgroundColorRes = 0
	private var strokeColor = 0
	var strokeWidth = 0f
	var cornerRadius = 0f
	/**
	 * The per-corner radii are fixed at construction and are used only while cornerRadius is 0.
	 */
	val topLeftRadius: Float
	val topRightRadius: Float
	val bottomRightRadius: Float
	val bottomLeftRadius: Float
	var autoRoundCorners = false
	
	/**
	 * For example, a measured height of 97 gives 97 / 2 = 48 in integer math, so the radius
	 * becomes 48f. setCorners turns autoRoundCorners off, so this happens once, and later height
	 * changes keep that radius.
	 */
	override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec)
		
		val corners = (measuredHeight / 2).toFloat()
		if (autoRoundCorners && cornerRadius != corners) setCorners(corners)
	}
	
	fun setBackgroundColorRes(@ColorRes colorRes: Int) {
		backgroundColorRes = colorRes
		
		updateBackground()
	}
	
	fun setCorners(corners: Float) {
		cornerRadius = corners
		autoRoundCorners = false
		
		updateBackground()
	}
	
	/**
	 * Takes a color resource and stores the resolved color value.
	 */
	fun setRippleColorRes(@ColorRes colorRes: Int) {
		rippleColor = ContextCompat.getColor(context, colorRes)
		
		updateBackground()
	}
	
	fun setStroke(stroke: Float) {
		strokeWidth = stroke
		
		updateBackground()
	}
	
	/**
	 * Stored as given and resolved through getColorStateListFromAttr in updateBackground.
	 */
	fun setStrokeColor(color: Int) {
		strokeColor = color
		
		updateBackground()
	}
	
	fun updateBackground() {
		// A uniform radius of zero means the per-corner radii apply
		val cornerRadii = if (cornerRadius == 0f) floatArrayOf(
			topLeftRadius,
			topLeftRadius,
			topRightRadius,
			topRightRadius,
			bottomRightRadius,
			bottomRightRadius,
			bottomLeftRadius,
			bottomLeftRadius
		)
		else floatArrayOf(
			cornerRadius,
			cornerRadius,
			cornerRadius,
			cornerRadius,
			cornerRadius,
			cornerRadius,
			cornerRadius,
			cornerRadius
		)
		
		// The mask shares the content's radii, so the ripple never spills past the rounded
		// corners.
		val rippleShape = ShapeDrawable(RoundRectShape(cornerRadii, null, null))
		rippleShape.paint.color = rippleColor
		
		val stateList = ColorStateList(
			arrayOf(intArrayOf(android.R.attr.state_enabled)), intArrayOf(rippleColor)
		)
		val backgroundShape = GradientDrawable()
		
		if (backgroundColorRes != 0) backgroundShape.setColor(
			getColorStateListFromAttr(context, backgroundColorRes)
		)
		
		backgroundShape.cornerRadii = cornerRadii
		
		// The stroke is drawn only when both the width and the color are nonzero. The width is
		// truncated to whole pixels.
		if (strokeWidth != 0f && strokeColor != 0) backgroundShape.setStroke(
			strokeWidth.toInt(), getColorStateListFromAttr(
				context, strokeColor
			)
		)
		
		background = RippleDrawable(
			stateList, backgroundShape, rippleShape
		)
	}
	
	init {
		// Attributes are read by position in ResourceIds.badgeIcons. Missing values default to 0
		// or false.
		val a = context.obtainStyledAttributes(attrs, ResourceIds.badgeIcons)
		
		try {
			rippleColor = a.getColor(8, 0)
			backgroundColorRes = a.getResourceId(0, 0)
			strokeColor = a.getResourceId(10, 0)
			strokeWidth = a.getDimension(9, 0f)
			cornerRadius = a.getDimension(7, 0f)
			topLeftRadius = a.getDimension(4, 0f)
			topRightRadius = a.getDimension(6, 0f)
			bottomRightRadius = a.getDimension(5, 0f)
			bottomLeftRadius = a.getDimension(3, 0f)
			autoRoundCorners = a.getBoolean(2, false)
			
			// Built here once so the view has a background before any setter is called.
			updateBackground()
		} finally {
			a.recycle()
		}
	}
}
