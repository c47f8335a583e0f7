/*
 * Binds the express delivery sheet. bind looks up a close button, an expand button, a rounded
 * content container and a title under the given ObtaViaView. If all four are found, it stores them
 * with the root in final fields.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.com.soltetec.client.R;
import ua.com.soltetec.components.orders.create.tariffs.info.delivery.ObtaViaView;
import ua.com.soltetec.ui.kit.AppButton;
import ua.com.soltetec.ui.kit.AppCornersLayout;

/**
 * Holds the express delivery sheet's views (component_dialog_delivery).
 */
public final class ObtaViaBinding implements ViewBinding {
    public final ObtaViaView rootView;

    public final AppButton buttonClose;

    public final AppButton buttonExpand;

    public final AppCornersLayout content;

    public final TextView title;

    public ObtaViaBinding(ObtaViaView rootView, AppButton buttonClose, AppButton buttonExpand,
            AppCornersLayout content, TextView title) {
        this.rootView = rootView;
        this.buttonClose = buttonClose;
        this.buttonExpand = buttonExpand;
        this.content = content;
        this.title = title;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /** Looks up the sheet's buttons, container and header; a missing one fails with its id's name. */
    public static ObtaViaBinding bind(ObtaViaView view) {
        // id always holds the last id tried, so when a lookup fails the exception below names that
        // view; it must be updated before each lookup.
        int id = R.id.deliveryCancelBtn;
        AppButton buttonClose = ViewBindings.findChildViewById(view, id);
        if (buttonClose != null) {
            id = R.id.needToShowDeliveryChipActive;
            AppButton buttonExpand = ViewBindings.findChildViewById(view, id);
            if (buttonExpand != null) {
                id = R.id.dialogContainer;
                AppCornersLayout content = ViewBindings.findChildViewById(view, id);
                if (content != null) {
                    id = R.id.deliveryHeader;
                    TextView title = ViewBindings.findChildViewById(view, id);
                    if (title != null) {
                        return new ObtaViaBinding(view, buttonClose, buttonExpand, content, title);
                    }
                }
            }
        }
        // Reached when any lookup returns null. For example, if deliveryCancelBtn is found but
        // needToShowDeliveryChipActive is not, id still holds the latter and the message ends with
        // its full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
