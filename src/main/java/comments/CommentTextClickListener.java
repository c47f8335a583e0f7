/*
 * Click handler bound to one named comment history entry. Kind 0 selects that entry through
 * selectHistoryItem. Any other kind logs comments_history_delete and submits an ActionMapper,
 * built from the name with mode 0, to the view's result channel.
 */
package comments;

import android.view.View;

import analytics.AnalyticsTracker;
import app.mvi.ChanViewAction;
import app.mvi.Channel2;
import ua.com.soltetec.components.orders.create.comment.OrderCommentView;

public final class CommentTextClickListener implements View.OnClickListener {
    public final int kind;
    public final OrderCommentView view;
    /**
     * Text of the history entry this listener acts on, passed unchanged to both branches.
     */
    public final String elementName;

    public CommentTextClickListener(OrderCommentView orderCommentView, String str, int i) {
        this.kind = i;
        this.view = orderCommentView;
        this.elementName = str;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        int i = this.kind;
        String str = this.elementName;
        OrderCommentView orderCommentView = this.view;
        switch (i) {
            case 0:
                OrderCommentView.selectHistoryItem(orderCommentView, str);
                return;
            default: {
                int defaultValue = OrderCommentView.DEFAULT_VALUE;
                // Logged before the channel update, so the event is recorded even if building or
                // applying the update fails.
                AnalyticsTracker.logEvent("comments_history_delete", null, "OrderCommentAnalytics");
                ChanViewAction chanViewResult = orderCommentView.getChanViewResult();
                ActionMapper actionMapper = new ActionMapper(str, 0);
                ((Channel2) chanViewResult).update(actionMapper);
                return;
            }
        }
    }
}
