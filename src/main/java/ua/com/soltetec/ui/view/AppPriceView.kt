/*
 * Shows a price with its currency, an optional struck-through pre-discount price, tip plus and
 * minus buttons and a start icon, and can open a tooltip that breaks the price down into rows.
 * Each settable property stores its value and calls updateDisplay, which rebuilds all visible
 * state from the current fields, so properties can be set in any order. The attached flag is set
 * by a global layout listener and cleared on detach, and showPriceDetailsTooltip checks it first.
 * Clicks go to host-supplied lambdas that onFinishInflate wires to the buttons and to the view
 * itself.
 */
package ua.com.soltetec.ui.view

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Paint
import android.text.style.RelativeSizeSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import androidx.core.view.isVisible

import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo

import config.currencyBeforeAmount

import databinding.ApppriceViewBinding
import databinding.LayoutPriceDetailsTooltipBinding
import databinding.ListItemReceiptBinding

import app.session2.DistanceFormatter
import app.session2.NumberFormats

import app.ui.util.AppUtils
import app.ui.util.ThemeAttrUtils

import tooltip.Tooltip
import tooltip.TooltipBuilder

import ua.com.soltetec.client.R

/**
 * A LinearLayout with defStyleAttr fixed to 0, so only the given attrs and theme defaults style
 * it.
 */
@StabilityInferred(parameters = 0)
class AppPriceView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs, 0) {

	var highDemand: Boolean = false
		set(value) {
			field = value
			// Every setter in this group ends with updateDisplay, so each single assignment
			// redraws the whole view.
			updateDisplay()
		}

	// Only reported while it differs from the total price.
	var priceWithoutDiscount: String? = null
		get() = if (field != totalPrice) field else null
		set(value) {
			// The getter compares at read time, so storing "150" and later setting totalPrice to
			// "150" hides the crossed-out price and promo icon without touching this field. The
			// comparison is plain string equality, so "150" and "150.0" count as different.
			field = value
			updateDisplay()
		}

	/**
	 * When true, the price and txtFrom use the positive text color instead of the primary one.
	 */
	var hasTips: Boolean = false
		set(value) {
			field = value
			updateDisplay()
		}

	/**
	 * When true, txtFrom is shown and both tip buttons are disabled whatever addTipsEnabled and
	 * removeTipsEnabled say.
	 */
	var minPrice: Boolean = false
		set(value) {
			field = value
			updateDisplay()
		}

	var addTipsEnabled: Boolean = false
		set(value) {
			field = value
			updateDisplay()
		}

	var removeTipsEnabled: Boolean = false
		set(value) {
			field = value
			updateDisplay()
		}

	/**
	 * When false, the start icon stays hidden even with a discount or high demand.
	 */
	var showStartDrawable: Boolean = true
		set(value) {
			field = value
			updateDisplay()
		}

	var editable: Boolean = true
		set(value) {
			field = value
			updateDisplay()
		}

	var totalPrice: String = ""
		set(value) {
			field = value
			updateDisplay()
		}

	/**
	 * Drawn at 70% size beside the main price and joined with no space to the crossed-out price;
	 * currencyBeforeAmount decides which side it goes on.
	 */
	var currency: String = ""
		set(value) {
			field = value
			updateDisplay()
		}

	/**
	 * Set from isAttachedToWindow on every global layout, cleared in onDetachedFromWindow, and
	 * read only by showPriceDetailsTooltip.
	 */
	var attached: Boolean = false

	var priceDetailsTooltip: Tooltip? = null
	/**
	 * This class only dismisses and clears this tooltip; nothing here creates it.
	 */
	@JvmField var dynamicPriceTooltip: Tooltip? = null
	/**
	 * This class never starts this animator; cancelAnimator cancels it and drops the reference.
	 */
	var animator: ObjectAnimator? = null

	/**
	 * The click lambdas from onFinishInflate read these fields at click time, so replacing a
	 * listener later needs no rewiring, and a null field makes the click do nothing.
	 */
	@JvmField var plusClickListener: (() -> Unit)? = null
	@JvmField var minusClickListener: (() -> Unit)? = null
	private var neverShowDynamicPriceTooltipListener: (() -> Unit)? = null
	private var onDismissDynamicPriceTooltipListener: (() -> Unit)? = null
	/**
	 * Invoked on a click on the whole view. This class does not open the tooltip itself.
	 */
	@JvmField var onShowPriceDetailsTooltipListener: (() -> Unit)? = null
	private var onDismissPriceDetailsTooltipListener: (() -> Unit)? = null
	@JvmField var neverShowAddTipsTooltipListener: (() -> Unit)? = null
	@JvmField var onDismissAddTipsTooltipListener: (() -> Unit)? = null

