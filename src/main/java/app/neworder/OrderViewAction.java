package app.neworder;

import android.view.View;

import ua.com.soltetec.components.orders.create.NewOrderView;
import ua.com.soltetec.ui.kit.DragLinearLayout;

/**
 * Swap listener of the route rows: a swap is kept pending until the drag ends, when
 * UnlockOrderViewAction sends it.
 */
public final class OrderViewAction implements DragLinearLayout.OnViewSwapListener {

    public final NewOrderView newOrderView;

    public OrderViewAction(NewOrderView newOrderView) {
        this.newOrderView = newOrderView;
    }

    @Override
    public void onSwap(View firstView, int firstPosition, View secondView, int secondPosition) {
        newOrderView.setPendingLayout(true);
    }
}
