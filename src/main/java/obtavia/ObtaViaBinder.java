/*
 * Works as a no-argument callback whose behaviour is fixed by the mode passed with the view. The
 * binding step walks the required children in a fixed order and fails fast on the first one
 * missing. The result step creates a new AlertActionMapper each time and pushes it to the result
 * channel via update. The listener step reads the binding afresh through ObtaViaView.bindingOf for
 * each view it wires.
 */
package obtavia;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import app.binding.ObtaViaViewBinding;
import app.mvi.Channel2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ua.com.soltetec.client.R;
import ua.com.soltetec.components.orders.create.tariffs.info.delivery.ObtaViaView;
import ua.com.soltetec.ui.kit.AppButton;
import ua.com.soltetec.ui.kit.AppCornersLayout;

// Mode 0 binds the view's children, mode 1 posts a result, any other mode wires the dismiss clicks.
public final class ObtaViaBinder implements Function0 {
    public final int mode;
    public final ObtaViaView view;

    public ObtaViaBinder(ObtaViaView view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public final Object invoke() {
        ObtaViaView obtaViaView = this.view;
        switch (this.mode) {
            case 0: {
                int defaultId = ObtaViaView.DEFAULT_ID;
                // id is set before each lookup, so when a lookup returns null it still names that
                // view. The exception therefore reports the first missing child; for example, a
                // missing header yields the resource name of deliveryHeader.
                int id = R.id.deliveryCancelBtn;
                AppButton appButton = (AppButton) ViewBindings.findChildViewById(obtaViaView, R.id.deliveryCancelBtn);
                if (appButton != null) {
                    id = R.id.deliveryHeader;
                    TextView textView = (TextView) ViewBindings.findChildViewById(obtaViaView, R.id.deliveryHeader);
                    if (textView != null) {
                        id = R.id.deliveryOutside;
                        View outsideView = ViewBindings.findChildViewById(obtaViaView, R.id.deliveryOutside);
                        if (outsideView != null) {
                            id = R.id.dialogContainer;
                            AppCornersLayout appCornersLayout = (AppCornersLayout) ViewBindings.findChildViewById(obtaViaView, R.id.dialogContainer);
                            if (appCornersLayout != null) {
                                id = R.id.needToShowDeliveryChipActive;
                                AppButton activeChip = (AppButton) ViewBindings.findChildViewById(obtaViaView, R.id.needToShowDeliveryChipActive);
                                if (activeChip != null) {
                                    id = R.id.needToShowDeliveryChipInactive;
                                    AppButton inactiveChip = (AppButton) ViewBindings.findChildViewById(obtaViaView, R.id.needToShowDeliveryChipInactive);
                                    if (inactiveChip != null) {
                                        id = R.id.pnlButtons;
                                        // pnlButtons must exist for binding to succeed, yet it is
                                        // not passed into ObtaViaViewBinding; only the root and
                                        // the six other views are.
                                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(obtaViaView, R.id.pnlButtons);
                                        if (linearLayout != null) {
                                            return new ObtaViaViewBinding(obtaViaView, appButton, textView, outsideView, appCornersLayout, activeChip, inactiveChip);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached when any required child is missing. getResourceName turns the id into
                // its resource name for the message, and a NullPointerException is thrown rather
                // than returning null.
                throw new NullPointerException("Missing required view with ID: ".concat(obtaViaView.getResources().getResourceName(id)));
            }
            case 1: {
                int defaultId = ObtaViaView.DEFAULT_ID;
                ((Channel2) obtaViaView.getChanViewResult()).update(new AlertActionMapper(1));
                return Unit.INSTANCE;
            }
            default:
                // Tapping outside dismisses only for a cancelable view, while the cancel button
                // gets its listener in every case. Both listeners use ObtaViaClickListener modes
                // that call animateDismiss.
                if (obtaViaView.cancelable) {
                    ObtaViaView.bindingOf(obtaViaView).deliveryOutside.setOnClickListener(new ObtaViaClickListener(obtaViaView, 2));
                }
                ObtaViaView.bindingOf(obtaViaView).deliveryCancelBtn.setOnClickListener(new ObtaViaClickListener(obtaViaView, 3));
                return Unit.INSTANCE;
        }
    }
}
