/*
 * Logs an analytics event under OrderCommentAnalytics each time the view gains focus and does
 * nothing when focus is lost. Kind 0 logs comments_add and any other kind logs
 * comments_entrance_add. The listener holds no view, so one instance can serve several views.
 */
package comments;

import android.view.View;

import analytics.AnalyticsTracker;
import ua.com.soltetec.components.orders.create.comment.OrderCommentView;

public final class CommentFocusListener implements View.OnFocusChangeListener {
    public final int kind;

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View v, boolean hasFocus) {
        switch (this.kind) {
            case 0: {
                int defaultValue = OrderCommentView.DEFAULT_VALUE;
                // Only gaining focus counts, so leaving the field does not log a second event.
                if (hasFocus) {
                    AnalyticsTracker.logEvent("comments_add", null, "OrderCommentAnalytics");
                    return;
                }
                return;
            }
            default: {
                int defaultValue = OrderCommentView.DEFAULT_VALUE;
                if (hasFocus) {
                    AnalyticsTracker.logEvent("comments_entrance_add", null, "OrderCommentAnalytics");
                    return;
                }
                return;
            }
        }
    }

    public CommentFocusListener(int kind) {
        this.kind = kind;
    }
}
