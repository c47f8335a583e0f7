/*
 * This horizontal row is built in code: a time icon, a text that takes the spare width, and a
 * warning icon that starts hidden. setTime fills the icon and text from an OrderTime and shows or
 * hides the warning, and bindTime is the same call.
 */
package ua.com.soltetec.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.ui.util.ThemeAttrUtils
import ua.com.soltetec.client.R
import ua.com.soltetec.models.order.OrderTime

/**
 * Order time row: the time's icon and label, and a warning icon while the city's time zone differs
 * from the phone's; a click on the warning calls the listener of setTimeZoneAlertListeners.
 */
class AppTimeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs, 0) {

    private val imgTime = AppCompatImageView(context)
    private val txtTime = AppCompatTextView(context)
    private val imgTzAlert = AppCompatImageView(context)

    private val colorTextPrimary: Int = ThemeAttrUtils.resolveThemeData(context, R.attr.otc_text_primary)
    private val disabledColor: Int = ThemeAttrUtils.resolveThemeData(context, R.attr.otc_text_disabled)
    private val inactiveColor: Int = ThemeAttrUtils.resolveThemeData(context, R.attr.otc_text_inactive)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(imgTime)
        // Width 0 with weight 1 gives the text all space the two icons leave, so the warning icon
        // stays at the row's end.
        addView(txtTime, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        imgTzAlert.setImageResource(R.drawable.ic_exclamation_colored)
        imgTzAlert.visibility = GONE
        addView(imgTzAlert)
        txtTime.setTextColor(colorTextPrimary)
    }

    fun setTime(time: OrderTime, showTzOffsetAlarm: Boolean) {
        imgTime.setImageResource(time.type.imgResId)
        txtTime.text = time.format().format(context)
        // The warning follows the flag as given; this view does no time-zone check itself.
        imgTzAlert.visibility = if (showTzOffsetAlarm) VISIBLE else GONE
    }

    fun bindTime(time: OrderTime, showTzOffsetAlarm: Boolean) = setTime(time, showTzOffsetAlarm)

    fun setTimeZoneAlertListeners(listener: () -> Unit) {
        imgTzAlert.setOnClickListener { listener() }
    }

    /**
     * ViewGroup.setEnabled does not pass the state to children, so only the text colour marks a
     * disabled row.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        txtTime.setTextColor(if (enabled) colorTextPrimary else disabledColor)
    }

    /**
     * setEnabled and setInactive both set the same text colour, so whichever runs last wins. For
     * example, setInactive(false) paints a disabled row primary again.
     */
    fun setInactive(inactive: Boolean) {
        txtTime.setTextColor(if (inactive) inactiveColor else colorTextPrimary)
    }
}
