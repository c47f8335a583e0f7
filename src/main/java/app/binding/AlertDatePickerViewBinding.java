/*
 * Groups the date picker alert's AlertDatePickerView root with its cancel and confirm buttons, its
 * DatePicker, its corner container, its outside panel and its title. The class does no lookup or
 * inflating of its own; it works only with views that were already found.
 */
package app.binding;

import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import ua.com.soltetec.components.common.alert.picker.date.AlertDatePickerView;
import ua.com.soltetec.ui.kit.AppButton;
import ua.com.soltetec.ui.kit.AppCornersLayout;

/**
 * Holds the child views of the date picker alert; ViewActionFunction (kind 19) looks them up.
 */
public final class AlertDatePickerViewBinding implements ViewBinding {
    public final AlertDatePickerView rootView;

    public final AppButton cancelButton;

    /**
     * This platform DatePicker is the alert's only input control; the chosen date is read from it.
     */
    public final DatePicker datePicker;

    public final AppCornersLayout dialogContainer;

    public final AppButton confirmButton;

    public final View pnlOutside;

    public final TextView titleText;

    /**
     * The seven views are stored as they are passed, with no null checks, so a missing view shows
     * up only later, when it is used.
     */
    public AlertDatePickerViewBinding(AlertDatePickerView rootView, AppButton cancelButton,
            DatePicker datePicker, AppCornersLayout dialogContainer, AppButton confirmButton,
            View pnlOutside, TextView titleText) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.datePicker = datePicker;
        this.dialogContainer = dialogContainer;
        this.confirmButton = confirmButton;
        this.pnlOutside = pnlOutside;
        this.titleText = titleText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
