/*
 * Shows one menu row with an icon, a header text and a count badge, using a lazily created
 * MenuItemBinding. bindItem takes theme attribute ids for its colours and resolves them against
 * the view's context. setItemFromResource is the shorthand that uses the label icon colour and the
 * primary text colour.
 */
package ua.com.soltetec.components.menu.sub

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import app.binding.MenuItemBinding
import app.ui.util.resolveThemeData
import ua.com.soltetec.client.R

class MenuItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private val binding by lazy { MenuItemBinding.bind(this) }

    fun setBadge(badgeNum: Int) {
        // The text is always set, but the badge is shown only for counts above zero: 3 shows "3",
        // while 0 or -1 hides it.
        binding.badge.setText(badgeNum.toString())
        binding.badge.visibility = if (badgeNum > 0) View.VISIBLE else View.GONE
    }

    fun bindItem(iconRes: Int, header: String, iconColor: Int?, textColor: Int) {
        binding.iconImage.setImageResource(iconRes)
        // A null colour removes any earlier tint, so the drawable keeps its own colours.
        if (iconColor == null) {
            binding.iconImage.clearColorFilter()
        } else {
            binding.iconImage.setColorFilter(
                context.resolveThemeData(iconColor),
                PorterDuff.Mode.SRC_IN
            )
        }

        binding.headerText.text = header
        binding.headerText.setTextColor(context.resolveThemeData(textColor))
    }

    /**
     * A menu entry with the label icon colour and the primary text colour.
     */
    fun setItemFromResource(iconRes: Int, headerRes: Int) {
        bindItem(
            iconRes = iconRes,
            header = context.getString(headerRes),
            iconColor = R.attr.otc_icon_label,
            textColor = R.attr.otc_text_primary
        )
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
