/*
 * Applies a pin-visible or pin-hidden state to a fixed-pin address panel by animating the pin, its
 * shadow and the right-hand view through their ViewPropertyAnimators. It then either resets the
 * pin or restores the title and the right view. Last, it may lift the pin for recommended or zone
 * points.
 */
package app.ui.gps

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import app.binding.SelectableItemBinding
import app.core.DeviceInfo
import app.layout.setAnimatorListener
import app.map.ui.HidePinShadowRunnable
import ua.com.soltetec.client.R

class AddressPanelUpdater(
    private val pinVisible: Boolean,
    private val resetPin: Boolean,
    private val state: CurrentPlaceLocation?,
    private val skipAnimation: Boolean
) : (LinearLayout) -> Unit {
    override fun invoke(layout: LinearLayout) = with(SelectableItemBinding.bindFixedPin(layout)) {
        val pinImageView = container as AppCompatImageView
        val titleTextView = title
        val pinShadowImageView = mapPinFixedShadow as AppCompatImageView
        // The shadow's visibility serves as the current state, so repeated calls with the same
        // flag do not restart these animations; note that -70f is raw pixels, while the pin lift
        // goes through dpToPx.
        if (pinVisible && pinShadowImageView.visibility != View.VISIBLE) {
            rightView.animate()
                .translationY(-70f)
                .alpha(0f)
                .setDuration(200L)
                .start()
            pinShadowImageView.visibility = View.VISIBLE
            pinShadowImageView.animate()
                .scaleX(1f)
                .scaleY(1f)
                .setDuration(250L)
                .start()
            pinImageView.animate()
                .translationY(DeviceInfo.dpToPx(-3f))
                .setDuration(250L)
                .start()
        } else if (!pinVisible && pinShadowImageView.visibility == View.VISIBLE) {
            pinShadowImageView.animate()
                .scaleX(0f)
                .scaleY(0f)
                .setDuration(250L)
                .start()
            // HidePinShadowRunnable is posted with this binding 100 ms in, partway through the 250
            // ms shrink.
            pinShadowImageView.postDelayed(HidePinShadowRunnable(this), 100L)
            pinImageView.animate()
                .translationY(0f)
                .setDuration(250L)
                .start()
        }
        if (resetPin) {
            SearchPlaceOnMapComposables.animateSlideDown(pinImageView.animate())
        } else if (!pinVisible) {
            // animate() returns the view's one animator, so clearing its listener here stops a
            // PinAnimationStep chain from starting another step.
            pinImageView.animate().setAnimatorListener(null)
            pinImageView.animate()
                .translationY(0f)
                .setDuration(250L)
                .start()
            // A null state, a null address and an empty address all fall back to the noAddress
            // string.
            titleTextView.text = state?.address?.takeIf { it.isNotEmpty() }
                ?: leftView.context.getString(R.string.ui_myAddresses_edit_search_noAddress)
            rightView.animate()
                .translationY(0f)
                .alpha(1f)
                .setDuration(200L)
                .start()
        }
        // Continues only for a hidden pin, with animation not skipped and a recommended or zone
        // point; a null state returns here because both flags then count as false.
        if (pinVisible || skipAnimation || (!(state?.isRecommendedPoint ?: false) && state?.isZonePoint != true)) return@with
        // Issued after the reset to 0 above, so the pin and right view end 16 dp up instead.
        val isLargeShift = DeviceInfo.dpToPx(-16f)
        pinImageView.animate()
            .translationY(isLargeShift)
            .setDuration(250L)
            .start()
        rightView.animate()
            .translationY(isLargeShift)
            .setDuration(250L)
            .start()
    }
}
