/*
 * Shows a mixed list of headers, attribution text, places and show-more rows in a RecyclerView.
 * Each item's class picks a SearchViewType, and that type's ordinal is the view type.
 * onCreateViewHolder turns the ordinal back into a holder class, and onBindViewHolder uses the
 * holder class to decide how to cast the item. Clicks on places and on show-more rows go to
 * searchView.
 */
package placesearch

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ListItemSearchBinding
import binding.ListItemShowMoreBinding
import app.binding.SimpleItemBinding
import app.binding.TextOnlyBinding
import app.services2.inflater
import app.widgets.BindingViewHolder
import ua.com.soltetec.components.search.PlaceSearchView
import ua.com.soltetec.models.places.Place

internal class SearchResultsAdapter(val searchView: PlaceSearchView) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Entries must be HeaderItem, PoweredByItem, Place or ShowMoreEvent. Any other type throws in
     * getItemViewType.
     */
    var items = emptyList<Any>()

    /**
     * Replacing items does not notify the RecyclerView by itself.
     */
    override fun getItemCount() = items.size

    /**
     * Example: for [HeaderItem, Place], position 0 gets HEADER.ordinal and position 1 gets
     * SEARCH_RESULT.ordinal.
     */
    override fun getItemViewType(position: Int) =
        when (items[position]) {
            is HeaderItem -> SearchViewType.HEADER.ordinal
            is PoweredByItem -> SearchViewType.POWERED_BY.ordinal
            is Place -> SearchViewType.SEARCH_RESULT.ordinal
            is ShowMoreEvent -> SearchViewType.SHOW_MORE.ordinal
        else -> throw RuntimeException("Not supported content type ${items[position]::class}")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as BindingViewHolder
        // Each item cast below holds only while each view type maps to exactly one holder class in
        // onCreateViewHolder.
        when(holder) {
            is PlaceSearchViewHolder -> (holder.binding as TextOnlyBinding).text.text = (items[position] as HeaderItem).title
            is PlaceItemHolder -> (holder.binding as SimpleItemBinding).textView.text = (items[position] as PoweredByItem).text
            is PlaceViewHolder -> {

                val item = items[position] as Place
                val searchView = holder.adapter.searchView

                (holder.binding as ListItemSearchBinding).let {
                    it.icPlace.setImageResource(Place.getIconByPlace(item))
                    it.txtPlaceDescription.text = item.address
                    it.txtPlaceName.text = item.addressName.format(searchView.context)

                    // The listener is set again on every bind, so a recycled row reports the item
                    // it now shows.
                    it.root.setOnClickListener { searchView.onPlaceClick(item) }
                                           } }
            is ShowMoreViewHolder -> {
                val item = items[position] as ShowMoreEvent
                val searchView = holder.adapter.searchView
                (holder.binding as ListItemShowMoreBinding).root.setOnClickListener { searchView.onShowMoreClick(item) } }
        }
    }

    /**
     * The when has no else, so a new SearchViewType constant needs its own branch here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = when(SearchViewType.values()[viewType]) {


        SearchViewType.HEADER -> PlaceSearchViewHolder(TextOnlyBinding.inflate(parent.inflater, parent, false))
        SearchViewType.SEARCH_RESULT -> PlaceViewHolder(this@SearchResultsAdapter, parent)
        SearchViewType.POWERED_BY -> PlaceItemHolder(SimpleItemBinding.inflate(parent.inflater, parent, false))
        SearchViewType.SHOW_MORE -> ShowMoreViewHolder(this@SearchResultsAdapter, parent)


    }
}
