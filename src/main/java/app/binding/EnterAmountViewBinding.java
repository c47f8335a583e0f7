/*
 * Collects the amount entry screen's views under an EnterAmountView root: the amount input layout,
 * back and confirm buttons, an info container with its text, and decrement and increment buttons.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.textfield.TextInputLayout;

import ua.com.soltetec.components.common.amount.EnterAmountView;
import ua.com.soltetec.ui.kit.AppButton;

/**
 * Holds the child views of the amount entry screen; ViewActionFunction (kind 20) looks them up.
 */
public final class EnterAmountViewBinding implements ViewBinding {
    public final EnterAmountView rootView;

    /**
     * Only the TextInputLayout is bound, not the edit text inside it, so the inner field is
     * reached through TextInputLayout.getEditText().
     */
    public final TextInputLayout amountInputLayout;

    public final AppButton backButton;

    public final AppButton confirmButton;

    public final LinearLayout infoLayout;

    public final AppCompatTextView infoText;

    public final AppButton decrementButton;

    public final AppButton incrementButton;

    /**
     * Four AppButton arguments (back, confirm, decrement and increment) share a type, so only
     * their position keeps them apart.
     */
    public EnterAmountViewBinding(EnterAmountView rootView, TextInputLayout amountInputLayout,
            AppButton backButton, AppButton confirmButton, LinearLayout infoLayout,
            AppCompatTextView infoText, AppButton decrementButton, AppButton incrementButton) {
        this.rootView = rootView;
        this.amountInputLayout = amountInputLayout;
        this.backButton = backButton;
        this.confirmButton = confirmButton;
        this.infoLayout = infoLayout;
        this.infoText = infoText;
        this.decrementButton = decrementButton;
        this.incrementButton = incrementButton;
    }

    @Override
    public View getRoot() {
        // Returns the EnterAmountView root.
        return rootView;
    }
}
