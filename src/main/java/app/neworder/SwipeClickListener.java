package app.neworder;

import android.view.View;

import com.chauthai.swipereveallayout.SwipeRevealLayout;

import app.mvi.Channel2;

import ua.com.soltetec.components.orders.create.NewOrderView;

/**
 * Click handler for place rows. Both variants call the layout's e(true) before posting a view
 * action to the view's channel.
 */
public final class SwipeClickListener implements View.OnClickListener {
    public final int variant;
    public final SwipeRevealLayout swipeRevealLayout;
    public final NewOrderView newOrderView;

    public SwipeClickListener(SwipeRevealLayout swipeRevealLayout, NewOrderView newOrderView, int i) {
        this.variant = i;
        this.swipeRevealLayout = swipeRevealLayout;
        this.newOrderView = newOrderView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.variant;
        NewOrderView newOrderView = this.newOrderView;
        SwipeRevealLayout swipeRevealLayout = this.swipeRevealLayout;
        // Variant 0 posts OrderCallbacks(0). Any other value posts NewOrderFunction(27), so
        // unknown variants still send an action.
        switch (i) {
            case 0:
                LoyaltyContentView companion = NewOrderView.companion;
                swipeRevealLayout.e(true);
                ((Channel2) newOrderView.getChanViewAction()).update(new OrderCallbacks(0));
                return;
            default:
                LoyaltyContentView companion2 = NewOrderView.companion;
                swipeRevealLayout.e(true);
                ((Channel2) newOrderView.getChanViewAction()).update(new NewOrderFunction(27));
                return;
        }
    }
}
