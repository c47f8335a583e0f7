/*
 * Turns a view click into a porch or comment action for one of two screens. The target is cast to
 * IndexedCallback, and its index picks the screen. With index 0 the source is a NewOrderView and
 * gets a dispatchAction event. With any other index the source is an OrderWaitView and gets a
 * sendViewAction value.
 */
package app.ui.listeners;

import android.view.View;

import app.neworder.IndexedCallback;
import app.neworder.PorchClickEvent;
import app.neworder.CommentClickEvent;

import ua.com.soltetec.components.orders.create.NewOrderView;
import ua.com.soltetec.components.orders.search.OrderWaitView;
import ua.com.soltetec.ui.view.AppCommentView;

import app.ordersearch.OrderWaitAction;

public final class ActionClickListener implements View.OnClickListener {
    // 0 handles the porch click, any other value the comment click
    public final int variant;
    /**
     * Must be an IndexedCallback by the time of the click, or onClick throws ClassCastException.
     */
    public final ClickTarget target;

    public ActionClickListener(ClickTarget target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int i = this.variant;
        ClickTarget clickTarget = this.target;
        switch (i) {
            case 0:
                int stable = AppCommentView.$stable;
                // If the index and the source disagree, for example index 0 with an OrderWaitView
                // source, the cast fails with ClassCastException.
                switch (((IndexedCallback) clickTarget).index) {
                    case 0:
                        ((NewOrderView) ((IndexedCallback) clickTarget).source).dispatchAction(PorchClickEvent.INSTANCE);
                        return;
                    default:
                        ((OrderWaitView) ((IndexedCallback) clickTarget).source).sendViewAction(OrderWaitAction.ON_CLICK_PORCH);
                        return;
                }
            default:
                int stable2 = AppCommentView.$stable;
                // Uses the same index rule as the porch branch, with the comment event and the
                // comment action.
                switch (((IndexedCallback) clickTarget).index) {
                    case 0:
                        ((NewOrderView) ((IndexedCallback) clickTarget).source).dispatchAction(CommentClickEvent.INSTANCE);
                        return;
                    default:
                        ((OrderWaitView) ((IndexedCallback) clickTarget).source).sendViewAction(OrderWaitAction.ON_CLICK_COMMENT);
                        return;
                }
        }
    }
}
