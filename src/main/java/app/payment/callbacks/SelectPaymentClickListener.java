/*
 * Forwards clicks on an Android view to the action channel of the stored SelectPaymentView, as one
 * fixed view action.
 */
package app.payment.callbacks;

import android.view.View;

import app.mvi.ChanViewAction;

import ua.com.soltetec.components.donation.payment.SelectPaymentView;

public final class SelectPaymentClickListener implements View.OnClickListener {
    public final SelectPaymentView view;

    public SelectPaymentClickListener(SelectPaymentView view) {
        this.view = view;
    }

    /** Every click posts the same shared DefaultViewAction. */
    @Override
    public final void onClick(View v) {
        // The channel is fetched from the view on each click and is not cached in this listener.
        ChanViewAction chanViewAction = this.view.getChanViewAction();
        DefaultViewAction action = DefaultViewAction.INSTANCE;
        chanViewAction.update(action);
    }
}
