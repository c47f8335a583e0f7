/*
 * Holds the cancellation reason screen's CancellationReasonView root, its confirm and close
 * buttons, and the LinearLayout where the reason entries go. The class only stores views that were
 * already found.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import ua.com.soltetec.components.orders.cancell.CancellationReasonView;
import ua.com.soltetec.ui.kit.AppButton;

/**
 * Holds the child views of the cancellation reason screen; ViewBindingFactory (kind 19) looks
 * them up.
 */
public final class CancellationBinding implements ViewBinding {
    public final CancellationReasonView rootView;

    public final AppButton btnConfirm;

    public final AppButton btnClose;

    /**
     * reasonsContainer is a plain LinearLayout, so the reason entries are added to it as child
     * views.
     */
    public final LinearLayout reasonsContainer;

    public CancellationBinding(CancellationReasonView rootView, AppButton btnConfirm, AppButton btnClose,
            LinearLayout reasonsContainer) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.btnClose = btnClose;
        this.reasonsContainer = reasonsContainer;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
