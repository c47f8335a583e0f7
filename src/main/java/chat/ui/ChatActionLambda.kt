package chat.ui

/**
 * Kind 0 applies [action]'s text to a ChatViewState. Any other kind ignores its ChatMessageEvent
 * argument and returns [action].
 */
class ChatActionLambda(
    val action: ChatMessageEvent,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            0 -> {
                val viewState = arg as ChatViewState
                viewState.copy(inputText = (action as InputTextEvent).text)
            }

            else -> {
                arg as ChatMessageEvent
                action
            }
        }
    }
}
