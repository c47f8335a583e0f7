/*
 * Handles view callbacks. Kind 0 passes an action to the action channel, wrapped in a kind-1
 * PromoCallback; any other kind calls onBack.
 */
package addpromo

import android.view.View

internal class ViewEventHandler(private val view: AddPromoView, private val kind: Int) : (Any?) -> Unit {

    override fun invoke(result: Any?) {
        when (kind) {
            0 -> {
                result as AddPromoAction
                view.chanViewAction.update(PromoCallback(result, 1))
            }
            else -> {
                result as View
                view.onBack()
            }
        }
    }
}
