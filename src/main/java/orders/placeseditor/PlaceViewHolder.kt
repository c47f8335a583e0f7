package orders.placeseditor

import androidx.recyclerview.widget.RecyclerView
import app.binding.EditPlaceItemBinding
import app.language.selection.ItemTouchViewHolder

/**
 * Holds the row binding; onBindViewHolder reads placeView from it.
 */
class PlaceViewHolder(val adapter: PlacesAdapter, val itemBinding: EditPlaceItemBinding) : RecyclerView.ViewHolder(itemBinding.asLinearLayout()), ItemTouchViewHolder {
}
