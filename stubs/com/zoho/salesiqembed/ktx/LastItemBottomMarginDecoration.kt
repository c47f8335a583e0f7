// Stand-in for the Zoho SalesIQ SDK's LastItemBottomMarginDecoration (not served): leaves room below a list's last item.
package com.zoho.salesiqembed.ktx

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class LastItemBottomMarginDecoration(private val marginBottom: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) == state.itemCount - 1) {
            outRect.bottom = marginBottom
        }
    }
}
