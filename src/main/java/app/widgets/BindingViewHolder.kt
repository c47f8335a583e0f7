/*
 * A RecyclerView holder that keeps the passed view binding and uses that binding's root view as
 * its item view.
 */
package app.widgets

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class BindingViewHolder(itemBinding: ViewBinding) :
    RecyclerView.ViewHolder(itemBinding.root) {
    @JvmField
    val binding: ViewBinding = itemBinding
}
