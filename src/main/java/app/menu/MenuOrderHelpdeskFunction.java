/*
 * One-argument callback with two modes, fixed by the constructor chosen. One mode looks up an
 * order for a MenuComponent; the other marks a helpdesk message as failed.
 */
package app.menu;

import kotlin.jvm.functions.Function1;

import ua.com.soltetec.components.menu.MenuComponent;
import ua.com.soltetec.components.menu.support.HelpdeskChatComponent;
import ua.com.soltetec.models.helpdesk.Message;
import ua.com.soltetec.models.order.Order;
import app.helpdesk.chat.SentMessage;

@SuppressWarnings("unused")
public final class MenuOrderHelpdeskFunction implements Function1<Object, Object> {

    /**
     * Set only by the constructors, so the runtime type of target always matches the cast in
     * invoke: kind 0 pairs with a MenuComponent, kind 1 with a Message. entityId holds the order
     * id or the message id respectively.
     */
    public final int kind;
    public final long entityId;
    public final Object target;

    public MenuOrderHelpdeskFunction(final long messageId, final Message failedTarget) {
        this.kind = 1;
        this.entityId = messageId;
        this.target = failedTarget;
    }

    public MenuOrderHelpdeskFunction(final MenuComponent component, final long orderId) {
        this.kind = 0;
        this.target = component;
        this.entityId = orderId;
    }

    @Override
    public Object invoke(final Object input) {
        final int kind = this.kind;
        final long flatId = this.entityId;
        final Object target = this.target;

        // Kind 0 passes the input to findOrderById as an Order. Any other kind passes it to
        // withMessageFailed as a SentMessage, alongside the stored Message.
        switch (kind) {
            case 0:
                return MenuComponent.findOrderById((MenuComponent) target, flatId, (Order) input);

            default:
                return HelpdeskChatComponent.withMessageFailed(flatId, (Message) target, (SentMessage) input);
        }
    }

}
