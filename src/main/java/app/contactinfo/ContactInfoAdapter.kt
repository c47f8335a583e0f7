/*
 * Shows ContactInfo history entries as swipeable RecyclerView rows and sends taps back to
 * ContactInfoView. Each bind picks one of three row layouts from the entry's passenger. It greys
 * out and disables passengers whose phone country differs from the adapter's country, and it wires
 * the delete button. One SwipeStateHolder is shared by every holder and tracks swipe state per
 * entry key. Callers set items and country, and the adapter reads both on every bind.
 */
package app.contactinfo

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.PassengerItemBinding
import app.constants.DefaultCountry
import app.services2.inflater
import app.swipe.SwipeStateHolder
import app.ui.util.ThemeAttrUtils
import ua.com.soltetec.client.R
import ua.com.soltetec.components.orders.create.contactinfo.ContactInfoView
import ua.com.soltetec.countrydata.Country
import ua.com.soltetec.models.Passenger
import ua.com.soltetec.models.order.delivery.ContactInfo

internal class ContactInfoAdapter(
        val view: ContactInfoView,
        val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: List<ContactInfo> = ArrayList()
    /**
     * Each passenger's phone country code is compared with this value at bind time.
     */
    var country: Country = DefaultCountry.ukraine
    /**
     * A single instance is shared by all holders, so swipe state lives here rather than in a
     * ViewHolder.
     */
    val swipeHelper = SwipeStateHolder()

    private fun swipeKey(item: ContactInfo): String =
            item.passenger?.toString() ?: item.toString()

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ContactViewHolder

        val adapter = holder.adapter
        val view = adapter.view
        val item = items[position]

        val binding = holder.binding
        // With no passenger, the row shows the entry's comment on one line with the comment icon.
        // Both containers get an explicit visibility because recycled holders keep the previous
        // row's state.
        item.passenger?: item.run {
            binding.phoneOneLineView.text = comment
            binding.oneLineContainer.visibility = View.VISIBLE
            binding.twoLinesContainer.visibility = View.INVISIBLE
            binding.oneLineIcon.setImageResource(R.drawable.ic_comment)
        }

        // A passenger with a name uses the two-line layout with the name and full number. A
        // passenger without a name falls through to a one-line phone row with the phone icon.
        item.passenger?.takeIf(Passenger::hasName)?.also {
            binding.phoneView.text = it.phone.fullNumber()
            binding.nameView.text = it.name
            binding.oneLineContainer.visibility = View.INVISIBLE
            binding.twoLinesContainer.visibility = View.VISIBLE
            binding.oneLineIcon.setImageResource(R.drawable.ic_person_small)
        }?: item.passenger?.also {
            binding.phoneOneLineView.text = it.phone.fullNumber()
            binding.oneLineContainer.visibility = View.VISIBLE
            binding.twoLinesContainer.visibility = View.INVISIBLE
            binding.oneLineIcon.setImageResource(R.drawable.ic_phone)
        }

        when {
            // The `== true` sends passenger-less entries to the clickable branch. Example: with
            // the adapter country set to DefaultCountry.ukraine, a passenger whose phone has a
            // different country code gets the disabled background and no click listener.
            item.passenger?.let { it.phone.country.code != adapter.country.code } == true -> {
                binding.itemContainer.setBackgroundResource(
                        ThemeAttrUtils.resolveThemeDataValue(
                                R.attr.otc_background_disabled, holder.context
                        )
                )
                // The listener is cleared because a recycled holder may still carry a click
                // handler from an enabled row.
                binding.itemContainer.setOnClickListener(null)
            }
            else -> {
                val background = ThemeAttrUtils.resolveThemeDataValue(
                        R.attr.clickableBackground, holder.context
                )
                binding.itemContainer.setBackgroundResource(background)
                binding.itemContainer.setOnClickListener {
                    view.selectContactInfoFromHistory(item)
                }
            }
        }

        // Closes this row's swipe layout under the same key used when binding, before the view is
        // asked to delete the entry.
        binding.deleteButton.setOnClickListener {
            adapter.swipeHelper.closeLayout(swipeKey(item))
            view.deleteInfoFromHistory(item)
        }

        // Swipe state is keyed by passenger.toString(). Entries without a passenger are keyed by
        // the entry itself.
        adapter.swipeHelper.bind(binding.swipeLayout, swipeKey(item))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // This is set on every holder creation, so the flag is in place before any bind reaches
        // swipeHelper.
        swipeHelper.openOnlyOne = true
        return PassengerItemBinding.inflate(parent.inflater, parent)
                .let { ContactViewHolder(this, context, it) }
    }

}
