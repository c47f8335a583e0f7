/*
 * Wraps an already inflated volunteer registration alert in typed references to its frame, its
 * close and register buttons and the outside area. Only bind is offered, so the caller inflates
 * the view first and then binds it, and the root must itself be a VolunteerRegisterAlertView.
 */
package binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.com.soltetec.client.R;
import ua.com.soltetec.components.orders.create.tariffs.info.volunteer.register.VolunteerRegisterAlertView;
import ua.com.soltetec.ui.kit.AppButton;
import ua.com.soltetec.ui.kit.AppCornersLayout;

/**
 * Holds the child views of the volunteer registration alert.
 */
public final class VolunteerRegisterAlertBinding implements ViewBinding {
    public final VolunteerRegisterAlertView rootView;

    public final AppCornersLayout alertLayout;

    public final AppButton closeBtn;

    public final View outside;

    public final AppButton registerBtn;

    public VolunteerRegisterAlertBinding(VolunteerRegisterAlertView rootView, AppCornersLayout alertLayout,
            AppButton closeBtn, View outside, AppButton registerBtn) {
        this.rootView = rootView;
        this.alertLayout = alertLayout;
        this.closeBtn = closeBtn;
        this.outside = outside;
        this.registerBtn = registerBtn;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Looks the children up in the inflated alert; a missing one throws NullPointerException
     * naming its id.
     */
    public static VolunteerRegisterAlertBinding bind(View rootView) {
        // id is set before each lookup, so when a nested check falls through it still holds the id
        // of the first view not found, which the error below reports; the lookups run as alert
        // frame, close, outside, register.
        int id = R.id.alert_layout;
        AppCornersLayout alertLayout = ViewBindings.findChildViewById(rootView, id);
        if (alertLayout != null) {
            id = R.id.close_btn;
            AppButton closeBtn = ViewBindings.findChildViewById(rootView, id);
            if (closeBtn != null) {
                id = R.id.outside;
                View outside = ViewBindings.findChildViewById(rootView, id);
                if (outside != null) {
                    id = R.id.register_btn;
                    AppButton registerBtn = ViewBindings.findChildViewById(rootView, id);
                    if (registerBtn != null) {
                        // rootView is cast only after all four children are found, so a root of
                        // the wrong type fails with ClassCastException rather than a missing-view
                        // error.
                        return new VolunteerRegisterAlertBinding((VolunteerRegisterAlertView) rootView, alertLayout,
                                closeBtn, outside, registerBtn);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
