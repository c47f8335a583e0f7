/*
 * Builds and drives the rate-app dialog for RateGooglePlacesView. One kind produces a
 * RateAppBindingHolder from its child views. Three kinds push a user choice as an ActionRouter
 * into the view's result channel, and the last attaches listeners that hide the dialog. That
 * listener kind reads views through bindingOf, so a binding must be obtainable before it runs.
 */
package app.rateapp;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.viewbinding.ViewBindings;

import app.binding.RateAppBindingHolder;
import app.mvi.ChanViewAction;
import app.mvi.Channel2;
import app.ordersearch.ActionRouter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ua.com.soltetec.client.R;
import ua.com.soltetec.components.promo.rateapp.RateGooglePlacesView;
import ua.com.soltetec.ui.kit.AppButton;
import ua.com.soltetec.ui.kit.AppCornersLayout;

/**
 * One Function0 for several view tasks. Kind 0 builds the view binding, kinds 1 to 3 dispatch an
 * ActionRouter, and any other kind wires the cancel and outside clicks.
 */
public final class RateGooglePlacesBinder implements Function0 {
    /**
     * Fixed at construction and read on every invoke, so each instance always performs the same
     * task.
     */
    public final int kind;
    /**
     * Every branch reads this view, whether to bind its children, to reach its channel or to
     * attach listeners; none replaces it.
     */
    public final RateGooglePlacesView view;

    public RateGooglePlacesBinder(RateGooglePlacesView rateGooglePlacesView, int kind) {
        this.kind = kind;
        this.view = rateGooglePlacesView;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Binds the view's children; the id of the first missing child is reported.
                RateGooglePlacesView rateGooglePlacesView = this.view;
                // id is set before each lookup, so after a null result it still names that child;
                // for example, if dialogContainer is found but needToShowAgainChipActive is not,
                // the message names needToShowAgainChipActive.
                int id = R.id.dialogContainer;
                AppCornersLayout appCornersLayout = (AppCornersLayout) ViewBindings.findChildViewById(rateGooglePlacesView, R.id.dialogContainer);
                if (appCornersLayout != null) {
                    id = R.id.needToShowAgainChipActive;
                    AppButton appButton = (AppButton) ViewBindings.findChildViewById(rateGooglePlacesView, R.id.needToShowAgainChipActive);
                    if (appButton != null) {
                        id = R.id.needToShowAgainChipInactive;
                        AppButton appButton2 = (AppButton) ViewBindings.findChildViewById(rateGooglePlacesView, R.id.needToShowAgainChipInactive);
                        if (appButton2 != null) {
                            id = R.id.pnlButtons;
                            // pnlButtons and rateAppHeader are only checked for presence and are
                            // not passed to the holder.
                            if (((LinearLayout) ViewBindings.findChildViewById(rateGooglePlacesView, R.id.pnlButtons)) != null) {
                                id = R.id.rateAppCancelBtn;
                                AppButton appButton3 = (AppButton) ViewBindings.findChildViewById(rateGooglePlacesView, R.id.rateAppCancelBtn);
                                if (appButton3 != null) {
                                    id = R.id.rateAppHeader;
                                    if (((TextView) ViewBindings.findChildViewById(rateGooglePlacesView, R.id.rateAppHeader)) != null) {
                                        id = R.id.rateAppMessage;
                                        TextView textView = (TextView) ViewBindings.findChildViewById(rateGooglePlacesView, R.id.rateAppMessage);
                                        if (textView != null) {
                                            id = R.id.rateAppOutside;
                                            View outsideView = ViewBindings.findChildViewById(rateGooglePlacesView, R.id.rateAppOutside);
                                            if (outsideView != null) {
                                                id = R.id.rateAppRateBtn;
                                                AppButton appButton4 = (AppButton) ViewBindings.findChildViewById(rateGooglePlacesView, R.id.rateAppRateBtn);
                                                if (appButton4 != null) {
                                                    id = R.id.rateAppRatingBar;
                                                    AppCompatRatingBar appCompatRatingBar = (AppCompatRatingBar) ViewBindings.findChildViewById(rateGooglePlacesView, R.id.rateAppRatingBar);
                                                    if (appCompatRatingBar != null) {
                                                        // Gets the root view and then eight children in
                                                        // lookup order, leaving out pnlButtons and
                                                        // rateAppHeader.
                                                        return new RateAppBindingHolder(rateGooglePlacesView, appCornersLayout, appButton, appButton2, appButton3, textView, outsideView, appButton4, appCompatRatingBar);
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
                // Reached only after a failed lookup; getResourceName turns the remembered id into
                // its resource name for the message, and an exception is thrown instead of
                // returning null.
                String resourceName = rateGooglePlacesView.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            // Kinds 1 to 3 differ only in the code given to ActionRouter. Kind 1 sends 12,
            // kind 2 sends 14 and kind 3 sends 13, so the codes do not follow kind order.
            case 1:
                RateGooglePlacesView rateGooglePlacesView2 = this.view;
                // The channel is cast to Channel2 to call update; the branch pushes the action and
                // returns Unit, so callers get no result value.
                ChanViewAction chanViewResult = rateGooglePlacesView2.getChanViewResult();
                ActionRouter action = new ActionRouter(12);
                ((Channel2) chanViewResult).update(action);
                return Unit.INSTANCE;
            case 2:
                RateGooglePlacesView rateGooglePlacesView3 = this.view;
                ChanViewAction chanViewResult2 = rateGooglePlacesView3.getChanViewResult();
                ActionRouter action2 = new ActionRouter(14);
                ((Channel2) chanViewResult2).update(action2);
                return Unit.INSTANCE;
            case 3:
                RateGooglePlacesView rateGooglePlacesView4 = this.view;
                ChanViewAction chanViewResult3 = rateGooglePlacesView4.getChanViewResult();
                ActionRouter action3 = new ActionRouter(13);
                ((Channel2) chanViewResult3).update(action3);
                return Unit.INSTANCE;
            // Reached by any kind outside 0 to 3, including negative values.
            default:
                RateGooglePlacesView rateGooglePlacesView5 = this.view;
                // bindingOf is called for each listener; the cancel button gets listener kind 3
                // and the outside area kind 4, and both kinds hide the dialog.
                RateGooglePlacesView.bindingOf(rateGooglePlacesView5).rateAppCancelBtn.setOnClickListener(new RateGooglePlacesClickListener(rateGooglePlacesView5, 3));
                RateGooglePlacesView.bindingOf(rateGooglePlacesView5).rateAppOutside.setOnClickListener(new RateGooglePlacesClickListener(rateGooglePlacesView5, 4));
                return Unit.INSTANCE;
        }
    }
}
