package app.language.selection

import androidx.recyclerview.widget.RecyclerView

/** Starts dragging a row of a reorderable list. */
interface DragStartListener {
    fun onStartDrag(viewHolder: RecyclerView.ViewHolder)
}
