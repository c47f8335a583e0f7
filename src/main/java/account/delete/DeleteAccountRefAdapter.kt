/*
 * Lets a channel deliver values to a component or view as a one-argument function, with kind
 * picking the target method. Receiver and argument are cast unchecked, so a wrong pairing throws
 * ClassCastException.
 */
package account.delete

import app.privitro.DeleteAccountOut
import ua.com.soltetec.components.menu.profile.delete.DeleteAccountComponent

// kind: 0 = reason output, 1 = view model render, else = view action
internal class DeleteAccountRefAdapter(private val receiver: Any, private val kind: Int) : Function1<Any, Any> {

    override fun invoke(p0: Any): Any {
        return when (this.kind) {
            0 -> (receiver as DeleteAccountComponent).onPriviTroOut(p0 as DeleteAccountOut)
            1 -> {
                (receiver as DeleteAccountView).setupProgressBar((p0 as DeleteAccountAction).isLoading)
                // The function must return Any, so kind 1 yields Unit.
                Unit
            }
            else -> (receiver as DeleteAccountComponent).onViewAction(p0 as DeleteAccountViewAction)
        }
    }
}