	/**
	 * Inflated with attachToParent true, so the children become this view's own children. This
	 * initializer runs before init, so binding exists when the first setter calls updateDisplay.
	 */
	private val binding = ApppriceViewBinding.inflate(LayoutInflater.from(context), this, true)

	/** The inflated children, for the panels that anchor tooltips and animations to them. */
	val viewBinding: ApppriceViewBinding get() = binding

	init {
		// Index 0 of the AppPriceView styleable is read as editable, with true when absent. The
		// assignment goes through the setter, so the initial state is drawn here.
		val array = context.obtainStyledAttributes(attrs, R.styleable.AppPriceView)
		try {
			editable = array.getBoolean(0, true)
		} finally {
			array.recycle()
		}
		// Tooltips may only be shown once the view has been laid out.
		viewTreeObserver.addOnGlobalLayoutListener { attached = isAttachedToWindow }
		// Adds the strike-through bit to the existing paint flags instead of replacing them.
		binding.txtPriceCrossedOut.let {
			it.paintFlags = it.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
		}
		// A view built in code is never inflated, so its click listeners are set up here.
		if (attrs == null) onFinishInflate()
	}

	/**
	 * Called from onDetachedFromWindow and from the details tooltip's dismiss listener. Clearing
	 * both fields afterwards means a repeat call finds no tooltip to dismiss.
	 */
	fun dismissTooltips() {
		priceDetailsTooltip?.dismiss()
		dynamicPriceTooltip?.dismiss()
		cancelAnimator()
		priceDetailsTooltip = null
		dynamicPriceTooltip = null
	}

	/**
	 * Pulses both price texts together for 250 ms so they stay in step.
	 */
	fun pulsePrice() {
		YoYo.with(Techniques.Pulse).duration(250).playOn(binding.txtPrice)
		YoYo.with(Techniques.Pulse).duration(250).playOn(binding.txtPriceCrossedOut)
	}

