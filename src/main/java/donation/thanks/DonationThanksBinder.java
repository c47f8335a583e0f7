package donation.thanks;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import app.binding.DonationThanksAlertBinding;
import app.mvi.Channel2;
import donation.CallbackRouter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ua.com.soltetec.client.R;
import ua.com.soltetec.components.donation.alert.thanks.DonationThanksAlertView;
import ua.com.soltetec.ui.kit.AppButton;
import ua.com.soltetec.ui.kit.AppCornersLayout;

/**
 * Callback for the donation thanks alert; its index picks one of three jobs. Index 0 builds a
 * DonationThanksAlertBinding from four required child views. Index 1 sends a CallbackRouter built
 * with 8 through the view's action channel. Any other index attaches the click listeners. Every
 * branch that returns gives back either the new binding or Unit.
 */
public final class DonationThanksBinder implements Function0 {
    public final int index;
    public final DonationThanksAlertView view;

    public DonationThanksBinder(DonationThanksAlertView donationThanksAlertView, int index) {
        this.index = index;
        this.view = donationThanksAlertView;
    }

    @Override
    public final Object invoke() {
        DonationThanksAlertView alertView = this.view;
        switch (this.index) {
            case 0: {
                int i = DonationThanksAlertView.DEFAULT_STYLE_ATTR;
                View root = alertView;
                // missingId is moved forward just before each lookup, so a null result leaves it
                // naming the view that was not found. For example, if close_btn is found but
                // dialogContainer is not, the error names dialogContainer.
                int missingId = R.id.close_btn;
                AppButton closeButton = (AppButton) ViewBindings.findChildViewById(root, R.id.close_btn);
                if (closeButton != null) {
                    missingId = R.id.dialogContainer;
                    AppCornersLayout dialogContainer = (AppCornersLayout) ViewBindings.findChildViewById(root, R.id.dialogContainer);
                    if (dialogContainer != null) {
                        missingId = R.id.message;
                        TextView message = (TextView) ViewBindings.findChildViewById(root, R.id.message);
                        if (message != null) {
                            missingId = R.id.outside;
                            View outside = ViewBindings.findChildViewById(root, R.id.outside);
                            if (outside != null) {
                                // Returned only when all four lookups succeed; the alert view
                                // itself becomes the binding's root.
                                return new DonationThanksAlertBinding(alertView, closeButton, dialogContainer, message, outside);
                            }
                        }
                    }
                }
                // Reached whenever any required child is missing. getResourceName turns the id
                // into a readable resource name for the message.
                throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
            }
            case 1: {
                int i = DonationThanksAlertView.DEFAULT_STYLE_ATTR;
                ((Channel2) alertView.getChanViewAction()).update(new CallbackRouter(8));
                return Unit.INSTANCE;
            }
            default:
                // The expanded name view gets a listener only when the alert is cancelable, while
                // the close button always gets one.
                if (alertView.cancelable) {
                    DonationThanksAlertView.bindingOf(alertView).expandedNameTextView.setOnClickListener(new DonationThanksClickListener(alertView, 0));
                }
                DonationThanksAlertView.bindingOf(alertView).closeButton.setOnClickListener(new DonationThanksClickListener(alertView, 1));
                return Unit.INSTANCE;
        }
    }
}
