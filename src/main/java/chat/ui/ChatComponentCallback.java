/*
 * Zero-argument callback that routes to one of four static ChatComponent finishers, chosen by an
 * integer kind, so one class can stand in for several callbacks over the same component.
 */
package chat.ui;

import kotlin.jvm.functions.Function0;

import ua.com.soltetec.components.orders.accepted.chat.ChatComponent;

public final class ChatComponentCallback implements Function0 {
    public final int kind;
    public final ChatComponent component;

    public ChatComponentCallback(final ChatComponent component, final int kind) {
        this.kind = kind;
        this.component = component;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        ChatComponent component = this.component;
        Object result;
        // Kind 0 ends location sending, 1 ends resending and 2 ends text sending; any other value,
        // such as 3 or 7, falls through to the image finisher.
        switch (kind) {
            case 0:
                result = ChatComponent.endLocationSending(component);
                break;
            case 1:
                result = ChatComponent.endResendMessage(component);
                break;
            case 2:
                result = ChatComponent.endTextSending(component);
                break;
            default:
                result = ChatComponent.endImageSending(component);
        }

        return result;
    }
}
