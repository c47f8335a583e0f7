/*
 * Renders a list of cities as selectable rows, each showing a flag and a name, and highlights the
 * row whose city id equals selectedId. onCreateViewHolder inflates each row's binding into a
 * CityViewHolder, and onBindViewHolder fills and styles it. A click stores that row's city id in
 * selectedId and calls onBack on the owning view.
 */
package cities

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import app.binding.SelectableItemBinding
import app.ui.util.ThemeAttrUtils

import ua.com.soltetec.client.R
import ua.com.soltetec.components.menu.settings.cityselector.CitySelectorView

internal class CityAdapter(private val view: CitySelectorView, private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The adapter issues no change notifications itself, so whoever assigns this list or
     * selectedId also has to refresh the RecyclerView.
     */
    var cities: List<CityVM> = listOf()
    /**
     * Starts at 0, so no row is highlighted until it is set, unless a city has id 0.
     */
    var selectedId: Int = 0

    override fun getItemCount(): Int {
        return cities.size
    }

    @SuppressLint("DiscouragedApi")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only ever returns CityViewHolder, so this cast holds for holders
        // created by this adapter.
        holder as CityViewHolder
        val item = cities[position]
        val country = item.name
        val binding = holder.binding
        binding.title.text = country
        // Looks up a drawable by name, e.g. country code "UA" gives "drawable/flag_ua";
        // getIdentifier returns 0 when no such drawable exists.
        var resId = context.resources.getIdentifier("drawable/flag_" + item.countryCode.lowercase(), null, context.packageName)
        if (resId == 0) {
            resId = R.drawable.flag_unknown
        }
        (binding.leftView as AppCompatImageView).setImageResource(resId)

        // Both branches set the badge, background, text color and typeface, because a recycled
        // holder keeps whatever styling its previous row had.
        val selected = selectedId == cities[holder.adapterPosition].cityId
        val holderTitle = binding.title
        val holderBadge = binding.badge as AppCompatImageView
        val holderContainer = binding.container as RelativeLayout
        if (selected) {
            holderBadge.visibility = View.VISIBLE
            holderContainer.background = ThemeAttrUtils.resolveThemeDrawable(holder.itemView.context, R.attr.selectableBackground)
            holderTitle.setTextColor(ThemeAttrUtils.resolveThemeData(holder.itemView.context, R.attr.otc_text_active))
            holderTitle.typeface = ResourcesCompat.getFont(holder.itemView.context, R.font.ibmplexsans_semibold)
        } else {
            holderBadge.visibility = View.GONE
            holderContainer.background = ThemeAttrUtils.resolveThemeDrawable(holder.itemView.context, R.attr.clickableBackground)
            holderTitle.setTextColor(ThemeAttrUtils.resolveThemeData(holder.itemView.context, R.attr.otc_text_primary))
            holderTitle.typeface = ResourcesCompat.getFont(holder.itemView.context, R.font.ibmplexsans_text)
        }
        // The click selects the city at the position captured at bind time and completes the
        // selection the way back does.
        holderContainer.setOnClickListener {
            selectedId = cities[position].cityId
            view.onBack()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = SelectableItemBinding.inflate(LayoutInflater.from(parent.context), parent)
        // The holder's itemView is the binding's container, the same RelativeLayout that gets the
        // click listener.
        return CityViewHolder(context, binding)
    }
}
