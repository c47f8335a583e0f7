/*
 * Row holder for TimeAdapter, keeping the binding and adapter, with the RelativeLayout container
 * as item view.
 */
package app.order.time

import androidx.recyclerview.widget.RecyclerView
import app.binding.SelectableItemBinding
import android.widget.RelativeLayout

class TimeViewHolder(val adapter: TimeAdapter, val binding: SelectableItemBinding) :
    RecyclerView.ViewHolder(binding.container as RelativeLayout)
