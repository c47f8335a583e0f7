/*
 * Maps every action, whatever its value, to NoPaymentOption.INSTANCE.
 */
package app.payment.callbacks

object DefaultViewAction : (ActionLambda) -> Any {
    override fun invoke(it: ActionLambda): Any = NoPaymentOption.INSTANCE
}
