/*
 * Long-click listener that passes its NewOrderView, OrderViewModel and SwipeRevealLayout to one of
 * two static NewOrderView handlers, chosen by variant.
 */
package app.neworder;

import android.view.View;

import com.chauthai.swipereveallayout.SwipeRevealLayout;

import ua.com.soltetec.components.orders.create.NewOrderView;

public final class SwipeLongClickListener implements View.OnLongClickListener {
    public final OrderViewModel orderViewModel;
    public final NewOrderView newOrderView;
    public final int variant;
    public final SwipeRevealLayout swipeRevealLayout;

    public SwipeLongClickListener(NewOrderView newOrderView, OrderViewModel orderViewModel, SwipeRevealLayout swipeRevealLayout, int variant) {
        this.variant = variant;
        this.newOrderView = newOrderView;
        this.orderViewModel = orderViewModel;
        this.swipeRevealLayout = swipeRevealLayout;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        int i = this.variant;
        NewOrderView newOrderView = this.newOrderView;
        SwipeRevealLayout swipeRevealLayout = this.swipeRevealLayout;
        OrderViewModel orderViewModel = this.orderViewModel;
        // Variant 0 calls onSecondPlaceLongClick; any other value calls onFirstPlaceLongClick with
        // the same three arguments.
        switch (i) {
            case 0:
                NewOrderView.onSecondPlaceLongClick(newOrderView, orderViewModel, swipeRevealLayout);
                // Both branches return false, reporting to Android that the long click was not
                // consumed, whatever the handler did.
                return false;
            default:
                NewOrderView.onFirstPlaceLongClick(newOrderView, orderViewModel, swipeRevealLayout);
                return false;
        }
    }
}
