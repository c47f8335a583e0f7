package ixdalin

import ua.com.soltetec.components.orders.create.orderoptions.ixdalin.IxdaLinView

/** Replaces the view action with the form's confirmation, the name read from [view]. */
class IxdaLinAction(
    @JvmField val view: IxdaLinView,
    @JvmField val index: Int
) : Function1<Any?, Any?> {

    /** Every index confirms; p0 is ignored. */
    override fun invoke(p0: Any?): Any? {
        return ConfirmAction(IxdaLinView.bindingOf(view).etName.text.toString())
    }
}
