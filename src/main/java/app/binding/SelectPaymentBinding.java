package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import androidx.work.impl.ViewActionFunction;

import ua.com.soltetec.components.donation.payment.SelectPaymentView;
import ua.com.soltetec.ui.kit.AppButton;

/**
 * Rooted at the SelectPaymentView itself. addCardItem and paymentItems are nested bindings, and
 * the mode of paymentItems decides how its target frame is cast in callbacks.
 */
public final class SelectPaymentBinding implements ViewBinding {
    public final SelectPaymentView root;

    public final PaymentLabelBinding addCardItem;

    public final AppButton payButton;

    public final LinearLayout itemsLayout;

    public final ScrollAwareBinding paymentItems;

    public final NestedScrollView scrollContainer;

    /**
     * Stores references only, with no lookups or null checks.
     */
    public SelectPaymentBinding(SelectPaymentView root, PaymentLabelBinding addCardItem, AppButton payButton,
            LinearLayout itemsLayout, ScrollAwareBinding paymentItems, NestedScrollView scrollContainer) {
        this.root = root;
        this.addCardItem = addCardItem;
        this.payButton = payButton;
        this.itemsLayout = itemsLayout;
        this.paymentItems = paymentItems;
        this.scrollContainer = scrollContainer;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    /** Looks up the payment choice screen's child views (ViewActionFunction, action 25). */
    public static SelectPaymentBinding bind(SelectPaymentView view) {
        return (SelectPaymentBinding) new ViewActionFunction(view, 25).invoke();
    }

}
