package app.helpdesk.chat

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import ua.com.soltetec.models.helpdesk.Message

abstract class BindingViewHolder(itemBinding: ViewBinding) :
    RecyclerView.ViewHolder(itemBinding.root) {
    val binding: ViewBinding = itemBinding

    /**
     * Receives the row's pair of send-error flag and message; null for the placeholder row.
     */
    abstract fun bind(pair: Pair<*, *>?)
}
