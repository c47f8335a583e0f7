/*
 * Keeps the phones alert's views in final fields set once by the constructor, with getRoot
 * returning the TeltaRixView held in rootView. The driver and support sides each have two
 * LinearLayouts: a call layout and a phones layout.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import ua.com.soltetec.components.common.alert.phones.TeltaRixView;
import ua.com.soltetec.ui.kit.AppCornersLayout;

/**
 * Holds the child views of the phones alert; ViewActionFunction (kind 18) looks them up.
 */
public final class TeltaRixViewBinding implements ViewBinding {
    public final TeltaRixView rootView;

    public final AppCornersLayout alertLayout;

    public final LinearLayout callToDriverLayout;

    public final LinearLayout callToSupportLayout;

    public final LinearLayout driverPhones;

    /**
     * outside is typed only as View, so callers get just the base View methods from it.
     */
    public final View outside;

    public final LinearLayout supportPhones;

    public TeltaRixViewBinding(TeltaRixView rootView, AppCornersLayout alertLayout,
            LinearLayout callToDriverLayout, LinearLayout callToSupportLayout,
            LinearLayout driverPhones, View outside, LinearLayout supportPhones) {
        // Each argument is stored unchecked, so a null shows up only when that field is used.
        this.rootView = rootView;
        this.alertLayout = alertLayout;
        this.callToDriverLayout = callToDriverLayout;
        this.callToSupportLayout = callToSupportLayout;
        this.driverPhones = driverPhones;
        this.outside = outside;
        this.supportPhones = supportPhones;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
