/*
 * Routes a channel value to one AddCardComponent handler, picked by kind, so one class can serve
 * as several different channel callbacks.
 */
package app.payment2

import customalert.Out
import ua.com.soltetec.components.menu.payment.addcard.AddCardComponent

internal class AddCardDispatcher(
    val component: AddCardComponent,
    val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? =
        when (kind) {
            // Alert results arrive on a key that other alerts share, so only those whose
            // componentId names AddCardComponent reach this component; the rest are dropped and
            // Unit is returned.
            0 -> (arg as Out).let {
                if (it.componentId == AddCardComponent::class.java.name) {
                    component.onAlertOut(it)
                }
            }
            // Kind 1, 2, 3, 4 and every other value cast arg to AddCardViewModel, so any other
            // type throws ClassCastException; kind 9 or -1 lands on the invalid-CVV handler.
            1 -> AddCardComponent.attachWithWebViewUrl(component, (arg as AddCardViewModel))
            2 -> AddCardComponent.updateUrlOnInvalidCard(component, (arg as AddCardViewModel))
            3 -> AddCardComponent.updateUrlOnExpiredCard(component, (arg as AddCardViewModel))
            4 -> AddCardComponent.updateUrlOnTransactionDeclined(component, (arg as AddCardViewModel))
            else -> AddCardComponent.updateUrlOnInvalidCvv(component, (arg as AddCardViewModel))
        }
}
