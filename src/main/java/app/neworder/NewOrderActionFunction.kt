/*
 * Wraps a bound receiver and a numeric index as a one-argument function, so one class serves
 * several new order screen callbacks. The constructor hands FunctionReferenceImpl the metadata for
 * the index: arity, receiver, owner class, name and JVM signature. invoke switches on the same
 * index and casts the receiver and argument. A wrong type fails with ClassCastException.
 */
package app.neworder

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

import ua.com.soltetec.components.orders.create.NewOrderComponent
import ua.com.soltetec.components.orders.create.NewOrderView

/** Bound one-argument callback of the new order screen, selected by [callbackIndex]. */
class NewOrderActionFunction(
    receiver: Any?,
    val callbackIndex: Int,
) : FunctionReferenceImpl(
    1,
    receiver,
    when (callbackIndex) {
        /**
         * Indexes 1 to 5 belong to the view. Index 0 and any other value belong to the component.
         */
        1, 2, 3, 4, 5 -> NewOrderView::class.java
        else -> NewOrderComponent::class.java
    },
    when (callbackIndex) {
        1 -> "showTooltips"
        2 -> "onNotifyOrdersChanged"
        3 -> "setNavBarPadding"
        4 -> "onNewMessages"
        5 -> "onInAppUpdates"
        else -> "onViewAction"
    },
    when (callbackIndex) {
        1 -> "showTooltips(Lua/com/soltetec/components/orders/create/NewOrderComponent${'$'}TooltipViewModel;)V"
        2 -> "onNotifyOrdersChanged(Ljava/util/Set;)V"
        3 -> "setNavBarPadding(Lkotlin/Unit;)V"
        4 -> "onNewMessages(Lua/com/soltetec/models/MessageCount;)V"
        5 -> "onInAppUpdates(Lcom/ua/soltetec/services/appupdate/AppUpdateService${'$'}Status;)V"
        else -> "onViewAction(Lua/com/soltetec/components/orders/create/NewOrderView${'$'}ViewAction;)V"
    },
    0
), Function1<Any?, Any?> {
    // Dispatches on callbackIndex with the same numbering as the constructor's metadata.
    override fun invoke(p1: Any?): Any? {
        when (callbackIndex) {
            0 -> (receiver as NewOrderComponent).onViewAction(p1 as NewOrderAction)
            1 -> (receiver as NewOrderView).bindTooltips(p1 as TooltipViewModel)
            2 -> (receiver as NewOrderView).apply {
                // For example, an empty set gives false. The flag is set before the badge refresh
                // runs.
                hasActiveOrder = (p1 as Set<*>).isNotEmpty()
                updateOrdersBadge()
            }
            3 -> (receiver as NewOrderView).setNavBarPadding(p1 as Unit)
            // Index 4 and every index not matched above ignore p1 and only refresh the badge.
            4 -> (receiver as NewOrderView).updateOrdersBadge()
            else -> (receiver as NewOrderView).updateOrdersBadge()
        }
        // The result is always Unit, so the Any? return type of Function1 is met.
        return Unit
    }
}
