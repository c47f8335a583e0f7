/*
 * Holds the single text row that shows a PoweredByItem in SearchResultsAdapter.
 */
package placesearch

import app.binding.SimpleItemBinding
import app.widgets.BindingViewHolder

internal class PlaceItemHolder(binding: SimpleItemBinding) : BindingViewHolder(binding)
