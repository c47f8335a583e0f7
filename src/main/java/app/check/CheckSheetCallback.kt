/*
 * Passes only the bottom sheet's slide offset to a CheckView, so the view can react while the
 * sheet moves.
 */
package app.check

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import ua.com.soltetec.components.orders.accepted.check.CheckView

class CheckSheetCallback(val checkView: CheckView) :
    BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(view: View, newState: Int) {}
    override fun onSlide(view: View, slideOffset: Float) {
        // State changes are never forwarded to the view.
        checkView.onSheetSlide(slideOffset)
    }
}
