package chat.ui

import app.chat.ChatUpdateInfo
import customalert.Out
import ua.com.soltetec.components.orders.accepted.chat.ChatComponent

class ChatComponentHandler(private val component: ChatComponent, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(param: Any?): Any? {
        // kind picks the handler: 0 alert output, 1 disable flag, 2 tooltip state, any other a
        // chat update.
        val result = when (kind){
            0 -> {
                param as Out
                // Alerts from other components are ignored, but Unit is still returned.
                if (param.componentId == ChatComponentFactory::class.java.name){
                    component.onAlertOut(param)
                }
                Unit
            }
            1 -> {
                ChatComponent.applyDisableChatState(component, param as Boolean)
            }
            2 -> {
                ChatComponent.updateAttachTooltip(
                    component,
                    param as ChatViewState
                )
            }
            else -> ChatComponent.handleChatUpdate(component, param as ChatUpdateInfo)
        }
        return result
    }
}
