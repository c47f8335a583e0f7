/*
 * A LinearLayout button that inflates an icon and a label, reads its look from styled attributes
 * in init, and paints a rounded background wrapped in a ripple. The background color, stroke,
 * ripple color and corner radii are shared fields. setButtonBackground builds the drawable from
 * them, while setCorners, setCornerRadii and setRippleColor update fields before rebuilding. The
 * binding is created first in init because the icon and text setters and the background all go
 * through it. The tooltip text decides whether a long press is consumed.
 */
package ua.com.soltetec.ui.kit

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.TooltipCompat
import androidx.core.view.isVisible
import androidx.core.widget.ImageViewCompat
import androidx.viewbinding.ViewBindings
import app.binding.AppBadgeBinding
import app.ui.util.AppUtils.getColorStateListFromAttr
import app.bootstrap.ResourceIds
import ua.com.soltetec.client.R

class AppButton @JvmOverloads constructor(
	context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs, 0) {
	
	var iconView: AppCompatImageView? = null
	private val binding: AppBadgeBinding
	private var text = ""
	
	/**
	 * An ARGB color value, not a resource. It is used both as the paint of the ripple mask and as
	 * the ripple's state color.
	 */
	private var rippleColor = 0
	
	/**
	 * backgroundColorRes, strokeColorRes and strokeWidth are set once in init. The two color
	 * values are resolved through getColorStateListFromAttr, and 0 means none.
	 */
	val backgroundColorRes: Int
	val strokeColorRes: Int
	val strokeWidth: Float
	/**
	 * A nonzero cornerRadius overrides the four per-corner radii when setRippleColor or init
	 * builds the background.
	 */
	var cornerRadius = 0f
	var topLeftRadius = 0f
	var topRightRadius = 0f
	var bottomRightRadius = 0f
	var bottomLeftRadius = 0f
	/**
	 * -1 marks that no icon padding was set.
	 */
	private var iconPadding = -1f
	var iconPosition = 0
	
	/**
	 * Builds a RippleDrawable whose content is a GradientDrawable with the fill, stroke and radii,
	 * and whose mask is a rounded ShapeDrawable, so the ripple is clipped to the same corners.
	 * cornerRadii holds eight values: an x and a y radius for each corner, clockwise from
	 * top-left.
	 */
	private fun setButtonBackground(cornerRadii: FloatArray) {
		val borderRadius = RoundRectShape(cornerRadii, null, null)

		val rippleShape = ShapeDrawable(borderRadius)
		rippleShape.paint.color = rippleColor

		val stateList = ColorStateList(
			arrayOf(intArrayOf(android.R.attr.state_enabled)), intArrayOf(rippleColor)
		)
		val backgroundShape = GradientDrawable()
		
		if (backgroundColorRes != 0) backgroundShape.setColor(
			getColorStateListFromAttr(context, backgroundColorRes)
		)
		
		backgroundShape.cornerRadii = cornerRadii
		
		// The stroke is drawn only when both the width and the color attribute are nonzero. The
		// width is truncated to whole pixels, so 1.5f becomes 1.
		if (strokeWidth != 0f) {
			if (strokeColorRes != 0) backgroundShape.setStroke(
				strokeWidth.toInt(),
				getColorStateListFromAttr(context, strokeColorRes)
			)
		}
		
		val rippleDrawable = RippleDrawable(
			stateList, backgroundShape, rippleShape
		)

		binding.rootView.background = rippleDrawable
	}
	
	/**
	 * Stores all four radii, overwriting those read from attributes, and rebuilds at once.
	 * cornerRadius is left unchanged, so a later setRippleColor still uses cornerRadius when it is
	 * nonzero.
	 */
	fun setCornerRadii(
		topLeft: Float, topRight: Float, bottomRight: Float, bottomLeft: Float
	) {
		topLeftRadius = topLeft
		topRightRadius = topRight
		bottomRightRadius = bottomRight
		bottomLeftRadius = bottomLeft

		val cornerRadii = floatArrayOf(
			topLeftRadius,
			topLeftRadius,
			topRightRadius,
			topRightRadius,
			bottomRightRadius,
			bottomRightRadius,
			bottomLeftRadius,
			bottomLeftRadius
		)

		setButtonBackground(cornerRadii)
	}
	
	fun getButtonImageView(): View {
		return binding.iconView
	}
	
	/**
	 * Records the uniform radius and applies it to every corner, so setCorners(8f) also sets each
	 * per-corner field to 8f.
	 */
	fun setCorners(corners: Float) {
		cornerRadius = corners
		setCornerRadii(corners, corners, corners, corners)
	}
	
	/**
	 * NO_ID hides the icon but leaves its image in place.
	 */
	fun setIcon(resourceId: Int) {
		if (resourceId != NO_ID) {
			binding.iconView.setImageResource(resourceId)
			binding.iconView.isVisible = true
		} else binding.iconView.isVisible = false
	}
	
	fun setIconAlpha(alpha: Float) {
		binding.iconView.animate().alpha(alpha).setDuration(0).start()
	}
	
	/**
	 * A color applies a color filter. Null removes both the filter and any tint set from
	 * attributes, so the drawable shows its own colors.
	 */
	fun setIconColor(color: Int?) {
		if (color != null) binding.iconView.setColorFilter(color)
		else {
			binding.iconView.clearColorFilter()
			ImageViewCompat.setImageTintList(binding.iconView, null)
		}
	}
	
	/**
	 * The padding becomes the left and right margin, truncated to int, and the top and bottom
	 * margins stay 0. LayoutParams here is LinearLayout's nested class.
	 */
	fun setIconPadding(padding: Float) {
		iconPadding = padding
		val params = binding.iconView.layoutParams as LayoutParams
		params.setMargins(
			iconPadding.toInt(), 0, iconPadding.toInt(), 0
		)
		binding.iconView.layoutParams = params
	}
	
	/** Tooltip text of the button; empty for none. */
	var helpText: String = ""
		set(value) {
			field = value
			// An empty value passes null, which removes the tooltip.
			TooltipCompat.setTooltipText(this, value.ifEmpty { null })
		}

	/** String resource of the tooltip text; 0 for none. */
	var helpTextRes: Int = 0
		set(value) {
			field = value
			// A value of 0 leaves helpText as it was.
			if (value != 0) helpText = context.getString(value)
		}

	fun setRippleColor(color: Int) {
		rippleColor = color

		// Makes the same choice as init: a nonzero cornerRadius wins, otherwise the four
		// per-corner radii apply.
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

		setButtonBackground(cornerRadii)
	}
	
	/**
	 * Empty text hides the label and leaves its old text in place.
	 */
	fun setText(text: String) {
		if (text.isEmpty()) binding.textView.isVisible = false
		else {
			binding.textView.text = text
			binding.textView.isVisible = true
		}
	}
	
	fun setDrawable(drawable: Drawable) {
		binding.iconView.setImageDrawable(drawable)
	}
	
	fun setTextColor(color: Int) {
		binding.textView.setTextColor(color)
	}
	
	init {
		// Inflates the layout into this view, then looks up both children. A missing id throws
		// with its resource name.
		LayoutInflater.from(context).inflate(R.layout.appbutton_layout, this)
		val buttonImage = ViewBindings.findChildViewById<AppCompatImageView>(this, R.id.buttonImage)
			?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.buttonImage))
		val buttonText = ViewBindings.findChildViewById<AppCompatTextView>(this, R.id.buttonText)
			?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.buttonText))
		binding = AppBadgeBinding(this, buttonImage, buttonText, 1)

		gravity = Gravity.CENTER
		// Attributes are read by position in ResourceIds.mainIcons. Defaults of 0, NO_ID or -1f
		// mean not set, and each branch below applies a value only when it differs from its
		// default.
		val a = context.obtainStyledAttributes(attrs, ResourceIds.mainIcons)
		
		try {
			rippleColor = a.getColor(14, 0)
			backgroundColorRes = a.getResourceId(0, 0)
			strokeColorRes = a.getResourceId(16, 0)
			strokeWidth = a.getDimension(15, 0f)
			cornerRadius = a.getDimension(5, 0f)
			topLeftRadius = a.getDimension(2, 0f)
			topRightRadius = a.getDimension(4, 0f)
			bottomRightRadius = a.getDimension(3, 0f)
			bottomLeftRadius = a.getDimension(1, 0f)

			// This local value, not the text field, is what setText shows at the end of the block.
			val text = a.getText(17)?.toString() ?: ""
			this.text = a.getText(7)?.toString() ?: ""
			iconPosition = a.getInt(8, 0)

			val fontRes = a.getResourceId(19, 0)
			val textSize = a.getDimensionPixelSize(21, 0)
			val textColorRes = a.getResourceId(18, 0)

			val iconRes = a.getResourceId(9, NO_ID)
			val iconSize = a.getDimensionPixelSize(12, NO_ID)

			val iconTintRes = a.getResourceId(10, 0)

			val padding = a.getDimension(13, -1f)
			iconPadding = a.getDimension(11, -1f)

			val textPadding = a.getDimension(20, -1f)

			// The button stays enabled when the attribute is absent.
			isEnabled = a.getBoolean(6, true)

			if (iconRes != NO_ID) {
				binding.iconView.setImageResource(iconRes)
				binding.iconView.isVisible = true
				// A positive size replaces the icon's params with a square of that many pixels.
				// This runs before setIconPadding so the margins land on the new params.
				if (iconSize > 0) binding.iconView.layoutParams = LayoutParams(iconSize, iconSize)
			} else binding.iconView.isVisible = false

			if (iconTintRes != 0) ImageViewCompat.setImageTintList(
				binding.iconView, getColorStateListFromAttr(context, iconTintRes)
			)

			if (iconPadding != -1f) setIconPadding(iconPadding)

			if (fontRes != 0) binding.textView.typeface = context.resources.getFont(fontRes)
			// The size is already in pixels, so COMPLEX_UNIT_PX keeps it from being scaled again.
			if (textSize != 0) binding.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())

			if (textColorRes != 0) binding.textView.setTextColor(
				getColorStateListFromAttr(context, textColorRes)
			)

			if (padding != -1f) setPadding(padding.toInt(), 0, padding.toInt(), 0)

			if (textPadding != -1f) binding.textView.setPadding(textPadding.toInt(), 0, textPadding.toInt(), 0)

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

			// The background is built only after every radius and color is read, because
			// setButtonBackground uses those fields.
			setButtonBackground(cornerRadii)
			setText(text)

		} finally {
			// Recycling in finally returns the TypedArray even if a lookup throws.
			a.recycle()
		}

		// Returning true consumes long presses unless there is tooltip text to show.
		setOnLongClickListener {
			helpText.isEmpty()
		}
	}
}
