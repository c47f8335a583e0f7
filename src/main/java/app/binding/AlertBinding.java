/*
 * Keeps the alert dialog's AlertView root and its parts in final fields: the two buttons, the
 * corner container, the custom content layout, the outside panel, and the title and message texts.
 * The constructor only stores the references it receives. bind hands the lookup to AlertViewBinder
 * and casts its untyped result back to this type.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import alert.AlertViewBinder;

import ua.com.soltetec.components.common.alert.custom.view.AlertView;
import ua.com.soltetec.ui.kit.AppButton;
import ua.com.soltetec.ui.kit.AppCornersLayout;

/**
 * Holds the alert dialog's views (component_dialog); AlertViewBinder (kind 0) looks them up.
 */
public final class AlertBinding implements ViewBinding {
    public final AlertView rootView;

    public final AppButton btnNegative;

    public final AppButton btnPositive;

    public final AppCornersLayout dialogContainer;

    public final LinearLayout customContent;

    public final View pnlOutside;

    public final TextView tvTitle;

    public final TextView tvMessage;

    public AlertBinding(AlertView rootView, AppButton btnNegative, AppButton btnPositive,
            AppCornersLayout dialogContainer, LinearLayout customContent, View pnlOutside,
            TextView tvTitle, TextView tvMessage) {
        this.rootView = rootView;
        this.btnNegative = btnNegative;
        this.btnPositive = btnPositive;
        this.dialogContainer = dialogContainer;
        this.customContent = customContent;
        this.pnlOutside = pnlOutside;
        this.tvTitle = tvTitle;
        this.tvMessage = tvMessage;
    }

    @Override
    public View getRoot() {
        // The root is the AlertView itself, so adding or removing the root moves the whole dialog.
        return rootView;
    }

    /** Looks up the dialog's child views of the given view (AlertViewBinder, kind 0). */
    public static AlertBinding bind(AlertView view) {
        // invoke returns an untyped value, so this cast throws ClassCastException if the binder
        // built for kind 0 returns anything but an AlertBinding.
        return (AlertBinding) new AlertViewBinder(view, 0).invoke();
    }
}

