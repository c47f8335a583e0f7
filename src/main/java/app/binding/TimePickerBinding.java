/*
 * Searches the given root once, in the constructor, for the dialog's container, picker and title,
 * and keeps them in final fields.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.viewbinding.ViewBinding;

import ua.com.soltetec.client.R;
import ua.com.soltetec.components.common.alert.picker.time.AlertTimePickerView;
import ua.com.soltetec.ui.kit.AppCornersLayout;

/**
 * Holds the time picker dialog's views (component_dialog_time_picker), looked up in the given view.
 */
public final class TimePickerBinding implements ViewBinding {
    public final AlertTimePickerView rootView;

    public final AppCornersLayout container;

    public final TimePicker timePicker;

    public final TextView title;

    public TimePickerBinding(AlertTimePickerView rootView) {
        this.rootView = rootView;
        // findViewById yields null for an id not found under the root, which leaves the field
        // null; a view of another type fails the cast on assignment.
        this.container = rootView.findViewById(R.id.dialogContainer);
        this.timePicker = rootView.findViewById(R.id.timePicker);
        this.title = rootView.findViewById(R.id.title);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
