/*
 * Holds one passenger row's binding together with its adapter and context, so binding code can
 * reach the view and swipe state.
 */
package ixdalin

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.binding.PassengerItemBinding

class PassengerViewHolder(
    val adapter: PassengerAdapter,
    val context: Context,
    val itemBinding: PassengerItemBinding,
) : RecyclerView.ViewHolder(itemBinding.root) {

    companion object {

        @JvmField
        val defaultFlags: Int = 0
    }
}
