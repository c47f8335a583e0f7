/*
 * Adapts one handler method to a one-argument function, so one class can stand in for ten
 * callbacks chosen by an integer kind. The constructor gives the reference base class the arity,
 * the receiver and the owner, name and JVM signature looked up from kind. invoke uses the same
 * kind to cast the argument and receiver and call the matching handler, with kinds 0, 4 and 5 all
 * taking Unit and going through onGameEvent.
 */
package app.orders

import app.mapoverlay.MapOverlayGameService
import kotlin.jvm.internal.FunctionReferenceImpl
import ua.com.soltetec.components.orders.OrdersManagerComponent
import ua.com.soltetec.models.order.Order

/** Single-argument function reference to one of several handlers, selected by [kind]. */
class OrdersManagerFunctionRef(component: Any, private val kind: Int) :
    FunctionReferenceImpl(
        1,
        component,
        ownerOf(kind),
        nameOf(kind),
        signatureOf(kind),
        0
    ),
    Function1<Any?, Any?> {

    /**
     * Dispatches on kind, casting the receiver and argument to the types the handler expects, so a
     * mismatched argument throws a cast exception; the result is always Unit.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            // The Unit-taking kinds share this one cast and are split again in onGameEvent.
            0, 4, 5 -> onGameEvent(p1 as kotlin.Unit)
            1 -> (receiver as ua.com.soltetec.components.orders.OrdersManagerComponent)
                .onCancellationReasonOut(p1 as app.orders.cancel.OrderNone)
            2 -> (receiver as ua.com.soltetec.components.orders.OrdersManagerComponent)
                .onChatUpdatesFromSocket(p1 as ua.com.soltetec.models.order.chat.ChatUpdates)
            3 -> (receiver as ua.com.soltetec.components.orders.OrdersManagerComponent)
                .onServerAvailableChange(p1 as Boolean)
            6 -> (receiver as ua.com.soltetec.components.orders.OrdersManagerComponent)
                .onOrdersFromServer(p1 as Array<Order>)
            7 -> (receiver as ua.com.soltetec.components.orders.OrdersManagerComponent)
                .onActiveEstimateChanged(p1 as ua.com.soltetec.models.Estimate)
            8 -> (receiver as ua.com.soltetec.components.orders.OrdersManagerComponent)
                .onNewDeepLink(p1 as ua.com.soltetec.models.DeepLink)
            else -> (receiver as ua.com.soltetec.components.orders.OrdersManagerComponent)
                .onNotification(p1 as ua.com.soltetec.models.NotificationModel)
        }
        return kotlin.Unit
    }

    /**
     * Kind 4 casts the receiver to MapOverlayGameController and calls onGamePredictionOut, kind 5
     * falls to the else and calls onGamePrizeOut, and kind 0 calls onUnauthorized on the orders
     * component.
     */
    fun onGameEvent(event: kotlin.Unit) {
        when (kind) {
            0 -> (receiver as ua.com.soltetec.components.orders.OrdersManagerComponent)
                .onUnauthorized(event)
            4 -> (receiver as app.mapoverlay.MapOverlayGameController).onGamePredictionOut(event)
            else -> (receiver as app.mapoverlay.MapOverlayGameController).onGamePrizeOut(event)
        }
    }

    private companion object {
        /**
         * Kinds 4 and 5 report the game service as owner, every other kind the orders component.
         */
        fun ownerOf(kind: Int): Class<*> =
            when (kind) {
                4, 5 -> MapOverlayGameService::class.java
                else -> OrdersManagerComponent::class.java
            }

        /**
         * Values outside 0 to 9 report onUnauthorized.
         */
        fun nameOf(kind: Int): String =
            when (kind) {
                0 -> "onUnauthorized"
                1 -> "onCancellationReasonOut"
                2 -> "onChatUpdatesFromSocket"
                3 -> "onServerAvailableChange"
                4 -> "onGamePredictionOut"
                5 -> "onGamePrizeOut"
                6 -> "onOrdersFromServer"
                7 -> "onActiveEstimateChanged"
                8 -> "onNewDeepLink"
                9 -> "onNotification"
                else -> "onUnauthorized"
            }

        /**
         * JVM descriptor for each kind, e.g. kind 3 is "(Z)V", one boolean argument and a void
         * return; it must stay in step with nameOf.
         */
        fun signatureOf(kind: Int): String =
            when (kind) {
                0 -> "onUnauthorized(Lkotlin/Unit;)V"
                1 -> "onCancellationReasonOut(Lua/com/soltetec/components/orders/cancell/CancellationReasonComponent\$Out;)V"
                2 -> "onChatUpdatesFromSocket(Lua/com/soltetec/models/order/chat/ChatUpdates;)V"
                3 -> "onServerAvailableChange(Z)V"
                4 -> "onGamePredictionOut(Lkotlin/Unit;)V"
                5 -> "onGamePrizeOut(Lkotlin/Unit;)V"
                6 -> "onOrdersFromServer([Lua/com/soltetec/models/order/Order;)V"
                7 -> "onActiveEstimateChanged(Lua/com/soltetec/models/Estimate;)V"
                8 -> "onNewDeepLink(Lua/com/soltetec/models/DeepLink;)V"
                9 -> "onNotification(Lua/com/soltetec/models/NotificationModel;)V"
                else -> "onUnauthorized(Lkotlin/Unit;)V"
            }
    }
}
