/*
 * Runs one setup or dismissal step for an AlertView, chosen by kind. The binding step checks each
 * child view in a fixed order and stops at the first one absent. The outside-tap step gets the
 * binding through AlertView.Companion.getBindingOf and routes taps on pnlOutside to onBack. The
 * remaining kinds ignore the alert model and send a fixed result through the chan action.
 */
package alert;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import app.binding.AlertBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.mvi.ChanViewAction;
import ua.com.soltetec.client.R;
import ua.com.soltetec.components.common.alert.custom.view.AlertView;
import ua.com.soltetec.ui.kit.AppButton;
import ua.com.soltetec.ui.kit.AppCornersLayout;

/**
 * Kind 0 builds the AlertBinding. Kind 2 wires the outside tap. Kind 1 and every other kind send
 * the dismissal id -1 on the view's channel.
 */
public final class AlertViewBinder implements Function0 {
    public final int kind;
    public final AlertView view;

    public AlertViewBinder(AlertView alertView, int kind) {
        this.kind = kind;
        this.view = alertView;
    }

    @Override
    public final Object invoke() {
        AlertView alertView = this.view;
        switch (this.kind) {
            case 0: {
                // Binds the alert layout; fails with the id of the first view that is missing
                int id = R.id.btnNegative;
                AppButton btnNegative = (AppButton) ViewBindings.findChildViewById(alertView, R.id.btnNegative);
                if (btnNegative != null) {
                    id = R.id.btnPositive;
                    AppButton btnPositive = (AppButton) ViewBindings.findChildViewById(alertView, R.id.btnPositive);
                    if (btnPositive != null) {
                        id = R.id.dialogContainer;
                        AppCornersLayout dialogContainer = (AppCornersLayout) ViewBindings.findChildViewById(alertView, R.id.dialogContainer);
                        if (dialogContainer != null) {
                            id = R.id.pnlButtons;
                            // pnlButtons is only checked for presence; it is not passed to the
                            // AlertBinding constructor.
                            if ((LinearLayout) ViewBindings.findChildViewById(alertView, R.id.pnlButtons) != null) {
                                id = R.id.pnlContent;
                                LinearLayout pnlContent = (LinearLayout) ViewBindings.findChildViewById(alertView, R.id.pnlContent);
                                if (pnlContent != null) {
                                    id = R.id.pnlOutside;
                                    View pnlOutside = ViewBindings.findChildViewById(alertView, R.id.pnlOutside);
                                    if (pnlOutside != null) {
                                        id = R.id.txtHeader;
                                        TextView txtHeader = (TextView) ViewBindings.findChildViewById(alertView, R.id.txtHeader);
                                        if (txtHeader != null) {
                                            id = R.id.txtMessage;
                                            TextView txtMessage = (TextView) ViewBindings.findChildViewById(alertView, R.id.txtMessage);
                                            if (txtMessage != null) {
                                                return new AlertBinding(alertView, btnNegative, btnPositive, dialogContainer, pnlContent, pnlOutside, txtHeader, txtMessage);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when a lookup failed. getResourceName turns the int id into its
                // full resource name for the message, and the failure is thrown as a
                // NullPointerException.
                String resourceName = alertView.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            case 1: {
                ChanViewAction chanAction = alertView.getChanAction();
                // The supplier ignores its input and yields -1 whatever button ids the alert model
                // holds.
                chanAction.update(result -> -1);
                return Unit.INSTANCE;
            }
            case 2:
                // When cancelable is false, this step adds no handler, so taps on pnlOutside are
                // not routed to onBack here.
                if (alertView.cancelable) {
                    AlertView.Companion.getBindingOf(alertView).pnlOutside.setOnClickListener(v -> alertView.onBack());
                }
                return Unit.INSTANCE;
            default: {
                ChanViewAction chanAction = alertView.getChanAction();
                chanAction.update(result -> -1);
                return Unit.INSTANCE;
            }
        }
    }
}
