/*
 * An immutable snapshot of four values: the loading flag, the sender type, the new-sending flag
 * and the can-send flag. It is printed as ViewModel(...).
 */
package app.helpdesk.chat

data class ViewModel2(
    val loading: Boolean,
    val type: ChatSenderType,
    val isNewSending: Boolean,
    val canSendMessage: Boolean
) {
    override fun toString(): String =
        "ViewModel(loading=$loading, type=$type, isNewSending=$isNewSending, canSendMessage=$canSendMessage)"
}
