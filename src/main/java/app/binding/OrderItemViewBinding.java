/*
 * Holds one order row's views in final fields set by the constructor. These are an inner
 * container, a status icon and text, a title and a badge, under a LinearLayout root that getRoot
 * returns.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import ua.com.soltetec.ui.kit.AppCornersLayout;

/**
 * Holds one order row of the orders list (layout_order_item); OrderActionRunner looks it up.
 */
public final class OrderItemViewBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final LinearLayout container;

    public final AppCompatImageView statusIcon;

    public final TextView statusText;

    public final TextView titleView;

    public final AppCornersLayout ordersChangedBadge;

    /**
     * rootView and container are both LinearLayout, and statusText and titleView are both
     * TextView, so the arguments must follow this signature exactly.
     */
    public OrderItemViewBinding(LinearLayout rootView, LinearLayout container,
            AppCompatImageView statusIcon, TextView statusText, TextView titleView,
            AppCornersLayout ordersChangedBadge) {
        this.rootView = rootView;
        this.container = container;
        this.statusIcon = statusIcon;
        this.statusText = statusText;
        this.titleView = titleView;
        this.ordersChangedBadge = ordersChangedBadge;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}

