/*
 * Wraps a HelpdeskChatComponent as a no-argument function: calling it runs loadMessages on that
 * component. The receiver must be a HelpdeskChatComponent, or the cast fails.
 */
package app.helpdesk.chat

import kotlin.jvm.internal.FunctionReferenceImpl
import ua.com.soltetec.components.menu.support.HelpdeskChatComponent

class LoadMessagesReference(
    component: Any?,
) : FunctionReferenceImpl(
    0,
    component,
    HelpdeskChatComponent::class.java,
    "loadMessages",
    "loadMessages()V",
    0
), Function0<Any?> {
    override fun invoke() {
        (receiver as HelpdeskChatComponent).loadMessages()
    }
}