	fun showPriceDetailsTooltip(
		distance: Double,
		cost: String,
		baseCost: String,
		pointsCost: String,
		tips: String,
		promo: String,
		surcharge: String?,
		options: List<Pair<String, String>>,
		showHighDemand: Boolean,
		showPrefixPrice: Boolean,
	) {

		// This does nothing before the first layout and again after detach until a layout once reattached.
		if (!attached) return

		// Closes any earlier details tooltip before building a new one, so only the newest is kept
		// in the field.
		priceDetailsTooltip?.dismiss()

		val tooltipBinding = LayoutPriceDetailsTooltipBinding.inflate(LayoutInflater.from(context))

		tooltipBinding.highDemand.isVisible = showHighDemand

		tooltipBinding.cost.apply {
			txtTitle.setText(R.string.ui_order_alerts_highDemandForTaxis_costBase)
			// With showPrefixPrice, the localized from-prefix and a space go before baseCost, and
			// the trip-cost row below is skipped.
			txtValue.text = (if (showPrefixPrice) context.getString(R.string.terms_fromPrice) + " " else "") + baseCost
			txtTitle.setTextColor(ThemeAttrUtils.resolveThemeData(context, R.attr.otc_text_primary_inverted))
			txtValue.setTextColor(ThemeAttrUtils.resolveThemeData(context, R.attr.otc_text_primary_inverted))
		}
		if (!showPrefixPrice && cost.isNotEmpty()) {
			// If conversion and formatting give "12.5" and the unit name is km, kilometers becomes
			// "(12.5 km)" and is added to the title after a space. A distance of 0.0 leaves the
			// title bare.
			val kilometers = if (distance == 0.0) "" else "(" + String.format(
				"%s %s",
				NumberFormats.formatCompact(DistanceFormatter.toDistanceUnits(distance)),
				DistanceFormatter.getDistanceUnitName(context, false) + ")"
			)

			val discountBinding = ListItemReceiptBinding.inflate(LayoutInflater.from(context))
			discountBinding.apply {
				txtTitle.text = context.getString(R.string.ui_order_alerts_highDemandForTaxis_costTrip) + if (kilometers.isNotEmpty()) " $kilometers" else ""
				txtValue.text = cost
				txtTitle.setTextColor(ThemeAttrUtils.resolveThemeData(context, R.attr.otc_text_primary_inverted))
				txtValue.setTextColor(ThemeAttrUtils.resolveThemeData(context, R.attr.otc_text_primary_inverted))
			}
			tooltipBinding.optionsContainer.addView(discountBinding.root)
		}

		tooltipBinding.promo.apply {
			txtTitle.setText(R.string.ui_order_alerts_highDemandForTaxis_promoDiscount)
			txtValue.text = promo
			// An empty promo string hides this row.
			root.isVisible = promo.isNotEmpty()
			txtTitle.setTextColor(ThemeAttrUtils.resolveThemeData(context, R.attr.otc_text_primary_inverted))
			txtValue.setTextColor(ThemeAttrUtils.resolveThemeData(context, R.attr.otc_text_primary_inverted))
		}

		// Each pair becomes a title and value row in list order, placed after the trip-cost row;
		// an empty list adds no rows.
		options.forEach {
			val discountBinding = ListItemReceiptBinding.inflate(LayoutInflater.from(context))
			discountBinding.txtTitle.text = it.first
			discountBinding.txtValue.text = it.second
			discountBinding.txtTitle.setTextColor(ThemeAttrUtils.resolveThemeData(context, R.attr.otc_text_primary_inverted))
			discountBinding.txtValue.setTextColor(ThemeAttrUtils.resolveThemeData(context, R.attr.otc_text_primary_inverted))
			tooltipBinding.optionsContainer.addView(discountBinding.root)
		}

		tooltipBinding.tips.apply {
			txtTitle.setText(R.string.ui_order_alerts_highDemandForTaxis_costExtra)
			txtValue.text = tips
			root.isVisible = tips.isNotEmpty()
			txtTitle.setTextColor(ThemeAttrUtils.resolveThemeData(context, R.attr.otc_text_primary_inverted))
			txtValue.setTextColor(ThemeAttrUtils.resolveThemeData(context, R.attr.otc_text_primary_inverted))
		}
		tooltipBinding.surcharge.apply {
			txtTitle.setText(R.string.ui_order_alerts_highDemandForTaxis_surcharge)
			txtValue.text = surcharge
			// Only null hides the surcharge row; an empty string still shows it with a blank
			// value.
			root.isVisible = surcharge != null
			txtTitle.setTextColor(ThemeAttrUtils.resolveThemeData(context, R.attr.otc_text_primary_inverted))
			txtValue.setTextColor(ThemeAttrUtils.resolveThemeData(context, R.attr.otc_text_primary_inverted))
		}

		// The waypoint row is appended last, after the option rows in optionsContainer.
		if (pointsCost.isNotEmpty()) {
			val discountBinding = ListItemReceiptBinding.inflate(LayoutInflater.from(context))
			discountBinding.apply {
				txtTitle.text = context.getString(R.string.ui_order_alerts_highDemandForTaxis_waypoint)
				txtValue.text = pointsCost
				txtTitle.setTextColor(ThemeAttrUtils.resolveThemeData(context, R.attr.otc_text_primary_inverted))
				txtValue.setTextColor(ThemeAttrUtils.resolveThemeData(context, R.attr.otc_text_primary_inverted))
			}
			tooltipBinding.optionsContainer.addView(discountBinding.root)
		}

		// The tooltip sits above txtPrice with an arrow and closes on an outside touch. Its
		// dismiss listener clears both tooltips and the animator, then notifies the host.
		priceDetailsTooltip = TooltipBuilder(context).apply {
			anchor = binding.txtPrice
			dismissOnOutsideTouch = true
			backgroundColor = ThemeAttrUtils.resolveThemeData(this@AppPriceView.context, R.attr.otc_background_inverted_alpha_high)
			showArrow = true
			onDismissListener = {
				dismissTooltips()
				onDismissPriceDetailsTooltipListener?.invoke()
			}
			offsetX = 0f
			offsetY = 0f
			gravity = Gravity.TOP
			container = tooltipBinding.root
			style = 0
			hasShadow = true
			animated = true
			clickable = true
		}.build().also { it.show() }
	}

	/**
	 * dismissTooltips calls this, so tearing down the tooltips also stops and forgets the
	 * animator.
	 */
	fun cancelAnimator() {
		try {
			animator?.cancel()
			animator = null
		} catch (e: Exception) {}
	}

