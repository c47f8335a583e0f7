/*
 * One-argument function that applies an edited comment to order options. It holds a CommentOutput,
 * and when invoked with an OrderOptions it passes both to applyEditedComment on the component
 * chosen by kind.
 */
package app.neworder;

import kotlin.jvm.functions.Function1;

import comments.CommentOutput;

import ua.com.soltetec.components.orders.create.NewOrderComponent;
import ua.com.soltetec.components.orders.search.OrderWaitComponent;
import ua.com.soltetec.models.order.OrderOptions;

public final class OrderOptionsCallback implements Function1 {
    public final int kind;
    public final CommentOutput context;

    public OrderOptionsCallback(CommentOutput commentOutput, int kind) {
        this.kind = kind;
        this.context = commentOutput;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int kind = this.kind;
        CommentOutput commentOutput = this.context;
        OrderOptions orderOptions = (OrderOptions) obj;
        // kind 0 selects NewOrderComponent, and any other value selects OrderWaitComponent. An
        // argument that is not an OrderOptions fails at the cast above with ClassCastException.
        switch (kind) {
            case 0:
                return NewOrderComponent.applyEditedComment(commentOutput, orderOptions);
            default:
                return OrderWaitComponent.applyEditedComment(commentOutput, orderOptions);
        }
    }
}
