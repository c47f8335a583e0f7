/*
 * Uses kind to choose one of two actions. It either copies a ChatViewState with its input text
 * taken from the shared holder's element, which must be a String, or passes the holder and a Route
 * to NewOrderComponent.applyRoute and returns that result.
 */
package chat.ui

import kotlin.jvm.internal.Ref
import ua.com.soltetec.components.orders.accepted.chat.ChatComponent
import ua.com.soltetec.components.orders.create.NewOrderComponent
import ua.com.soltetec.models.places.Route

class RefActionLambda(
    val holder: Ref.ObjectRef<Any?>,
    val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            0 -> {
                val viewState = arg as ChatViewState
                viewState.copy(inputText = holder.element as String)
            }

            else -> {
                val route = arg as Route
                NewOrderComponent.applyRoute(holder, route)
            }
        }
    }
}
