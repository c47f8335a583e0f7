/*
 * Binds the discount screen's copy, link and share buttons and its description and code texts to a
 * DiscountView root.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import ua.com.soltetec.components.menu.discount.DiscountView;
import ua.com.soltetec.ui.kit.AppButton;

/**
 * Holds the child views of the discount screen; ViewActionFunction (kind 27) looks them up.
 */
public final class DiscountViewBinding implements ViewBinding {
    public final DiscountView rootView;

    public final AppButton copyButton;

    public final AppButton linkButton;

    public final AppButton shareButton;

    public final AppCompatTextView descriptionText;

    public final AppCompatTextView codeText;

    /**
     * Takes three AppButtons and then two AppCompatTextViews, each group by position, so
     * descriptionText must come before codeText.
     */
    public DiscountViewBinding(DiscountView rootView, AppButton copyButton, AppButton linkButton,
            AppButton shareButton, AppCompatTextView descriptionText, AppCompatTextView codeText) {
        this.rootView = rootView;
        this.copyButton = copyButton;
        this.linkButton = linkButton;
        this.shareButton = shareButton;
        this.descriptionText = descriptionText;
        this.codeText = codeText;
    }

    @Override
    public View getRoot() {
        // Returns the DiscountView root.
        return rootView;
    }
}
