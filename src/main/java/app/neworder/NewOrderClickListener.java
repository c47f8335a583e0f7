/*
 * Routes a click on a NewOrderView control to one fixed reaction, picked by the kind given at
 * construction. Most kinds pass a singleton event to the view's dispatchAction. Others push an
 * indexed object into the view's action channel, and a few log an analytics event first. The
 * listener holds only its two final fields, so each click runs the switch again from the start.
 */
package app.neworder;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import kotlin.TuplesKt;

import analytics.AnalyticsTracker;
import app.mvi.ChanViewAction;
import app.mvi.Channel2;
import ua.com.soltetec.components.orders.create.NewOrderView;

/** Click handlers of {@link NewOrderView}, chosen by {@code kind}. */
public final class NewOrderClickListener implements View.OnClickListener {
    /**
     * Selects the click branch. Kinds 10 and 12 both dispatch OnClickFirstPlace, and 11 and 13
     * both dispatch OnClickLastPlace. Any value outside 0 to 14 sends the debt click.
     */
    public final int kind;
    /**
     * The screen whose state, channel and dispatchAction every branch targets; it is never
     * reassigned after construction.
     */
    public final NewOrderView view;

    /**
     * Stores kind as given, with no range check; an unknown kind only takes effect on click, where
     * it falls into the default branch.
     */
    public NewOrderClickListener(NewOrderView view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        // Every case ends in return, so exactly one reaction runs per click and no case falls
        // through into the next.
        switch (this.kind) {
            case 0:
                NewOrderView.onBackClick(this.view);
                return;
            case 1:
                this.view.dispatchAction(CreateOrderClickEvent.INSTANCE);
                return;
            case 2:
                this.view.dispatchAction(TariffClickEvent.INSTANCE);
                return;
            case 3:
                this.view.dispatchAction(TimeClickEvent.INSTANCE);
                return;
            case 4:
                this.view.dispatchAction(ClickOptionsEvent.INSTANCE);
                return;
            case 5:
                {
                    // The cast to Channel2 assumes the view's channel has that type; any other
                    // implementation throws ClassCastException here on click, and the same holds
                    // for kinds 8, 9, 14 and the default.
                    ChanViewAction chanViewAction = this.view.getChanViewAction();
                    IndexedActionFunction event = new IndexedActionFunction(24);
                    ((Channel2) chanViewAction).update(event);
                    return;
                }
            case 6:
                this.view.dispatchAction(PaymentsClickEvent.INSTANCE);
                return;
            case 7:
                {
                    // Logs a bundle holding the pair action to click, then clears the pending
                    // drawer flag and fully expands the bottom sheet.
                    AnalyticsTracker.logEvent("main_continue_click", AnalyticsTracker.buildBundle(TuplesKt.to("action", "click")), "MainScreenAnalytics");
                    this.view.setDrawerPending(false);
                    this.view.setBehaviorState(BottomSheetBehavior.STATE_EXPANDED);
                    return;
                }
            case 8:
                {
                    // Unlike kind 7, this event is logged with null parameters, so it carries no
                    // bundle.
                    AnalyticsTracker.logEvent("main_charity_top_click", null, "MainScreenAnalytics");
                    ChanViewAction chanViewAction = this.view.getChanViewAction();
                    IndexedActionFunction event = new IndexedActionFunction(26);
                    ((Channel2) chanViewAction).update(event);
                    return;
                }
            case 9:
                {
                    ChanViewAction chanViewAction = this.view.getChanViewAction();
                    IndexedActionFunction event = new IndexedActionFunction(25);
                    ((Channel2) chanViewAction).update(event);
                    return;
                }
            case 10:
                this.view.dispatchAction(OnClickFirstPlace.instance);
                return;
            case 11:
                this.view.dispatchAction(OnClickLastPlace.instance);
                return;
            case 12:
                this.view.dispatchAction(OnClickFirstPlace.instance);
                return;
            case 13:
                this.view.dispatchAction(OnClickLastPlace.instance);
                return;
            case 14:
                // Only reacts while the view is mostly visible
                if (view.getAlpha() > 0.8) {
                    AnalyticsTracker.logEvent("main_charity_click", null, "MainScreenAnalytics");
                    ChanViewAction chanViewAction = this.view.getChanViewAction();
                    OrderCallbacks request = new OrderCallbacks(2);
                    ((Channel2) chanViewAction).update(request);
                }
                return;
            default:
                {
                    // No analytics is logged on this path, unlike kind 14, which also sends an
                    // OrderCallbacks but only after logging and the alpha check.
                    ChanViewAction chanViewAction = this.view.getChanViewAction();
                    OrderCallbacks request = new OrderCallbacks(1);
                    ((Channel2) chanViewAction).update(request);
                    return;
                }
        }
    }
}
