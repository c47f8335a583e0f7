/*
 * A helpdesk action that carries a message text, printed as SendMessage(message=...).
 */
package app.helpdesk.chat

data class SendMessageAction(val message: String) : HelpdeskAction() {
    override fun toString(): String = "SendMessage(message=$message)"
}
