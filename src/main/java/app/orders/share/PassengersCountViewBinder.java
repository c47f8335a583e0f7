/*
 * Function0 whose invoke does one of four jobs on an AlertPassengersCountView, chosen by mode.
 * Mode 0 looks up each required child and wraps them in an AlertPassengersCountBinding, failing on
 * the first absent view. Modes 1 and 2 send codes 17 and 18 into the view's result channel through
 * Channel2. Any other mode wires the negative button and, when cancelable, the outside area to
 * PassengersCountClickListener instances with modes 3 and 4, which close the view.
 */
package app.orders.share;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import databinding.AlertPassengersCountBinding;
import app.mvi.ChanViewAction;
import app.mvi.Channel2;
import obtavia.AlertActionMapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ua.com.soltetec.client.R;
import ua.com.soltetec.components.orders.create.tariffs.passengers.AlertPassengersCountView;
import ua.com.soltetec.ui.kit.AppButton;
import ua.com.soltetec.ui.kit.AppCornersLayout;

public final class PassengersCountViewBinder implements Function0 {
    public final int mode;
    public final AlertPassengersCountView view;

    public PassengersCountViewBinder(AlertPassengersCountView alertPassengersCountView, int mode) {
        this.mode = mode;
        this.view = alertPassengersCountView;
    }

    @Override
    public final Object invoke() {
        AlertActionMapper alertActionMapper;
        ChanViewAction chanViewResult;
        switch (this.mode) {
            case 0: {
                // Inflated-view binding: every child must be present, otherwise report the first missing id
                int missingId = R.id.dialogContainer;
                // Lookups run in a fixed order, and the casts throw ClassCastException if a found
                // view has another type.
                AppCornersLayout dialogContainer = (AppCornersLayout) ViewBindings.findChildViewById(this.view, R.id.dialogContainer);
                if (dialogContainer != null) {
                    missingId = R.id.passengerCounterBtnMinus;
                    AppButton btnMinus = (AppButton) ViewBindings.findChildViewById(this.view, R.id.passengerCounterBtnMinus);
                    if (btnMinus != null) {
                        missingId = R.id.passengerCounterBtnNegative;
                        AppButton btnNegative = (AppButton) ViewBindings.findChildViewById(this.view, R.id.passengerCounterBtnNegative);
                        if (btnNegative != null) {
                            missingId = R.id.passengerCounterBtnPlus;
                            AppButton btnPlus = (AppButton) ViewBindings.findChildViewById(this.view, R.id.passengerCounterBtnPlus);
                            if (btnPlus != null) {
                                missingId = R.id.passengerCounterBtnPositive;
                                AppButton btnPositive = (AppButton) ViewBindings.findChildViewById(this.view, R.id.passengerCounterBtnPositive);
                                if (btnPositive != null) {
                                    missingId = R.id.passengerCounterOutside;
                                    View outside = ViewBindings.findChildViewById(this.view, R.id.passengerCounterOutside);
                                    if (outside != null) {
                                        missingId = R.id.passengerCounterTxtHeader;
                                        TextView txtHeader = (TextView) ViewBindings.findChildViewById(this.view, R.id.passengerCounterTxtHeader);
                                        if (txtHeader != null) {
                                            missingId = R.id.passengerCounterTxtValue;
                                            TextView txtValue = (TextView) ViewBindings.findChildViewById(this.view, R.id.passengerCounterTxtValue);
                                            if (txtValue != null) {
                                                missingId = R.id.pnlButtons;
                                                // pnlButtons and pnlContent are checked only for
                                                // presence; neither is passed to the binding.
                                                if (ViewBindings.findChildViewById(this.view, R.id.pnlButtons) != null) {
                                                    missingId = R.id.pnlContent;
                                                    if (ViewBindings.findChildViewById(this.view, R.id.pnlContent) != null) {
                                                        // The root view and the eight found children, in
                                                        // lookup order, form the binding returned to the
                                                        // caller.
                                                        return new AlertPassengersCountBinding(this.view, dialogContainer, btnMinus, btnNegative,
                                                                btnPlus, btnPositive, outside, txtHeader, txtValue);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when some lookup returned null; the thrown message ends with the
                // resource name for that id.
                String resourceName = this.view.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            case 1:
                // Mode 1 sends code 17 and mode 2 code 18; both need the view's channel to be a
                // Channel2.
                chanViewResult = this.view.getChanViewResult();
                alertActionMapper = new AlertActionMapper(17);
                ((Channel2) chanViewResult).update(alertActionMapper);
                // Unit is returned for modes 1, 2 and the listener wiring; only mode 0 returns a
                // binding.
                return Unit.INSTANCE;
            case 2:
                chanViewResult = this.view.getChanViewResult();
                alertActionMapper = new AlertActionMapper(18);
                ((Channel2) chanViewResult).update(alertActionMapper);
                return Unit.INSTANCE;
        }
        // The negative button always dismisses. An outside tap gets a dismiss listener only when
        // the dialog is cancelable; otherwise this code sets no outside listener.
        AlertPassengersCountView.bindingOf(this.view).passengerCounterBtnNegative.setOnClickListener(new PassengersCountClickListener(this.view, 3));
        // When cancelable is false, an outside listener set by an earlier run stays in place,
        // since nothing here clears it.
        if (this.view.getCancelable()) {
            AlertPassengersCountView.bindingOf(this.view).passengerCounterOutside.setOnClickListener(new PassengersCountClickListener(this.view, 4));
        }
        return Unit.INSTANCE;
    }
}
