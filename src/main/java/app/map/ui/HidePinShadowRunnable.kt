/*
 * Runnable that hides the binding's fixed pin shadow by setting its visibility to GONE.
 */
package app.map.ui

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import app.binding.SelectableItemBinding

class HidePinShadowRunnable(
    val pinOwner: SelectableItemBinding,
) : Runnable {
    override fun run() {
        (pinOwner.mapPinFixedShadow as AppCompatImageView).visibility = View.GONE
    }
}
