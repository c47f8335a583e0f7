package app.neworder;

import ua.com.soltetec.components.orders.create.NewOrderView;

import app.viewactions.IndexedActionFunction;

/**
 * Holds only the view reference; nothing in this class reads it.
 */
public final class OrderViewAction implements IndexedActionFunction {

    public final NewOrderView newOrderView;

    public OrderViewAction(NewOrderView newOrderView) {
        this.newOrderView = newOrderView;
    }
}
