/*
 * Keeps the driver-arrived screen's views together: the ArrivedView root, the call, back and
 * cancel buttons, the car info and car id texts, the image, the address, the contact LinearLayout,
 * and the timer and status texts. Instances are built from views that were already found.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import ua.com.soltetec.components.orders.accepted.arrived.ArrivedView;
import ua.com.soltetec.ui.kit.AppButton;

/**
 * Holds the child views of the driver arrived screen; ViewBindingFactory (kind 14) looks them up.
 */
public final class ArrivedBinding implements ViewBinding {
    public final ArrivedView rootView;

    public final AppButton btnCall;

    public final AppButton backButton;

    public final AppButton cancelButton;

    public final AppCompatTextView carInfo;

    public final AppCompatTextView carIdView;

    public final AppCompatImageView image;

    public final AppCompatTextView addressView;

    public final LinearLayout contactButton;

    public final AppCompatTextView timerView;

    public final AppCompatTextView statusView;

    /**
     * Eleven views are taken in field order and stored with no null checks. btnCall is an
     * AppButton, while contactButton is a LinearLayout, a separate view.
     */
    public ArrivedBinding(ArrivedView rootView, AppButton btnCall, AppButton backButton,
            AppButton cancelButton, AppCompatTextView carInfo, AppCompatTextView carIdView,
            AppCompatImageView image, AppCompatTextView addressView, LinearLayout contactButton,
            AppCompatTextView timerView, AppCompatTextView statusView) {
        this.rootView = rootView;
        this.btnCall = btnCall;
        this.backButton = backButton;
        this.cancelButton = cancelButton;
        this.carInfo = carInfo;
        this.carIdView = carIdView;
        this.image = image;
        this.addressView = addressView;
        this.contactButton = contactButton;
        this.timerView = timerView;
        this.statusView = statusView;
    }

    @Override
    public View getRoot() {
        // The root is the ArrivedView itself, the whole screen.
        return rootView;
    }
}
