/*
 * Click handler for OrderCommentView that hands a CommentResultFunction to the view's result
 * channel through Channel2.update. Kind 0 submits a kind 1 function, which applies updateOnClick.
 * Any other kind first logs comments_save under OrderCommentAnalytics and then submits a kind 0
 * function, which applies updateOnSave. The channel is fetched on each click, so the current
 * channel is used.
 */
package comments;

import android.view.View;

import analytics.AnalyticsTracker;
import app.mvi.ChanViewAction;
import app.mvi.Channel2;
import ua.com.soltetec.components.orders.create.comment.OrderCommentView;

public final class CommentClickListener implements View.OnClickListener {
    public final int kind;
    public final OrderCommentView view;

    public CommentClickListener(OrderCommentView orderCommentView, int i) {
        this.kind = i;
        this.view = orderCommentView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        int i = this.kind;
        OrderCommentView orderCommentView = this.view;
        switch (i) {
            case 0: {
                int defaultValue = OrderCommentView.DEFAULT_VALUE;
                ChanViewAction chanViewResult = orderCommentView.getChanViewResult();
                CommentResultFunction commentResultFunction = new CommentResultFunction(orderCommentView, 1);
                ((Channel2) chanViewResult).update(commentResultFunction);
                return;
            }
            default: {
                int defaultValue = OrderCommentView.DEFAULT_VALUE;
                // Logging comes before the update, so the event is recorded even if the update
                // throws.
                AnalyticsTracker.logEvent("comments_save", null, "OrderCommentAnalytics");
                ChanViewAction chanViewResult = orderCommentView.getChanViewResult();
                CommentResultFunction commentResultFunction2 = new CommentResultFunction(orderCommentView, 0);
                ((Channel2) chanViewResult).update(commentResultFunction2);
                return;
            }
        }
    }
}
