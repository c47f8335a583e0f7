/*
 * Holds the show-more row; it inflates its layout without attaching and keeps the adapter so a
 * click reaches searchView.onShowMoreClick.
 */
package placesearch

import android.view.ViewGroup
import binding.ListItemShowMoreBinding
import app.services2.inflater
import app.widgets.BindingViewHolder

internal class ShowMoreViewHolder(val adapter: SearchResultsAdapter, parent: ViewGroup) :
    BindingViewHolder(ListItemShowMoreBinding.inflate(parent.inflater, parent, false))
