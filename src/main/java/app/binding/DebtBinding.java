/*
 * Holds the debt screen's views under a DebtView root: an action button, a debts list with its
 * header and arrow image, a NestedScrollView, a payment methods container, a separate container
 * for when there are no payment methods, and the total price text. The constructor only assigns
 * these nine references.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import ua.com.soltetec.components.orders.create.debt.DebtView;
import ua.com.soltetec.ui.kit.AppButton;

/**
 * Holds the child views of the debt screen; ViewBindingFactory (kind 22) looks them up.
 */
public final class DebtBinding implements ViewBinding {
    public final DebtView rootView;

    public final AppButton actionButton;

    public final LinearLayout debtsLayout;

    public final FrameLayout debtsHeader;

    public final AppCompatImageView arrow;

    /**
     * A NestedScrollView, so scrolling the content goes through this field rather than through
     * rootView.
     */
    public final NestedScrollView mainScroll;

    public final LinearLayout paymentMethodsLayout;

    /**
     * Kept separate from paymentMethodsLayout, so the empty case has its own container field.
     */
    public final LinearLayout paymentMethodsEmpty;

    public final AppCompatTextView totalPriceText;

    /**
     * Three LinearLayout arguments (debtsLayout, paymentMethodsLayout and paymentMethodsEmpty)
     * share a type and depend on argument order to reach the right fields.
     */
    public DebtBinding(DebtView rootView, AppButton actionButton, LinearLayout debtsLayout,
            FrameLayout debtsHeader, AppCompatImageView arrow, NestedScrollView mainScroll,
            LinearLayout paymentMethodsLayout, LinearLayout paymentMethodsEmpty,
            AppCompatTextView totalPriceText) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.debtsLayout = debtsLayout;
        this.debtsHeader = debtsHeader;
        this.arrow = arrow;
        this.mainScroll = mainScroll;
        this.paymentMethodsLayout = paymentMethodsLayout;
        this.paymentMethodsEmpty = paymentMethodsEmpty;
        this.totalPriceText = totalPriceText;
    }

    @Override
    public View getRoot() {
        // Returns the DebtView root.
        return rootView;
    }
}
