/*
 * Keeps the order time screen's back button and its list of time types in final fields set by the
 * constructor; getRoot returns the OrderTimeView root.
 */
package app.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ua.com.soltetec.components.orders.create.time.OrderTimeView;
import ua.com.soltetec.ui.kit.AppButton;

/**
 * Holds the child views of the order time choice; BindingFactory (kind 0) looks them up.
 */
public final class OrderTimeBinding implements ViewBinding {
    public final OrderTimeView rootView;

    public final AppButton backBtn;

    /**
     * A RecyclerView, so its rows come from whatever adapter is attached to it.
     */
    public final RecyclerView listTimeType;

    public OrderTimeBinding(OrderTimeView rootView, AppButton backBtn, RecyclerView listTimeType) {
        this.rootView = rootView;
        this.backBtn = backBtn;
        this.listTimeType = listTimeType;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
