/*
 * Keeps the tariffs screen's back button, overlay, progress layout and tariff list in final fields
 * set by the constructor; getRoot returns the OrderTariffsView root.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ua.com.soltetec.components.orders.create.tariffs.OrderTariffsView;
import ua.com.soltetec.ui.kit.AppButton;

/**
 * Holds the child views of the tariffs list; animationOverlay covers the list while it loads; ViewBindingFactory (kind 28) looks
 * them up.
 */
public final class OrderTariffsBinding implements ViewBinding {
    public final OrderTariffsView rootView;

    public final AppButton backButton;

    /**
     * Typed as a plain View, so any view class in the layout fits here, and only View methods are
     * available without a cast.
     */
    public final View animationOverlay;

    public final LinearLayout progressView;

    public final RecyclerView rvTariffs;

    public OrderTariffsBinding(OrderTariffsView rootView, AppButton backButton, View animationOverlay, LinearLayout progressView, RecyclerView rvTariffs) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.animationOverlay = animationOverlay;
        this.progressView = progressView;
        this.rvTariffs = rvTariffs;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
