/*
 * A ChatAction carrying input text, which toString labels OnInputText.
 */
package chat.ui

data class InputTextEvent(val text: String) : ChatAction() {
    override fun toString() = "OnInputText(text=$text)"
}
