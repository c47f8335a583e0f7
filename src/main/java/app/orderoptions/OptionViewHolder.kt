/*
 * Keeps a row's CheckInfoBinding and owning adapter; the binding's linear layout is the item view.
 */
package app.orderoptions

import androidx.recyclerview.widget.RecyclerView
import app.binding.CheckInfoBinding

class OptionViewHolder(
    val adapter: OptionsAdapter,
    val binding: CheckInfoBinding
) : RecyclerView.ViewHolder(binding.asLinearLayout())
