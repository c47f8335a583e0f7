/*
 * Row holder that keeps the item binding so the adapter can reach its place view.
 */
package orders.placeseditor

import androidx.recyclerview.widget.RecyclerView
import app.binding.EditPlaceItemBinding

class PlaceViewHolder(val adapter: PlacesAdapter, val itemBinding: EditPlaceItemBinding) : RecyclerView.ViewHolder(itemBinding.asLinearLayout()) {
}
