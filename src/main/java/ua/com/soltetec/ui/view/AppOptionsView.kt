/*
 * Inflates an order-options row that shows a count badge and, on click, a tooltip listing the
 * chosen option names. The badge number comes from the options list when it has entries, and
 * otherwise from a separate count; it is recomputed whenever either is set. Tooltips depend on
 * canShowTooltip, which is read from the rowIcon styleable at construction and can be changed
 * later. One shared listener, attached in onFinishInflate or setCanShowTooltip, checks that flag
 * on every click. The current tooltip is held in an OptionsDisposable, which is disposed before a
 * new tooltip is shown and when the view is detached.
 */
package ua.com.soltetec.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.LinearLayout
import androidx.core.content.withStyledAttributes
import androidx.core.view.isVisible
import bindings.LayoutOrderOptionsBinding
import disposables.OptionsDisposable
import app.ui.util.ThemeAttrUtils
import tooltip.TooltipBuilder
import ua.com.soltetec.client.R

class AppOptionsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs, 0) {

    private val binding = LayoutOrderOptionsBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    val colorTextPrimary: Int = ThemeAttrUtils.resolveThemeData(context, R.attr.otc_text_primary)
    val disabledColor: Int = ThemeAttrUtils.resolveThemeData(context, R.attr.otc_text_disabled)
    val inactiveColor: Int = ThemeAttrUtils.resolveThemeData(context, R.attr.otc_text_inactive)

    private var options: List<String> = emptyList()
    private var optionsCount = 0
    private var canShowTooltip: Boolean = false

    /**
     * Lazy, so all three targets share one instance. Inside the lambda, this is the
     * AppOptionsView, so the tooltip anchors on the whole row whichever child was clicked.
     */
    internal val showTooltipListener by lazy {
        OnClickListener {
            if (canShowTooltip) showTooltip(this)
        }
    }

    private var disposable: OptionsDisposable? = null

    init {
        // Runs after the property initializers above, so it overwrites the false default. With
        // null attrs or the attribute unset, getBoolean's default leaves tooltips on.
        context.withStyledAttributes(attrs, ua.com.soltetec.client.R.styleable.rowIcon) {
            // First attribute of the styleable; tooltips are enabled unless turned off.
            canShowTooltip = getBoolean(0, true)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // onFinishInflate runs only when the view is inflated from XML. A view built in code gets
        // no tooltip listeners until setCanShowTooltip(true) is called.
        applyTooltipListeners()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        disposable?.dispose()
    }

    /**
     * Listeners are only attached here, never removed, so passing false to setCanShowTooltip
     * leaves earlier ones in place; they show nothing while tooltips are off.
     */
    private fun applyTooltipListeners() {
        if (canShowTooltip) {
            binding.optionsBadgeContainer.setOnClickListener(showTooltipListener)
            binding.optionsIxdaLinIconContainer.setOnClickListener(showTooltipListener)
            this.setOnClickListener(showTooltipListener)
        }
    }

    /**
     * Shows the chosen options, one a line, in a tooltip above [anchor]; detaching the view
     * dismisses it.
     */
    private fun showTooltip(anchor: View) {
        // A badge driven only by setOptionsCount, with an empty list, opens no tooltip.
        if (options.isEmpty()) return
        // Disposing the previous holder first keeps at most one tooltip tracked by this view.
        disposable?.dispose()
        val text = TextView(context).apply {
            text = options.joinToString("\n")
            setTextColor(ThemeAttrUtils.resolveThemeData(context, R.attr.otc_text_primary_inverted))
            // 12 dp converted to pixels, e.g. 24 px at density 2.0.
            val padding = (12 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
        }
        val tooltip = TooltipBuilder(context).apply {
            this.anchor = anchor
            container = text
            backgroundColor = ThemeAttrUtils.resolveThemeData(context, R.attr.otc_background_inverted_alpha_high)
        }.build()
        tooltip.show()
        disposable = OptionsDisposable(tooltip)
    }

    fun setCanShowTooltip(canShow: Boolean) {
        canShowTooltip = canShow
        applyTooltipListeners()
    }

    fun setOptionsBackgroundColor(color: Int) {
        binding.optionsContainer.setBackgroundColor(color)
    }

    fun setCanEdit(edit: Boolean) {
        binding.editText.isVisible = edit
    }

    fun setIconContainerVisible(visible: Boolean) {
        binding.optionsIxdaLinIconContainer.isVisible = visible
    }

    fun setOptions(options: List<String>) {
        this.options = options
        updateBadge()
    }

    fun setOptionsCount(count: Int) {
        this.optionsCount = count
        updateBadge()
    }

    /**
     * The list wins over the count. Options A and B with count 5 show "2"; an empty list with
     * count 5 shows "5"; an empty list with count 0 hides the badge.
     */
    private fun updateBadge() {
        if (options.isNotEmpty()) {
            binding.optionsBadgeContainer.isVisible = options.isNotEmpty()
            binding.badgeOptions.text = options.size.toString()
        } else {
            binding.optionsBadgeContainer.isVisible = optionsCount > 0
            binding.badgeOptions.text = optionsCount.toString()
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.optionsContainer.isEnabled = enabled
        if (enabled) {
            binding.txtOptions.setTextColor(colorTextPrimary)
            binding.txtOptions.setHintTextColor(colorTextPrimary)
        } else {
            binding.txtOptions.setTextColor(disabledColor)
            binding.txtOptions.setHintTextColor(disabledColor)
        }
    }

    fun setInactive(inactive: Boolean) {
        // Assigning isEnabled calls the setEnabled override, which applies the disabled or primary
        // color. The branch below runs afterwards, so with inactive true, inactiveColor replaces
        // disabledColor.
        this.isEnabled = !inactive
        if (inactive) {
            binding.txtOptions.setTextColor(inactiveColor)
            binding.txtOptions.setHintTextColor(inactiveColor)
        } else {
            binding.txtOptions.setTextColor(colorTextPrimary)
            binding.txtOptions.setHintTextColor(colorTextPrimary)
        }
    }
}
