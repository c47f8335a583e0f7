/*
 * Binds the driver reviews screen's back button, call controls and review list to a
 * DriverReviewsView root.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ua.com.soltetec.components.orders.accepted.driver.reviews.DriverReviewsView;
import ua.com.soltetec.ui.kit.AppButton;

/**
 * Holds the child views of the driver reviews screen; ViewBindingFactory (kind 17) looks
 * them up.
 */
public final class DriverReviewsBinding implements ViewBinding {
    public final DriverReviewsView rootView;

    public final AppButton btnBack;

    public final AppButton btnCallDriverMini;

    /**
     * Despite the btn prefix, btnCallLayout is a FrameLayout and not a button.
     */
    public final FrameLayout btnCallLayout;

    public final AppButton btnCallOrChat;

    /**
     * container is a RecyclerView, so it needs an adapter set on it before it shows any items.
     */
    public final RecyclerView container;

    /**
     * Three AppButton arguments (btnBack, btnCallDriverMini and btnCallOrChat) rely on position to
     * reach the right fields.
     */
    public DriverReviewsBinding(DriverReviewsView rootView, AppButton btnBack, AppButton btnCallDriverMini, FrameLayout btnCallLayout, AppButton btnCallOrChat, RecyclerView container) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnCallDriverMini = btnCallDriverMini;
        this.btnCallLayout = btnCallLayout;
        this.btnCallOrChat = btnCallOrChat;
        this.container = container;
    }

    @Override
    public View getRoot() {
        // Returns the DriverReviewsView root.
        return rootView;
    }
}
