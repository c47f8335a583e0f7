package app.helpdesk.chat

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import ua.com.soltetec.models.helpdesk.Message

internal abstract class BindingViewHolder(itemBinding: ViewBinding) :
    RecyclerView.ViewHolder(itemBinding.root) {
    val binding: ViewBinding = itemBinding

    /**
     * Receives a label and its messages; either one may be null.
     */
    abstract fun bind(pair: Pair<String?, List<Message>?>)
}
