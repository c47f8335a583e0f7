/*
 * Binds the donation thanks sheet's close button, container, message and outside area to a
 * DonationThanksAlertView root. bind looks up the four ids one after another, stops at the first
 * absent one, and builds the binding only when all four are present. The view found under
 * dialogContainer is stored in collapsedNameTextView, and the one under outside in
 * expandedNameTextView.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.com.soltetec.client.R;
import ua.com.soltetec.components.donation.alert.thanks.DonationThanksAlertView;
import ua.com.soltetec.ui.kit.AppButton;
import ua.com.soltetec.ui.kit.AppCornersLayout;

/**
 * Holds the donation thanks sheet's views (component_donation_thanks_alert): the sheet, its
 * message and the dimmed outside.
 */
public final class DonationThanksAlertBinding implements ViewBinding {
    public final DonationThanksAlertView rootView;

    public final AppButton closeButton;

    public final AppCornersLayout collapsedNameTextView;

    public final TextView descriptionTextView;

    /**
     * Typed as plain View, so whatever view sits under R.id.outside is accepted without a cast.
     */
    public final View expandedNameTextView;

    public DonationThanksAlertBinding(DonationThanksAlertView rootView, AppButton closeButton,
            AppCornersLayout collapsedNameTextView, TextView descriptionTextView,
            View expandedNameTextView) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.collapsedNameTextView = collapsedNameTextView;
        this.descriptionTextView = descriptionTextView;
        this.expandedNameTextView = expandedNameTextView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /** Looks up the sheet's views in the binder's order; a missing one fails with its id's name. */
    public static DonationThanksAlertBinding bind(DonationThanksAlertView view) {
        // id always holds the last id tried, and that is the id the failure message reports.
        int id = R.id.close_btn;
        AppButton closeButton = ViewBindings.findChildViewById(view, id);
        if (closeButton != null) {
            id = R.id.dialogContainer;
            AppCornersLayout dialogContainer = ViewBindings.findChildViewById(view, id);
            if (dialogContainer != null) {
                id = R.id.message;
                TextView message = ViewBindings.findChildViewById(view, id);
                if (message != null) {
                    id = R.id.outside;
                    View outside = ViewBindings.findChildViewById(view, id);
                    if (outside != null) {
                        // No cast is needed here because the parameter is already a
                        // DonationThanksAlertView, and argument order maps dialogContainer to
                        // collapsedNameTextView and outside to expandedNameTextView.
                        return new DonationThanksAlertBinding(view, closeButton, dialogContainer, message, outside);
                    }
                }
            }
        }
        // Reached on the first null lookup. For example, if close_btn and dialogContainer are
        // found but message is not, id is still R.id.message, and its resource name is appended to
        // the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
