/*
 * Pairs a LinearLayout root with its AppButton retryButton; the constructor stores both as given,
 * and getRoot returns the layout.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import ua.com.soltetec.ui.kit.AppButton;

public final class ButtonBarBinding implements ViewBinding {
    public final LinearLayout root;

    public final AppButton retryButton;

    public ButtonBarBinding(LinearLayout root, AppButton retryButton) {
        this.root = root;
        this.retryButton = retryButton;
    }

    @Override
    public final View getRoot() {
        return root;
    }

}
