/*
 * Sends one input to a ChatComponent, chosen by kind, and returns what that branch produced. Kind
 * 0 takes alert output, kind 1 the chat-disabled flag, kind 2 a view state for the feature
 * description, and any other kind a chat update.
 */
package chat.ui

import app.chat.ChatUpdateInfo
import customalert.Out
import kotlinx.collections.immutable.toImmutableList
import ua.com.soltetec.components.orders.accepted.chat.ChatComponent

class ChatComponentHandler(private val component: ChatComponent, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(param: Any?): Any? {
        val result = when (kind){
            0 -> {
                param as Out
                // Only alerts whose componentId equals ChatComponentFactory's class name are
                // handled; other alerts are ignored and the branch still returns Unit.
                if (param.componentId == ChatComponentFactory::class.java.name){
                    component.onAlertOut(param)
                }
                Unit
            }
            1 -> {
                // Here `as` binds before `!=`, so param true gives chatEnabled false and param
                // false gives true; loading is cleared either way.
                component.chanViewModel.update { it.copy(chatEnabled = param as Boolean != true, loading = false) }
            }
            2 -> {
                // Passes the current feature-description value together with the given view state.
                ChatComponent.updateFeatureDescription(
                    component.chanFeatureDescriptionState.value,
                    component, param as ChatViewState
                )
            }
            else -> (param as ChatUpdateInfo).let { info -> component.chanViewModel.update { ChatComponent.updateChatState(info, info.messages?.toImmutableList(), it) } }
        }
        return result
    }
}
