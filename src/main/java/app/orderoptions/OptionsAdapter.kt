/*
 * Shows the options list as RecyclerView rows inflated from one layout. onBindViewHolder styles
 * every part of a row from three cases checked in order: selected, else available, else neither,
 * so a selected option keeps selected styling even when unavailable. Clicks on the row and on the
 * info button go to the order options view through OptionsSelectListener, built with the option
 * and a different number for each.
 */
package app.orderoptions

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.ViewGroup
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.binding.CheckInfoBinding
import app.services2.inflater
import app.ui.util.ThemeAttrUtils
import ua.com.soltetec.client.R
import ua.com.soltetec.components.orders.create.orderoptions.OrderOptionsView

class OptionsAdapter(
    val orderOptionsView: OrderOptionsView,
    val context: Context
) : RecyclerView.Adapter<OptionViewHolder>() {

    /**
     * Assigning a new list only shows after a notify call on the adapter.
     */
    var options: List<OrderOption> = emptyList()

    override fun getItemCount(): Int = options.size

    override fun onBindViewHolder(holder: OptionViewHolder, pos: Int) {
        val option = options[pos]
        val binding = holder.binding

        binding.imageIcon.setImageResource(option.iconRes)
        binding.headerText.text = option.name

        // The info button appears only when the option has extra description content.
        if (option.additionalDescription.hasContent()) {
            binding.infoBtn.visibility = View.VISIBLE
            binding.infoBtn.setIconColor(
                when {
                    // Selected options use otc_text_active here and in each text color below,
                    // while the neither case uses otc_text_inactive here but otc_text_disabled for
                    // the texts.
                    option.isSelected -> ThemeAttrUtils.resolveThemeData(holder.adapter.context, R.attr.otc_text_active)
                    option.isAvailable -> ThemeAttrUtils.resolveThemeData(holder.adapter.context, R.attr.otc_text_primary)
                    else -> ThemeAttrUtils.resolveThemeData(holder.adapter.context, R.attr.otc_text_inactive)
                }
            )
            binding.infoBtn.setOnClickListener(
                OptionsSelectListener(holder.adapter.orderOptionsView, option, 0)
            )
        } else {
            binding.infoBtn.visibility = View.GONE
        }

        // Unavailable options show a fixed string in place of their formatted description.
        binding.infoButton.text =
            if (option.isAvailable) option.description.format(holder.itemView.getContext()) else holder.adapter.context.getString(R.string.option_not_available_for_this_driver)

        binding.imgCheck.isVisible = option.isSelected

        binding.headerText.setTextColor(
            when {
                option.isSelected -> ThemeAttrUtils.resolveThemeData(holder.adapter.context, R.attr.otc_text_active)
                option.isAvailable -> ThemeAttrUtils.resolveThemeData(holder.adapter.context, R.attr.otc_text_primary)
                else -> ThemeAttrUtils.resolveThemeData(holder.adapter.context, R.attr.otc_text_disabled)
            }
        )
        binding.headerText.typeface = if (option.isSelected)
            ResourcesCompat.getFont(
                holder.adapter.context,
                R.font.ibmplexsans_semibold
            )
        else
            ResourcesCompat.getFont(
                holder.adapter.context,
                R.font.ibmplexsans_text
            )

        binding.infoButton.setTextColor(
            when {
                option.isSelected -> ThemeAttrUtils.resolveThemeData(holder.adapter.context, R.attr.otc_text_active)
                option.isAvailable -> ThemeAttrUtils.resolveThemeData(holder.adapter.context, R.attr.otc_text_secondary)
                else -> ThemeAttrUtils.resolveThemeData(holder.adapter.context, R.attr.otc_text_disabled)
            }
        )
        // SRC_ATOP tints only the icon's drawn pixels, keeping its transparent areas.
        binding.imageIcon.setColorFilter(
            if (option.isSelected)
                ThemeAttrUtils.resolveThemeData(holder.adapter.context, R.attr.otc_primary)
            else
                ThemeAttrUtils.resolveThemeData(holder.adapter.context, R.attr.otc_icon_label),
            PorterDuff.Mode.SRC_ATOP
        )

        // Unavailable rows get no background, so pressing them shows no feedback.
        binding.asLinearLayout().background = when {
            option.isSelected -> ThemeAttrUtils.resolveThemeDrawable(holder.adapter.context, R.attr.selectableBackground)
            option.isAvailable -> ThemeAttrUtils.resolveThemeDrawable(holder.adapter.context, R.attr.clickableBackground)
            else -> null
        }

        // A transparent ripple hides press feedback on the info button for unavailable options.
        binding.infoBtn.setRippleColor(when {
            option.isSelected -> ThemeAttrUtils.resolveThemeData(holder.adapter.context, R.attr.otc_background_active_pressed)
            option.isAvailable -> ThemeAttrUtils.resolveThemeData(holder.adapter.context, R.attr.otc_foreground_pressed)
            else -> Color.TRANSPARENT
        })

        // Holders are recycled, so clearing the listener keeps a row once bound to an available
        // option from still firing for an unavailable one.
        if (option.isAvailable) {
            binding.asLinearLayout().setOnClickListener(
                OptionsSelectListener(holder.adapter.orderOptionsView, option, 1)
            )
        } else {
            binding.asLinearLayout().setOnClickListener(null)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        val binding = CheckInfoBinding.bind(
            parent.inflater.inflate(
                R.layout.listitem_selectable_twolines, parent,
                false
            )
        )

        return OptionViewHolder(this, binding)
    }
}
