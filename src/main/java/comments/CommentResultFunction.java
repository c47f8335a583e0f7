/*
 * Applies one of OrderCommentView's result updates to an OrderCommentViewResult and returns its
 * result: kind 0 calls updateOnSave and any other kind calls updateOnClick. CommentClickListener
 * creates kind 0 after logging comments_save and kind 1 for the plain click, then passes them to
 * the view's result channel.
 */
package comments;

import kotlin.jvm.functions.Function1;

import ua.com.soltetec.components.orders.create.comment.OrderCommentView;

public final class CommentResultFunction implements Function1 {
    public final int kind;
    public final OrderCommentView view;

    public CommentResultFunction(OrderCommentView orderCommentView, int i) {
        this.kind = i;
        this.view = orderCommentView;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.kind;
        OrderCommentView orderCommentView = this.view;
        OrderCommentViewResult orderCommentViewResult = (OrderCommentViewResult) obj;
        switch (i) {
            case 0:
                return OrderCommentView.updateOnSave(orderCommentView, orderCommentViewResult);
            default:
                return OrderCommentView.updateOnClick(orderCommentView, orderCommentViewResult);
        }
    }
}
