/*
 * Click listener for a SwipeRevealLayout row in NewOrderView: each click calls e(true) on the
 * layout and then posts a new action object to the view's action channel, cast to Channel2.
 */
package app.neworder;

import android.view.View;

import com.chauthai.swipereveallayout.SwipeRevealLayout;

import app.mvi.Channel2;

import ua.com.soltetec.components.orders.create.NewOrderView;

public final class SwipeClickListener implements View.OnClickListener {
    /**
     * Chooses which action object onClick posts; the mapping is given at the switch.
     */
    public final int variant;
    public final SwipeRevealLayout swipeRevealLayout;
    public final NewOrderView newOrderView;

    public SwipeClickListener(SwipeRevealLayout swipeRevealLayout, NewOrderView newOrderView, int variant) {
        this.variant = variant;
        this.swipeRevealLayout = swipeRevealLayout;
        this.newOrderView = newOrderView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.variant;
        NewOrderView newOrderView = this.newOrderView;
        SwipeRevealLayout swipeRevealLayout = this.swipeRevealLayout;
        // Variant 0 posts OrderCallbacks(0). Any other value posts IndexedActionFunction(27), so
        // unknown variants still send an action.
        switch (i) {
            // Both branches run the same two steps in the same order, e(true) on the layout and
            // then the channel update, differing only in the action object.
            case 0:
                NewOrderView.Companion companion = NewOrderView.Companion;
                swipeRevealLayout.e(true);
                ((Channel2) newOrderView.getChanViewAction()).update(new OrderCallbacks(0));
                return;
            default:
                NewOrderView.Companion companion2 = NewOrderView.Companion;
                swipeRevealLayout.e(true);
                ((Channel2) newOrderView.getChanViewAction()).update(new IndexedActionFunction(27));
                return;
        }
    }
}
