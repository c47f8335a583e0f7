/*
 * Routes one value to an OrderCommentComponent handler by kind: kind 0 passes it as a
 * CommentOutput to handleOutput, and any other kind passes it as an OrderCommentModel to
 * handleModel. The cast sits inside each branch, so a value of the wrong type for the chosen kind
 * throws ClassCastException.
 */
package comments;

import kotlin.jvm.functions.Function1;

import ua.com.soltetec.components.orders.create.comment.OrderCommentComponent;

public final class CommentComponentFunction implements Function1 {
    public final int kind;
    public final OrderCommentComponent component;

    public CommentComponentFunction(OrderCommentComponent orderCommentComponent, int i) {
        this.kind = i;
        this.component = orderCommentComponent;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.kind;
        OrderCommentComponent orderCommentComponent = this.component;
        switch (i) {
            case 0:
                return OrderCommentComponent.handleOutput(orderCommentComponent, (CommentOutput) obj);
            default:
                return OrderCommentComponent.handleModel(orderCommentComponent, (OrderCommentModel) obj);
        }
    }
}
