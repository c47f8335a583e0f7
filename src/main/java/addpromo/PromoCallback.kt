/*
 * A function object: kind 0 applies the stored action to a view model through
 * AddPromoComponent.applyViewAction; any other kind returns the stored action.
 */
package addpromo

import ua.com.soltetec.components.menu.payment.addpromo.AddPromoComponent

class PromoCallback(
    private val action: AddPromoAction,
    private val kind: Int,
) : (Any?) -> Any {

    override fun invoke(result: Any?): Any {
        when (kind) {
            0 -> return AddPromoComponent.applyViewAction(action, result as AddPromoViewModel)
            else -> {
                // Throws unless result is an AddPromoAction; the value is otherwise unused.
                result as AddPromoAction
                return action
            }
        }
    }
}
