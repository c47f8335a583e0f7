package ua.com.soltetec.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import app.ui.util.ThemeAttrUtils
import ua.com.soltetec.client.R
import ua.com.soltetec.models.order.OrderTime

/**
 * The order time row: the time type's icon, the time's label and, when the city's time zone
 * differs from the phone's, an alert icon that reports its taps to the time zone listener.
 */
class AppTimeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs, 0) {

    private val icon = AppCompatImageView(context)
    private val label = AppCompatTextView(context)
    private val timeZoneAlert = AppCompatImageView(context)

    private var timeZoneAlertListener: (() -> Unit)? = null
    private var inactive = false

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val padding = (16 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        addView(icon)
        addView(label, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f).apply { marginStart = padding })
        addView(timeZoneAlert)
        timeZoneAlert.setImageResource(R.drawable.ic_exclamation_colored)
        timeZoneAlert.isVisible = false
        timeZoneAlert.setOnClickListener { timeZoneAlertListener?.invoke() }
        updateColors()
    }

    /** Shows [time]; the time zone alert shows only with [showTzOffsetAlarm]. */
    fun setTime(time: OrderTime, showTzOffsetAlarm: Boolean) {
        icon.setImageResource(time.type.imgResId)
        label.text = time.format().format(context)
        timeZoneAlert.isVisible = showTzOffsetAlarm
    }

    fun setTimeZoneAlertListeners(listener: () -> Unit) {
        timeZoneAlertListener = listener
    }

    /** An inactive row keeps its content but is drawn in the disabled colour. */
    fun setInactive(inactive: Boolean) {
        this.inactive = inactive
        updateColors()
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        updateColors()
    }

    private fun updateColors() {
        val color = ThemeAttrUtils.resolveThemeData(
            context,
            if (isEnabled && !inactive) R.attr.otc_text_primary else R.attr.otc_text_disabled
        )
        label.setTextColor(color)
        icon.setColorFilter(ThemeAttrUtils.resolveThemeData(context, R.attr.otc_icon_label))
    }
}
