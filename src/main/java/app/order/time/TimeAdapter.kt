/*
 * Shows a list of time options in a RecyclerView, each item a Triple of icon resource, title
 * arguments and an enabled flag. onCreateViewHolder inflates a SelectableItemBinding row into a
 * TimeViewHolder; onBindViewHolder styles the row as selected, unselected or disabled and wires
 * its click. Clicks on enabled rows reach OrderTimeView through ValueClickListener with the row
 * position. Assigning items or selectedIndex triggers no redraw in this class.
 */
package app.order.time

import android.content.Context
import android.graphics.PorterDuff
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.SelectableItemBinding
import app.ui.util.ThemeAttrUtils
import app.services2.inflater
import app.ui.listener.ValueClickListener
import app.session2.StringArgs
import ua.com.soltetec.client.R
import ua.com.soltetec.components.orders.create.time.OrderTimeView

class TimeAdapter(val view: OrderTimeView, val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Position of the highlighted row, compared with each bound position; a value outside the
     * items range highlights nothing, and a disabled row at this index still gets the disabled
     * style.
     */
    var selectedIndex: Int = 0
    /**
     * first is a drawable resource for the left icon, second is formatted with the context into
     * the title, third enables the row.
     */
    var items: List<Triple<Int, StringArgs, Boolean>> = emptyList()

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as TimeViewHolder
        val item = items[position]
        val icon = item.first
        val title = item.second
        val enabled = item.third
        // Every holder is built with this adapter, so this is the same context passed to the
        // constructor.
        val context = viewHolder.adapter.context
        viewHolder.binding.title.text = title.format(context)
        val leftView = viewHolder.binding.leftView as AppCompatImageView
        leftView.setImageResource(icon)
        val selected = selectedIndex == position
        val title1 = viewHolder.binding.title
        val badge = viewHolder.binding.badge as AppCompatImageView
        val container = viewHolder.binding.container as RelativeLayout
        // Disabled overrides selection. Each of the three branches sets badge, background, text
        // color, font and icon tint, so a recycled holder carries nothing over from the row it
        // showed before.
        if (enabled) {
            if (selected) {
                badge.visibility = View.VISIBLE
                container.background = ThemeAttrUtils.resolveThemeDrawable(context, R.attr.selectableBackground)
                title1.setTextColor(ThemeAttrUtils.resolveThemeData(context, R.attr.otc_text_active))
                title1.typeface = ResourcesCompat.getFont(context, R.font.ibmplexsans_semibold)
                leftView.setColorFilter(
                    ThemeAttrUtils.resolveThemeData(context, R.attr.otc_primary),
                    PorterDuff.Mode.SRC_IN
                )
            } else {
                badge.visibility = View.GONE
                container.background = ThemeAttrUtils.resolveThemeDrawable(context, R.attr.clickableBackground)
                title1.typeface = ResourcesCompat.getFont(context, R.font.ibmplexsans_text)
                title1.setTextColor(ThemeAttrUtils.resolveThemeData(context, R.attr.otc_text_primary))
                leftView.setColorFilter(
                    ThemeAttrUtils.resolveThemeData(context, R.attr.otc_icon_label),
                    PorterDuff.Mode.SRC_IN
                )
            }
        } else {
            badge.visibility = View.GONE
            container.setBackgroundColor(ThemeAttrUtils.resolveThemeData(context, R.attr.otc_foreground))
            title1.setTextColor(ThemeAttrUtils.resolveThemeData(context, R.attr.otc_text_disabled))
            title1.typeface = ResourcesCompat.getFont(context, R.font.ibmplexsans_semibold)
            leftView.setColorFilter(
                ThemeAttrUtils.resolveThemeData(context, R.attr.otc_text_disabled),
                PorterDuff.Mode.SRC_IN
            )
        }
        // Only enabled rows get a new listener, and disabled rows have it cleared. It carries the
        // bound position to view.
        if (enabled) container.setOnClickListener(
            ValueClickListener(
                view,
                position,
                2
            )
        ) else {
            container.setOnClickListener(null)
            // Setting a listener makes the view clickable and clearing it does not undo that, so
            // clickable is reset by hand; the next enabled bind makes it clickable again.
            container.isClickable = false
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = SelectableItemBinding.inflate(parent.inflater, parent)
        return TimeViewHolder(this, binding)
    }
}
