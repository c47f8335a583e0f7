package ua.com.soltetec.ui.view.chat

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import app.ui.util.ThemeAttrUtils
import ua.com.soltetec.client.R

/**
 * Row of the accepted order's card that opens the chat with the driver: an icon, the title and
 * the count of unread messages, hidden at zero.
 */
class ChatListItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val unreadCount = AppCompatTextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val padding = (16 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        background = ThemeAttrUtils.resolveThemeDrawable(context, R.attr.clickableBackground)
        addView(AppCompatImageView(context).apply {
            setImageResource(R.drawable.ic_chat)
            setColorFilter(ThemeAttrUtils.resolveThemeData(context, R.attr.otc_text_primary))
        })
        addView(AppCompatTextView(context).apply {
            setText(R.string.ui_order_chat_with_driver)
            setTextColor(ThemeAttrUtils.resolveThemeData(context, R.attr.otc_text_primary))
            setPadding(padding, 0, padding, 0)
        }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        unreadCount.setTextColor(ThemeAttrUtils.resolveThemeData(context, R.attr.otc_text_error))
        unreadCount.isVisible = false
        addView(unreadCount)
    }

    /** Shows [count] unread messages; zero or less hides the count. */
    fun setUnreadCount(count: Int) {
        unreadCount.text = count.toString()
        unreadCount.isVisible = count > 0
    }
}
