package app.orders.route

import app.map3.CancelFinishListener
import ua.com.soltetec.ui.view.map.AppMapView

/**
 * Camera callback of a selected pin: when the camera move to the pin ends, finished or cut short,
 * the pin's info view with [args] is shown on it.
 */
class PinInfoCallback(private val pin: MapPlacePin, private val args: InfoArgs) : CancelFinishListener {
    override fun onCancel() = onFinish()

    override fun onFinish() {
        (pin.map as AppMapView).addInfoView(pin.markerIndex, InfoView(args))
    }
}
