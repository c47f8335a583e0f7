/*
 * Binds the phone confirmation host's change button, confirm-another-way text, confirm button and
 * a FrameLayout container to a ConfirmPhoneView root.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import ua.com.soltetec.components.auth.confirm.ConfirmPhoneView;
import ua.com.soltetec.ui.kit.AppButton;

/**
 * Holds the child views of the phone confirmation host; ViewActionFunction (kind 11) looks them
 * up.
 */
public final class ConfirmPhoneViewBinding implements ViewBinding {
    public final ConfirmPhoneView rootView;

    public final AppButton change;

    /**
     * Unlike the two AppButton fields beside it, this one is an AppCompatTextView.
     */
    public final AppCompatTextView confirmByAnotherWay;

    public final AppButton confirmComponentButtonConfirm;

    /**
     * The binding gives access to this FrameLayout slot but puts nothing into it itself.
     */
    public final FrameLayout container;

    public ConfirmPhoneViewBinding(ConfirmPhoneView rootView, AppButton change,
            AppCompatTextView confirmByAnotherWay, AppButton confirmComponentButtonConfirm,
            FrameLayout container) {
        this.rootView = rootView;
        this.change = change;
        this.confirmByAnotherWay = confirmByAnotherWay;
        this.confirmComponentButtonConfirm = confirmComponentButtonConfirm;
        this.container = container;
    }

    @Override
    public View getRoot() {
        // Returns the ConfirmPhoneView root.
        return rootView;
    }
}
