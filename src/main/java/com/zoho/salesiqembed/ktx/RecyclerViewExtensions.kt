package com.zoho.salesiqembed.ktx

import androidx.recyclerview.widget.RecyclerView

/**
 * Adds bottom margin to the last item in view.
 *
 * @param marginBottom The margin to add in pixels.
 */
fun RecyclerView.addMarginBottomForLastItem(marginBottom: Int) {
    // Every call adds another decoration, and none is removed here.
    addItemDecoration(LastItemBottomMarginDecoration(marginBottom))
}
