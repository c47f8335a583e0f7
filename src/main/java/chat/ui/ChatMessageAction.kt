/*
 * Turns a tap on a chat message into callbacks: the object is itself the no-argument function, and
 * kind picks the branch. For location and image kinds, a message with Error status runs only the
 * fallback; otherwise its content is sent as an open event. The resend and delete kinds send the
 * message as an event, then run the fallback.
 */
package chat.ui

import ua.com.soltetec.models.order.chat.ChatMessage

class ChatMessageAction(
    private val message: ChatMessage,
    private val onFallback: (() -> Unit)?,
    private val onEvent: ((ChatMessageEvent) -> Unit)?,
    private val kind: Int
) : () -> Unit {

    /**
     * Takes the event callback first and passes every argument unchanged to the primary
     * constructor.
     */
    constructor(
        onEvent: ((ChatMessageEvent) -> Unit)?,
        message: ChatMessage,
        onFallback: (() -> Unit)?,
        kind: Int
    ) : this(message, onFallback, onEvent, kind)

    override fun invoke() {
        when(kind) {
            TYPE_LOCATION ->
                if (message.status == ChatMessage.Status.Error) onFallback?.invoke()
                else {
                    onEvent?.let {
                        // Throws if a non-error message of this kind has no location.
                        val location = message.location!!
                        onEvent.invoke(OpenLocation(location = location))
                    }
                }

            TYPE_IMAGE ->
                if (message.status == ChatMessage.Status.Error) onFallback?.invoke()
                else {
                    onEvent?.let {
                        val image = message.image!!
                        onEvent.invoke(OpenImageInGallery(image = image))
                    }
                }

            TYPE_ERROR_RESEND -> {
                // Both callbacks are asserted non-null here; a null onEvent throws before the
                // fallback can run.
                onEvent!!.invoke(ErrorMessageResend(message = message))
                onFallback!!.invoke()
            }

            else -> {
                // Any kind other than 0, 1 or 2, for example 3, asks for the message to be
                // deleted.
                onEvent!!.invoke(ErrorMessageDelete(message = message))
                onFallback!!.invoke()
            }
        }
    }

    private companion object {
        const val TYPE_LOCATION = 0
        const val TYPE_IMAGE = 1
        const val TYPE_ERROR_RESEND = 2
    }
}
