/*
 * Gathers the rate-app dialog's views into final fields set once by the constructor. Callers reach
 * each view by its typed field rather than searching the tree, and getRoot returns the
 * RateGooglePlacesView in rootView.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.viewbinding.ViewBinding;

import ua.com.soltetec.components.promo.rateapp.RateGooglePlacesView;
import ua.com.soltetec.ui.kit.AppButton;
import ua.com.soltetec.ui.kit.AppCornersLayout;

/**
 * Holds the rate-app dialog's views (component_dialog_rate_app); RateGooglePlacesBinder (kind 0)
 * looks them up.
 */
public final class RateAppBindingHolder implements ViewBinding {
    public final RateGooglePlacesView rootView;

    public final AppCornersLayout dialogContainer;

    /**
     * The checked and unchecked forms of the never-show choice are two separate buttons; the
     * binding keeps both and leaves it to callers which one is shown.
     */
    public final AppButton neverShowChecked;

    public final AppButton neverShowUnchecked;

    public final AppButton rateAppCancelBtn;

    public final TextView titleText;

    public final View rateAppOutside;

    public final AppButton actionButton;

    public final AppCompatRatingBar ratingBar;

    public RateAppBindingHolder(RateGooglePlacesView rootView, AppCornersLayout dialogContainer,
            AppButton neverShowChecked, AppButton neverShowUnchecked, AppButton rateAppCancelBtn,
            TextView titleText, View rateAppOutside, AppButton actionButton,
            AppCompatRatingBar ratingBar) {
        // Arguments are stored as given, with no null check, so a missing view surfaces only when
        // its field is used.
        this.rootView = rootView;
        this.dialogContainer = dialogContainer;
        this.neverShowChecked = neverShowChecked;
        this.neverShowUnchecked = neverShowUnchecked;
        this.rateAppCancelBtn = rateAppCancelBtn;
        this.titleText = titleText;
        this.rateAppOutside = rateAppOutside;
        this.actionButton = actionButton;
        this.ratingBar = ratingBar;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}

