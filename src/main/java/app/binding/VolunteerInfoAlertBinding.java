/*
 * Keeps the volunteer info alert's views in final fields set once by the constructor, and getRoot
 * returns the VolunteerInfoAlertView stored in rootView.
 */
package app.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import ua.com.soltetec.components.orders.create.tariffs.info.volunteer.VolunteerInfoAlertView;
import ua.com.soltetec.ui.kit.AppButton;
import ua.com.soltetec.ui.kit.AppCornersLayout;

/**
 * Holds the child views of the volunteer info alert; ViewBindingFactory (kind 29) looks
 * them up.
 */
public final class VolunteerInfoAlertBinding implements ViewBinding {
    public final VolunteerInfoAlertView rootView;

    public final AppCornersLayout alertLayout;

    public final AppButton closeBtn;

    /**
     * The not-show-again choice has an active and an inactive button, both held here; which one is
     * visible is left to callers.
     */
    public final AppButton notShowAgainBtnActive;

    public final AppButton notShowAgainBtnInactive;

    /**
     * outside is a plain View, not a button, so only base View calls such as click listeners apply
     * to it.
     */
    public final View outside;

    public VolunteerInfoAlertBinding(VolunteerInfoAlertView rootView, AppCornersLayout alertLayout, AppButton closeBtn, AppButton notShowAgainBtnActive, AppButton notShowAgainBtnInactive, View outside) {
        this.rootView = rootView;
        this.alertLayout = alertLayout;
        this.closeBtn = closeBtn;
        this.notShowAgainBtnActive = notShowAgainBtnActive;
        this.notShowAgainBtnInactive = notShowAgainBtnInactive;
        this.outside = outside;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
