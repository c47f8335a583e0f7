/*
 * Groups the passengers count dialog's views into one holder whose root is the custom
 * AlertPassengersCountView. The class has no inflate or bind method, so whoever builds it passes
 * each view to the constructor, and getRoot hands back that root.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import ua.com.soltetec.components.orders.create.tariffs.passengers.AlertPassengersCountView;
import ua.com.soltetec.ui.kit.AppButton;
import ua.com.soltetec.ui.kit.AppCornersLayout;

/**
 * Holds the passengers count dialog's views; PassengersCountViewBinder (kind 0) looks them up.
 */
public final class AlertPassengersCountBinding implements ViewBinding {
    public final AlertPassengersCountView rootView;

    public final AppCornersLayout dialogContainer;

    public final AppButton min;

    public final AppButton passengerCounterBtnNegative;

    public final AppButton max;

    public final AppButton passengerCounterBtnPositive;

    public final View passengerCounterOutside;

    public final TextView title;

    public final TextView value;

    /**
     * Stores each argument as given, with no null checks, so a null passed here stays null in its
     * public final field until code reads it.
     */
    public AlertPassengersCountBinding(AlertPassengersCountView rootView,
            AppCornersLayout dialogContainer, AppButton min, AppButton passengerCounterBtnNegative,
            AppButton max, AppButton passengerCounterBtnPositive, View passengerCounterOutside,
            TextView title, TextView value) {
        this.rootView = rootView;
        this.dialogContainer = dialogContainer;
        this.min = min;
        this.passengerCounterBtnNegative = passengerCounterBtnNegative;
        this.max = max;
        this.passengerCounterBtnPositive = passengerCounterBtnPositive;
        this.passengerCounterOutside = passengerCounterOutside;
        this.title = title;
        this.value = value;
    }

    /**
     * Returns the dialog view itself, not dialogContainer, as the ViewBinding contract expects.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}

