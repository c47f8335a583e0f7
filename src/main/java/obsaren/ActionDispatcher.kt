package obsaren

import ua.com.soltetec.components.common.alert.payments.AttractivePaymentMethodsComponent

class ActionDispatcher(
    val action: ViewAction,
    val index: Int,
) : Function1<Any?, Any?> {
    /**
     * Index 0 returns the action unchanged; any other index casts the argument to PaymentAlertOutput.
     */
    override fun invoke(rawArg: Any?): Any? = when (index) {
        0 -> action
        1 -> AttractivePaymentMethodsComponent.outputOnSelect(action, rawArg as PaymentAlertOutput)
        else -> AttractivePaymentMethodsComponent.outputOnLeave(action, rawArg as PaymentAlertOutput)
    }
}
