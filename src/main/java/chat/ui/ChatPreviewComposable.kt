/*
 * Builds a sample chat screen for previews. It sets up preview colours, then creates a driver and
 * seven fixed messages: client messages in Sending, Error, Unread and Read status, two driver
 * messages and one order status event. These are handed as a ChatViewState to the shared
 * chatMainContent composable. Two values are cached in the composition, the no-op action
 * dispatcher and a mutable error state, so recompositions reuse the same instances.
 */
package chat.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import app.compose.alert.LifecycleEvent
import kotlinx.collections.immutable.persistentListOf
import app.theme.AppColor
import java.util.Date
import ua.com.soltetec.models.order.chat.ChatMessage

/** Preview content of the chat screen filled with sample messages. */
object ChatPreviewComposable {

    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke() {
        val `$composer` = currentComposer
        val `$changed` = 0
        if (((`$changed` and 0x3) != 0x2) || !`$composer`.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    937043681, `$changed`, -1,
                    "ua.com.soltetec.components.orders.accepted.chat.ComposableSingletons\$ChatViewKt.lambda-4.<anonymous> (ChatView.kt:250)",
                )
            }
            AppColor.setupForPreview()
            // Sample driver values for the preview state.
            val driverInfo = DriverInfo(name = "Вахтанг", carNumber = "АХ 3445 МО")
            // The ids are not in sorted order, and the array order is the order the list keeps.
            // The last message has no text and carries the DriverArrive order event instead.
            val messages = arrayOf(
                ChatMessage(
                    5L,
                    Date(),
                    ChatMessage.Type.Text,
                    ChatMessage.Sender.Client,
                    ChatMessage.Status.Sending,
                    "Скоро буду",
                    null,
                    null,
                    null,
                ),
                ChatMessage(
                    4L,
                    Date(),
                    ChatMessage.Type.Text,
                    ChatMessage.Sender.Client,
                    ChatMessage.Status.Error,
                    "Скоро буду Скоро буду Скоро буду Скоро буду",
                    null,
                    null,
                    null,
                ),
                ChatMessage(
                    3L,
                    Date(),
                    ChatMessage.Type.Text,
                    ChatMessage.Sender.Client,
                    ChatMessage.Status.Unread,
                    "Скоро буду",
                    null,
                    null,
                    null,
                ),
                ChatMessage(
                    2L,
                    Date(),
                    ChatMessage.Type.Text,
                    ChatMessage.Sender.Client,
                    ChatMessage.Status.Read,
                    "Вы где? Вы где? Вы где? Вы где? Вы где? Вы где? Вы где? Вы где? Вы где? Вы где? Вы где?",
                    null,
                    null,
                    null,
                ),
                ChatMessage(
                    1L,
                    Date(),
                    ChatMessage.Type.Text,
                    ChatMessage.Sender.Driver,
                    ChatMessage.Status.Read,
                    "Вы где?",
                    null,
                    null,
                    null,
                ),
                ChatMessage(
                    6L,
                    Date(),
                    ChatMessage.Type.Text,
                    ChatMessage.Sender.Driver,
                    ChatMessage.Status.Read,
                    "Вы где? Вы где? Вы где? Вы где? Вы где? Вы где? Вы где?",
                    null,
                    null,
                    null,
                ),
                ChatMessage(
                    0L,
                    Date(),
                    ChatMessage.Type.OrderStatus,
                    ChatMessage.Sender.System,
                    ChatMessage.Status.System,
                    null,
                    null,
                    null,
                    ChatMessage.OrderEvent.DriverArrive,
                ),
            )
            // The array is spread into an immutable persistent list that keeps the array order.
            val viewState = ChatViewState(driverInfo = driverInfo, messages = persistentListOf(*messages))
            val composables = ChatView.composables
            // Each replaceable group wraps one remembered value. On the first composition the slot
            // holds Composer.Empty, so a value is created and stored. Later compositions read back
            // the same instance.
            `$composer`.startReplaceGroup(1041785802)
            var applyAction = `$composer`.rememberedValue()
            if (applyAction === Composer.Empty) {
                // Kind 20 checks that its argument is a ChatAction and returns Unit, so any action
                // sent from the preview is dropped.
                applyAction = ChatLambdaDispatcher(20)
                `$composer`.updateRememberedValue(applyAction)
            }
            `$composer`.endReplaceGroup()
            `$composer`.startReplaceGroup(1041788782)
            var messageForResend = `$composer`.rememberedValue()
            if (messageForResend === Composer.Empty) {
                // The item is held in a MutableState, so content that replaces it triggers
                // recomposition of its readers.
                messageForResend = mutableStateOf(ErrorMessageItem.EMPTY)
                `$composer`.updateRememberedValue(messageForResend)
            }
            `$composer`.endReplaceGroup()
            // The unchecked casts give back the types the remembered values lose as Any?. The
            // lifecycle event is fixed at OnResume.
            composables.chatMainContent(
                viewState,
                applyAction as (ChatMessageEvent) -> Unit,
                LifecycleEvent.OnResume,
                messageForResend as MutableState<ErrorMessageItem>,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            `$composer`.skipToGroupEnd()
        }
    }
}
