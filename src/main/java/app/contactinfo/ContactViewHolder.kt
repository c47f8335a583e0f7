/*
 * Keeps one row's binding together with the adapter and context, which onBindViewHolder reads back
 * from the holder.
 */
package app.contactinfo

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.binding.PassengerItemBinding

internal class ContactViewHolder(
        val adapter: ContactInfoAdapter,
        val context: Context,
        val binding: PassengerItemBinding
): RecyclerView.ViewHolder(binding.root) {

    companion object {
        const val DEFAULT_VIEW_TYPE = 0
    }

}
