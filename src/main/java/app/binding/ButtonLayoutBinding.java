package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import ua.com.soltetec.ui.kit.AppButton;

/**
 * Holds a LinearLayout with one action button; the caller looks the button up.
 */
public final class ButtonLayoutBinding implements ViewBinding {
    public final int variant;

    public final LinearLayout rootView;

    public final AppButton actionButton;

    public ButtonLayoutBinding(LinearLayout rootView, AppButton actionButton, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.actionButton = actionButton;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
