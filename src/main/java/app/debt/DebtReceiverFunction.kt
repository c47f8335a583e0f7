package app.debt

import app.payment2.AddCardOut
import kotlin.jvm.internal.FunctionReferenceImpl
import ua.com.soltetec.components.orders.create.debt.DebtComponent
import ua.com.soltetec.components.orders.create.debt.DebtView
import ua.com.soltetec.models.User

/** Bound callback into [DebtComponent] or [DebtView]; [kind] selects the target method. */
class DebtReceiverFunction(
    receiver: Any?,
    val kind: Int
) : FunctionReferenceImpl(1, receiver, fnOwner(kind), fnName(kind), fnSignature(kind), 0), (Any?) -> Any? {

    /**
     * Casts both the receiver and p1 to fixed types for each kind, so a value of the wrong type
     * throws ClassCastException. Kinds 0 to 2 call DebtComponent; any other kind calls
     * DebtView.update.
     */
    override fun invoke(p1: Any?): Any? =
        when (kind) {
            0 -> receiver.let { it as DebtComponent }.onUserChanged(p1 as User)
            1 -> receiver.let { it as DebtComponent }.finishAddCard(p1 as AddCardOut)
            2 -> receiver.let { it as DebtComponent }.onViewAction(p1 as ViewAction)
            else -> receiver.let { it as DebtView }.update(p1 as DebtScreenState)
        }

    companion object {
        /**
         * These helpers only feed the function-reference metadata. Dispatch happens in invoke, so
         * a new kind needs all four when blocks kept in step.
         */
        private fun fnOwner(kind: Int): Class<*> {
            return when (kind) {
                3 -> DebtView::class.java
                else -> DebtComponent::class.java
            }
        }

        private fun fnName(kind: Int): String {
            return when (kind) {
                0 -> "onUserChanged"
                1 -> "finishAddCard"
                2 -> "onViewAction"
                3 -> "update"
                else -> "onUserChanged"
            }
        }

        private fun fnSignature(kind: Int): String {
            return when (kind) {
                0 -> "onUserChanged(Lua/com/soltetec/models/User;)V"
                1 -> "finishAddCard(Lua/com/soltetec/components/menu/payment/addcard/AddCardComponent${'$'}Out;)V"
                2 -> "onViewAction(Lua/com/soltetec/components/orders/create/debt/DebtView${'$'}ViewAction;)V"
                3 -> "update(Lua/com/soltetec/components/orders/create/debt/DebtComponent${'$'}ViewModel;)V"
                else -> "onUserChanged(Lua/com/soltetec/models/User;)V"
            }
        }
    }
}
