/*
 * Click handler that ignores the clicked view and passes the callback a child of the place view:
 * the option button for mode 0, and the address icon for any other mode.
 */
package app.ui.listeners

import android.view.View

import ua.com.soltetec.ui.view.AppPlaceView

class PlaceViewClickListener(
    private val callback: (View) -> Unit,
    private val placeView: AppPlaceView,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> callback(placeView.binding.btnOption)
            1 -> callback(placeView.binding.icAddress)
            else -> callback(placeView.binding.icAddress)
        }
    }
}
