package ixdalin

import ua.com.soltetec.components.orders.create.orderoptions.ixdalin.IxdaLinView

/**
 * Forwards both states from the model channel to the view's render unchanged and in the same
 * order.
 */
internal class IxdaLinRenderFunction(private val view: IxdaLinView) :
    (PassengerFormState,  PassengerFormState) -> Unit {
    override fun invoke(p1: PassengerFormState, p2: PassengerFormState) {
        view.render(p1, p2)
    }
}
