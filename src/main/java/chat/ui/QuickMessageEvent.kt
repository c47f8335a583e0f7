/*
 * A ChatAction pairing a quick message with its text, which toString labels OnQuickMessage.
 */
package chat.ui

data class QuickMessageEvent(val quickMessage: QuickMessage, val message: String) : ChatAction() {
    override fun toString() = "OnQuickMessage(quickMessage=$quickMessage, message=$message)"
}
