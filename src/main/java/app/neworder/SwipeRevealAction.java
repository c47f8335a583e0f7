/*
 * SwipeRevealCallback that holds a SwipeRevealLayout, a NewOrderView and an int variant, all final
 * and set in the constructor; it declares no methods of its own.
 */
package app.neworder;

import com.chauthai.swipereveallayout.SwipeRevealLayout;

import app.swipe.SwipeRevealCallback;

import ua.com.soltetec.components.orders.create.NewOrderView;

public final class SwipeRevealAction implements SwipeRevealCallback {
    public final int variant;
    public final SwipeRevealLayout swipeRevealLayout;
    public final NewOrderView newOrderView;

    public SwipeRevealAction(SwipeRevealLayout swipeRevealLayout, NewOrderView newOrderView, int variant) {
        this.variant = variant;
        this.swipeRevealLayout = swipeRevealLayout;
        this.newOrderView = newOrderView;
    }
}
