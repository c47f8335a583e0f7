/*
 * Row holder for TagAdapter that keeps the tag buttons' binding and a link back to the adapter,
 * which onBindViewHolder uses to reach the CheckView.
 */
package app.check

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.binding.ContainerBinding

class TagViewHolder(val adapter: TagAdapter, context: Context, val itemBinding: ContainerBinding): RecyclerView.ViewHolder(itemBinding.container) {
    companion object {
        const val viewType = 0
    }
}
