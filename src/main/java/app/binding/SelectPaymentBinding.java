package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import ua.com.soltetec.components.donation.payment.SelectPaymentView;
import ua.com.soltetec.ui.kit.AppButton;

/**
 * Rooted at the SelectPaymentView itself. itemsBinding and paymentItems are nested bindings, and
 * the mode of paymentItems decides how its target frame is cast in callbacks.
 */
public final class SelectPaymentBinding implements ViewBinding {
    public final SelectPaymentView root;

    public final PaymentLabelBinding itemsBinding;

    public final AppButton payButton;

    public final LinearLayout itemsLayout;

    public final ScrollAwareBinding paymentItems;

    public final NestedScrollView scrollView;

    /**
     * Stores references only, with no lookups or null checks.
     */
    public SelectPaymentBinding(SelectPaymentView root, PaymentLabelBinding itemsBinding, AppButton payButton,
            LinearLayout itemsLayout, ScrollAwareBinding paymentItems, NestedScrollView scrollView) {
        this.root = root;
        this.itemsBinding = itemsBinding;
        this.payButton = payButton;
        this.itemsLayout = itemsLayout;
        this.paymentItems = paymentItems;
        this.scrollView = scrollView;
    }

    @Override
    public final View getRoot() {
        return root;
    }

}
