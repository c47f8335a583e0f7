/*
 * Handles drag-to-reorder and swipe-to-delete for route points in a PlacesAdapter through
 * ItemTouchHelper. A swipe removes a point from adapter.places and a drag swaps entries, and both
 * set hasPendingUpdate. When a gesture ends, onSelectedChanged calls dispatchPendingUpdate. While
 * the adapter is not editable, the first point can't be removed or moved. A swipe fades the row as
 * it slides, and clearView restores full opacity and a transparent background.
 */
package app.language.selection

import android.graphics.Canvas
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import analytics.AnalyticsTracker
import app.ui.util.ThemeAttrUtils
import orders.placeseditor.PlaceViewHolder
import orders.placeseditor.PlacesAdapter
import ua.com.soltetec.client.R
import java.util.Collections

class RoutePointTouchCallback(val adapter: PlacesAdapter) : ItemTouchHelper.Callback() {

    val swipeAlpha: Float = 1.0f

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val position = viewHolder.adapterPosition
        // A non-editable route keeps its first point, so swiping that point only rebinds the row
        // and it slides back.
        if ((adapter as PlacesAdapter).isEditable || position != 0) {
            adapter.places.removeAt(position)
            adapter.notifyItemRemoved(position)
            adapter.hasPendingUpdate = true
            adapter.dispatchPendingUpdate()
            adapter.notifyDataSetChanged()

            // This is the size after removal, so a position equal to it means the removed point
            // was last. With three points, swiping position 2 leaves a size of 2 and logs "to".
            val placesCount = adapter.places.size

            AnalyticsTracker.logEvent(
                "route_editor_delete_point",
                AnalyticsTracker.buildBundle(
                    Pair("type", "swipe"),
                    Pair(
                        "route", if (position == 0) "from"
                        else if (position == placesCount) "to" else "middle"
                    )
                ),
                "RouteEditorAnalytics"
            )
        } else {
            adapter.notifyItemChanged(position)
        }
    }

    override fun isLongPressDragEnabled(): Boolean {
        return true
    }

    override fun isItemViewSwipeEnabled(): Boolean {
        return true
    }

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        return if (recyclerView.layoutManager is GridLayoutManager) {
            // Grids can drag in all four directions and have no swipe, while lists drag vertically
            // and swipe toward the start or end.
            ItemTouchHelper.Callback.makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT, 0)
        } else {
            ItemTouchHelper.Callback.makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, ItemTouchHelper.START or ItemTouchHelper.END)
        }
    }

    override fun onChildDraw(c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // This is the fraction of the row width swiped. A dX of half the width gives an alpha
            // of 0.5, and a full-width swipe reaches 0.
            val alpha = Math.abs(dX) / viewHolder.itemView.width
            viewHolder.itemView.alpha = swipeAlpha - alpha
            viewHolder.itemView.translationX = dX
        } else {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
        }
    }

    override fun onMove(recyclerView: RecyclerView, source: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        // Only rows of the same view type may trade places.
        if (source.itemViewType != target.itemViewType) {
            return false
        }

        val fromPosition = source.adapterPosition
        val toPosition = target.adapterPosition

        val isEditable = (adapter as PlacesAdapter).isEditable

        // Returns true without swapping, so the first point stays put while the helper treats the
        // move as handled.
        if (!isEditable && (fromPosition == 0 || toPosition == 0)) {
            return true
        }
        try {
            // The helper calls this as the drag crosses each row, so a long drag moves the point
            // one swap at a time.
            Collections.swap(adapter.places, fromPosition, toPosition)
            adapter.notifyItemMoved(fromPosition, toPosition)

            AnalyticsTracker.logEvent(
                "route_editor_swap_points",
                null,
                "RouteEditorAnalytics"
            )

            adapter.hasPendingUpdate = true
        } catch (e: Exception) {
        }

        return true
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        // Idle means the drag or swipe has finished, so dispatchPendingUpdate runs once per
        // gesture rather than once per swap. An IllegalStateException here is ignored.
        if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
            try {
                adapter.notifyDataSetChanged()
                adapter.dispatchPendingUpdate()
            } catch (e: IllegalStateException) {
            }
        } else if (viewHolder is PlaceViewHolder) {
            viewHolder.itemBinding.root.setBackgroundColor(
                    ThemeAttrUtils.resolveThemeData(viewHolder.adapter.context, R.attr.otc_background))
        }
        super.onSelectedChanged(viewHolder, actionState)
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)

        viewHolder.itemView.alpha = swipeAlpha

        if (viewHolder is PlaceViewHolder) {
            viewHolder.itemBinding.root.setBackgroundColor(
                    ContextCompat.getColor(viewHolder.adapter.context, android.R.color.transparent))
        }
    }

}
