/*
 * Holds the text row that shows a HeaderItem title in SearchResultsAdapter.
 */
package placesearch

import app.binding.TextOnlyBinding
import app.widgets.BindingViewHolder

internal class PlaceSearchViewHolder(binding: TextOnlyBinding) : BindingViewHolder(binding)
