/*
 * Completion callback for sending a chat message, where classId selects one of four behaviours.
 * Branches 0, 2 and default log a success analytics event tagged geo, text or photo when a message
 * came back, and call ErrorReporter.report otherwise; then they replace the held message in the
 * store with the result. Branch 1 swaps the message only on success. Every branch then invokes the
 * callback and returns Unit.
 */
package app.chat;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import analytics.AnalyticsTracker;
import app.mvi.ErrorResponse;
import ua.com.soltetec.models.order.chat.ChatMessage;
import app.reporting.ErrorReporter;

public final class ChatMessageSentHandler implements Function2 {
    /**
     * Chooses the branch in invoke: 0 geo, 1 plain swap, 2 text, any other value photo.
     */
    public final int classId;
    public final long orderId;
    public final OrderChatStore store;
    /**
     * The locally held message that the returned message replaces, or that branch 1 removes.
     */
    public final ChatMessage message;
    public final Function0 callback;

    public ChatMessageSentHandler(OrderChatStore orderChatStore, long orderId, ChatMessage chatMessage, Function0 function0, int classId) {
        this.classId = classId;
        this.store = orderChatStore;
        this.orderId = orderId;
        this.message = chatMessage;
        this.callback = function0;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.classId;
        Function0 function0 = this.callback;
        ChatMessage chatMessage = this.message;
        long j = this.orderId;
        OrderChatStore orderChatStore = this.store;
        switch (i) {
            case 0:
                // The error argument is cast but not read; only the returned message decides
                // success.
                ErrorResponse errorResponse = (ErrorResponse) obj;
                ChatMessage chatMessage2 = (ChatMessage) obj2;
                // A null message marks failure, yet replaceMessage below is still called, with
                // null as the new message.
                if (chatMessage2 != null) {
                    AnalyticsTracker.logEvent("chat_message_success_sent", AnalyticsTracker.buildBundle(TuplesKt.to("type", "geo")));
                } else {
                    ErrorReporter.report();
                }
                orderChatStore.replaceMessage(j, chatMessage, chatMessage2);
                // The callback runs after the store is updated, whether the send succeeded or
                // failed.
                function0.invoke();
                return Unit.INSTANCE;
            case 1:
                ErrorResponse errorResponse2 = (ErrorResponse) obj;
                ChatMessage chatMessage3 = (ChatMessage) obj2;
                if (chatMessage3 != null) {
                    // Remove followed by add instead of replace; on failure the store is left as
                    // it was.
                    orderChatStore.removeMessage(j, chatMessage);
                    orderChatStore.addMessage(j, chatMessage3);
                }
                function0.invoke();
                return Unit.INSTANCE;
            case 2:
                ErrorResponse errorResponse3 = (ErrorResponse) obj;
                ChatMessage chatMessage4 = (ChatMessage) obj2;
                if (chatMessage4 != null) {
                    AnalyticsTracker.logEvent("chat_message_success_sent", AnalyticsTracker.buildBundle(TuplesKt.to("type", "text")));
                } else {
                    ErrorReporter.report();
                }
                orderChatStore.replaceMessage(j, chatMessage, chatMessage4);
                function0.invoke();
                return Unit.INSTANCE;
            default:
                ErrorResponse errorResponse4 = (ErrorResponse) obj;
                ChatMessage chatMessage5 = (ChatMessage) obj2;
                if (chatMessage5 != null) {
                    AnalyticsTracker.logEvent("chat_message_success_sent", AnalyticsTracker.buildBundle(TuplesKt.to("type", "photo")));
                } else {
                    ErrorReporter.report();
                }
                orderChatStore.replaceMessage(j, chatMessage, chatMessage5);
                function0.invoke();
                return Unit.INSTANCE;
        }
    }
}
