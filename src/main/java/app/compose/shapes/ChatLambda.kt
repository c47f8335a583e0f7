/*
 * Dispatches one callback over three jobs picked by kind, casting the fields and the invoke
 * argument to different types for each job. For placement, extra is an animated value that shifts
 * the placeable on an axis chosen by tooltipArrowPlacement's ordinal. For both chat jobs, packed
 * goes into SendChatMessage.In and the argument is nullable text.
 */
package app.compose.shapes

import androidx.compose.runtime.State
import androidx.compose.ui.layout.Placeable
import app.chat.ChatMessageSentHandler
import app.chat.OrderChatStore
import app.mvi.ErrorResponse
import app.reporting.ErrorReporter
import ua.com.soltetec.api.order.chat.SendChatMessage
import ua.com.soltetec.models.order.chat.ChatMessage

/**
 * Callback whose work is chosen by [kind]: 0 places a popup shifted by an animated offset,
 * 1 sends a chat message, any other value sends a message and replaces it when there is no text.
 */
class ChatLambda(val kind: Int, val packed: Long, val receiver: Any?, val payload: Any?, val extra: Any?) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val pos = receiver as Placeable
                val viewModel = payload as ViewModel2
                val animateXFloat = extra as State<Float>
                val scope = p1 as Placeable.PlacementScope
                // packed holds two floats: x in the high 32 bits, y in the low 32 bits
                val point = Float.fromBits((packed shr 32).toInt())
                // Horizontal shift: ordinal 0 adds the animated value and 4 subtracts it, so x
                // bits of 100f with a value of 8f give 108 for 0 and 92 for 4, while the other
                // listed ordinals leave x alone.
                val depth = when (viewModel.options!!.tooltipArrowPlacement.ordinal) {
                    0 -> animateXFloat.value
                    1, 2, 3, 5, 6, 7 -> 0.0f
                    4 -> -animateXFloat.value
                    else -> throw NoWhenBranchMatchedException()
                }
                // toInt truncates toward zero, so 107.9 becomes 107.
                val x = (point + depth).toInt()
                val point2 = Float.fromBits((packed and 4294967295L).toInt())
                var depth2 = 0.0f
                // Vertical shift: ordinals 1 to 3 add the value, 5 to 7 subtract it, and 0 and 4
                // keep y, so each placement moves on one axis only.
                when (viewModel.options!!.tooltipArrowPlacement.ordinal) {
                    0, 4 -> {}
                    1, 2, 3 -> depth2 = animateXFloat.value
                    5, 6, 7 -> depth2 = -animateXFloat.value
                    else -> throw NoWhenBranchMatchedException()
                }
                with(scope) { pos.placeRelative(x, (point2 + depth2).toInt()) }
            }
            1 -> {
                val store = receiver as OrderChatStore
                val sent = payload as (Any?, Any?) -> Unit
                val handler = extra as () -> Unit
                val text = p1 as String?
                if (text != null) {
                    store.sendMessageRequest.execute(SendChatMessage.In(packed, imageId = text), sent)
                } else {
                    handler()
                }
            }
            else -> {
                val store = receiver as OrderChatStore
                val scale = payload as ChatMessage
                val callback = extra as () -> Unit
                val send = p1 as String?
                if (send != null) {
                    store.sendMessageRequest.execute(SendChatMessage.In(packed, imageId = send), ChatMessageSentHandler(store, packed, scale, callback, 3) as (ErrorResponse?, Any?) -> Unit)
                } else {
                    // With no text, ErrorReporter is called and the message is replaced using null
                    // before callback runs, and nothing is sent.
                    ErrorReporter.report()
                    store.replaceMessage(packed, scale, null)
                    callback()
                }
            }
        }
        return Unit
    }
}
