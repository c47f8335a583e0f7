/*
 * Shows the passenger list as RecyclerView rows. Each row shows the name and phone on two lines,
 * or the phone alone when there is no name. Taps on a row post FromHistoryAction and taps on
 * delete post DeleteFromHistoryAction to the view's action channel. Swipe state for each row is
 * kept in a shared SwipeStateHolder.
 */
package ixdalin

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
import ua.com.soltetec.components.orders.create.orderoptions.ixdalin.IxdaLinView
import ua.com.soltetec.countrydata.Country
import ua.com.soltetec.models.Passenger

class PassengerAdapter(
    val view: IxdaLinView,
    val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The list is replaced from outside; rows are read from it by position.
     */
    var passengers: List<Passenger> = ArrayList()
    private val currentCountry: Country = DefaultCountry.ukraine
    private val swipeStates = SwipeStateHolder()

    override fun getItemCount() = passengers.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns PassengerViewHolder.
        holder as PassengerViewHolder

        val passenger = passengers[position]

        holder.run {
            if (passenger.hasName()) {
                itemBinding.phoneView.text = passenger.phone.fullNumber()
                itemBinding.nameView.text = passenger.name
                // INVISIBLE rather than GONE keeps the hidden container taking up layout space.
                itemBinding.oneLineContainer.visibility = View.INVISIBLE
                itemBinding.twoLinesContainer.visibility = View.VISIBLE
            } else {
                itemBinding.phoneOneLineView.text = passenger.phone.fullNumber()
                itemBinding.oneLineContainer.visibility = View.VISIBLE
                itemBinding.twoLinesContainer.visibility = View.INVISIBLE
            }

            itemBinding.itemContainer.setBackgroundResource(
                ThemeAttrUtils.resolveThemeDataValue(R.attr.clickableBackground, holder.context)
            )

            // Listeners are set again on every bind, so a recycled row always sends the passenger
            // it currently shows.
            itemBinding.itemContainer.setOnClickListener {
                adapter.view.chanViewAction.update { FromHistoryAction(passenger) }
            }

            itemBinding.deleteButton.setOnClickListener {
                adapter.view.chanViewAction.update { DeleteFromHistoryAction(passenger) }
            }

            // Swipe state is keyed by the passenger's string form, not by row position.
            adapter.swipeStates.bind(itemBinding.swipeLayout, passenger.toString())
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The flag is set here so it is in place before any row is bound.
        swipeStates.openOnlyOne = true
        val inflater = parent.inflater
        return PassengerViewHolder(
            this,
            context,
            PassengerItemBinding.inflate(inflater, parent)
        )
    }
}
