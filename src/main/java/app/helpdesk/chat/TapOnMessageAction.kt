/*
 * A helpdesk action that pairs a Message with its error flag, printed as TapOnMessage(...).
 */
package app.helpdesk.chat

import ua.com.soltetec.models.helpdesk.Message

data class TapOnMessageAction(
    val msg: Message,
    val error: Boolean,
) : HelpdeskAction() {
    override fun toString(): String = "TapOnMessage(msg=$msg, error=$error)"
}
