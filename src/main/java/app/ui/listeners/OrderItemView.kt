/*
 * List item view for an order that shows a title, a status text with an icon and a change badge,
 * and restyles itself when selected. The view binding is created lazily through OrderActionRunner,
 * so the first call to any setter builds it. setSelected switches the background, font and text
 * and icon colors between the active and normal theme attributes.
 */
package app.ui.listeners

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PorterDuff
import android.widget.LinearLayout

import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible

import app.binding.OrderItemViewBinding
import app.session2.StringArgs
import app.ui.util.ThemeAttrUtils

import ixdalin.OrderActionRunner

import ua.com.soltetec.client.R
import ua.com.soltetec.models.order.OrderStatus

@SuppressLint("ViewConstructor")
class OrderItemView(context: Context) : LinearLayout(context, null, 0) {
    /**
     * The binding is built only on first access. The cast to OrderItemViewBinding throws if the
     * runner returns any other type.
     */
    private val bindingLazy = lazy { OrderActionRunner(5, context, this).invoke() as OrderItemViewBinding }
    private val binding by bindingLazy

    /**
     * Both branches set all four properties, so repeated calls fully switch the look either way
     * and leave nothing over from the previous state.
     */
    override fun setSelected(isSelected: Boolean) {
        if (isSelected) {
            // 1. Фон
            binding.container.background =
                ThemeAttrUtils.resolveThemeDrawable(context, R.attr.selectableBackground)

            // 2. Шрифт
            binding.titleView.typeface =
                ResourcesCompat.getFont(context, R.font.ibmplexsans_semibold)

            // 3. Цвет текста
            binding.titleView.setTextColor(ThemeAttrUtils.resolveThemeData(context, R.attr.otc_text_active))
            binding.statusText.setTextColor(ThemeAttrUtils.resolveThemeData(context, R.attr.otc_text_active))

            // 4. Цвет иконки
            binding.statusIcon.setColorFilter(
                ThemeAttrUtils.resolveThemeData(context, R.attr.otc_icon_active),
                PorterDuff.Mode.SRC_ATOP
            )
        } else {
            // 1. Фон
            binding.container.background =
                ThemeAttrUtils.resolveThemeDrawable(context, R.attr.clickableBackground)

            // 2. Шрифт
            binding.titleView.typeface =
                ResourcesCompat.getFont(context, R.font.ibmplexsans_text)

            // 3. Цвет текста
            binding.titleView.setTextColor(ThemeAttrUtils.resolveThemeData(context, R.attr.otc_text_primary))
            // In the normal state the status text uses the secondary color, while the title uses
            // the primary one.
            binding.statusText.setTextColor(ThemeAttrUtils.resolveThemeData(context, R.attr.otc_text_secondary))

            // 4. Цвет иконки
            binding.statusIcon.setColorFilter(
                ThemeAttrUtils.resolveThemeData(context, R.attr.otc_text_primary),
                PorterDuff.Mode.SRC_ATOP
            )
        }
    }

    fun setStatus(status: OrderStatus) {
        binding.statusText.setText(status.statusTextResId)
        binding.statusIcon.setImageResource(status.statusImageResId)
    }

    /**
     * When hasContent() is false, the title falls back to the fixed around-town string instead of
     * showing the formatted address.
     */
    fun setTitle(address: StringArgs) {
        binding.titleView.text =
            if (address.hasContent()) {
                address.format(context)
            } else {
                resources.getString(R.string.ui_myTrips_aroundTown)
            }
    }

    fun setOrderChangedBadgeVisibility(isChanged: Boolean) {
        binding.ordersChangedBadge.isVisible = isChanged
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