	fun updateDisplay() {
		// Read once so the main and crossed-out texts agree on the currency side.
		val currencyFirst = currencyBeforeAmount
		binding.txtPrice.apply {
			text = buildSpannedString {
				if (currencyFirst) {
					// For currency "$" and totalPrice "120", this gives "$120" with the $ at 0.7
					// size. Otherwise the result is "120$".
					inSpans(RelativeSizeSpan(0.7f)) { append(currency) }
					append(totalPrice)
				} else {
					append(totalPrice)
					inSpans(RelativeSizeSpan(0.7f)) { append(currency) }
				}
			}
		}
		binding.txtPriceCrossedOut.apply {
			isVisible = priceWithoutDiscount != null
			// The crossed-out text gets no size span. When it is null, the view is hidden and its
			// text cleared.
			text = priceWithoutDiscount?.let { if (currencyFirst) "$currency$it" else "$it$currency" }
		}

		binding.txtPrice.also {
			if (hasTips) {
				it.setTextColor(ThemeAttrUtils.resolveThemeData(context, R.attr.otc_text_positive))
				binding.txtFrom.setTextColor(ThemeAttrUtils.resolveThemeData(context, R.attr.otc_text_positive))
			} else {
				it.setTextColor(ThemeAttrUtils.resolveThemeData(context, R.attr.otc_text_primary))
				binding.txtFrom.setTextColor(ThemeAttrUtils.resolveThemeData(context, R.attr.otc_text_primary))
			}
		}

		// For example, addTipsEnabled true with minPrice true leaves btnPlus disabled.
		binding.btnPlus.isEnabled = addTipsEnabled && !minPrice
		binding.btnMinus.isEnabled = removeTipsEnabled && !minPrice
		binding.txtFrom.isVisible = minPrice
		binding.buttonsContainer.isVisible = editable
		binding.iconHighDemand.apply {
			// A discount takes priority over high demand for the icon. With neither, the icon is
			// hidden and the else branch's 0 sets no image.
			isVisible = (highDemand || priceWithoutDiscount != null) && showStartDrawable
			setImageResource(
				when {
					priceWithoutDiscount != null -> {
						// The promo icon is tinted from the theme, while the high-demand icon has
						// its tint cleared so it keeps its own colors.
						setImageTintList(AppUtils.getColorStateListFromAttr(this@AppPriceView.context, R.attr.otc_default))
						R.drawable.ic_promocode_filled
					}
					highDemand -> {
						setImageTintList(null)
						R.drawable.ic_high_demand
					}
					else -> 0
				}
			)
		}
	}

	/**
	 * Each setter below only stores the lambda in the matching field and invokes nothing.
	 */
	fun setMinusClickListener(listener: () -> Unit) {
		minusClickListener = listener
	}

	fun setNeverShowAddTipsTooltipListener(listener: () -> Unit) {
		neverShowAddTipsTooltipListener = listener
	}

	fun setNeverShowDynamicPriceTooltipListener(listener: () -> Unit) {
		neverShowDynamicPriceTooltipListener = listener
	}

	fun setOnDismissAddTipsTooltipListener(listener: () -> Unit) {
		onDismissAddTipsTooltipListener = listener
	}

	fun setOnDismissDynamicPriceTooltipListener(listener: () -> Unit) {
		onDismissDynamicPriceTooltipListener = listener
	}

	fun setOnDismissPriceDetailsTooltipListener(listener: () -> Unit) {
		onDismissPriceDetailsTooltipListener = listener
	}

	fun setOnShowPriceDetailsTooltipListener(listener: () -> Unit) {
		onShowPriceDetailsTooltipListener = listener
	}

	fun setPlusClickListener(listener: () -> Unit) {
		plusClickListener = listener
	}

	/**
	 * Jumps to the given alpha through the view's property animator with zero duration, instead of
	 * setting alpha directly.
	 */
	fun setButtonsAlpha(alpha: Float) {
		binding.buttonsContainer.animate()
			.alpha(alpha)
			.setDuration(0L)
			.start()
	}

	override fun onDetachedFromWindow() {
		// Tooltips are dismissed before super detaches, and attached is reset so that no new
		// tooltip opens until a layout once reattached.
		dismissTooltips()
		attached = false
		super.onDetachedFromWindow()
	}

	override fun onFinishInflate() {
		super.onFinishInflate()
		// These buttons are wired whatever editable is; editable only controls whether their
		// container is visible.
		binding.btnPlus.setOnClickListener { plusClickListener?.invoke() }
		binding.btnMinus.setOnClickListener { minusClickListener?.invoke() }
		// This runs after XML inflation, or from init for a view built in code. editable is read once
		// here, so later changes neither add nor remove this click listener.
		if (editable) setOnClickListener { onShowPriceDetailsTooltipListener?.invoke() }
	}

	/**
	 * Any later property change runs updateDisplay, which reapplies the hasTips or primary color
	 * over this one.
	 */
	fun setTextColor(color: Int) {
		binding.txtPrice.setTextColor(color)
		binding.txtFrom.setTextColor(color)
	}
}
