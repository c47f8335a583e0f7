/*
 * Keeps the inflated row binding on the holder so the adapter can reach its title, badge and flag
 * views; the row's container serves as the item view.
 */
package cities

import android.content.Context
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import app.binding.SelectableItemBinding

internal class CityViewHolder(context: Context, itemBinding: SelectableItemBinding) : RecyclerView.ViewHolder(itemBinding.container as RelativeLayout) {
    val binding: SelectableItemBinding = itemBinding
}
