/*
 * Runs a posted action on an OrderCommentView: kind 0 calls runPostedUpdate and any other kind
 * calls runPostedRefresh. The kind is fixed at construction, so each run of an instance repeats
 * the same action.
 */
package comments;

import ua.com.soltetec.components.orders.create.comment.OrderCommentView;

public final class CommentRunnable implements Runnable {
    public final int kind;
    public final OrderCommentView view;

    public CommentRunnable(OrderCommentView orderCommentView, int i) {
        this.kind = i;
        this.view = orderCommentView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        OrderCommentView orderCommentView = this.view;
        switch (i) {
            case 0:
                OrderCommentView.runPostedUpdate(orderCommentView);
                return;
            default:
                OrderCommentView.runPostedRefresh(orderCommentView);
                return;
        }
    }
}
