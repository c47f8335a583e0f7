/*
 * Holds one Place row; it inflates its layout into parent without attaching and keeps the adapter
 * so binding can reach searchView.
 */
package placesearch

import android.view.ViewGroup
import app.binding.ListItemSearchBinding
import app.services2.inflater
import app.widgets.BindingViewHolder

internal class PlaceViewHolder(val adapter: SearchResultsAdapter, parent: ViewGroup) :
    BindingViewHolder(ListItemSearchBinding.inflate(parent.inflater, parent, false))
