/*
 * Turns a click on a driver-wait screen element into either a direct UI change or an action sent
 * through the DriverWaitView, choosing the branch from the mode fixed at construction. Most
 * branches call sendAction with a singleton action object. Three branches instead post a new
 * DriverWaitCallbacks to the view's action channel through update, and one delegates to
 * DriverWaitView.handleClick. Several branches log an analytics event first, so the event is
 * recorded before the action is dispatched. Some modes share an action and differ only in the
 * analytics data they attach.
 */
package driverwait;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import kotlin.TuplesKt;

import analytics.AnalyticsTracker;
import app.mvi.Channel2;
import ua.com.soltetec.components.orders.accepted.DriverWaitView;

// One listener class for all driver-wait clicks; mode selects the action.
public final class DriverWaitClickListener implements View.OnClickListener {
    /**
     * Mode values 0 to 20 have their own branch; every other value, including negatives, falls to
     * the default branch.
     */
    public final int mode;
    public final DriverWaitView view;

    public DriverWaitClickListener(DriverWaitView view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        // The four shared singletons are read up front because more than one mode dispatches each
        // of them.
        OnClickChatToDriver onClickChatToDriver = OnClickChatToDriver.INSTANCE;
        OnClickMakeCall onClickMakeCall = OnClickMakeCall.INSTANCE;
        OnClickCancelOrder onClickCancelOrder = OnClickCancelOrder.INSTANCE;
        OnClickPayToDriver onClickPayToDriver = OnClickPayToDriver.INSTANCE;
        int mode = this.mode;
        DriverWaitView driverWaitView = this.view;
        switch (mode) {
            case 0: {
                int defaultId = DriverWaitView.DEFAULT_ID;
                AnalyticsTracker.logEvent("routing_parameters_click", null, "RoutingAnalytics");
                BottomSheetBehavior bottomSheetBehavior = driverWaitView.bottomSheetBehavior;
                // The bottom sheet behaviour may be absent, in which case only the event is
                // logged. Otherwise state 3, BottomSheetBehavior.STATE_EXPANDED, opens the sheet
                // fully.
                if (bottomSheetBehavior != null) {
                    bottomSheetBehavior.setState(3);
                    return;
                }
                return;
            }
            case 1:
                // Handling for this mode lives in DriverWaitView.handleClick, which receives the
                // view as its argument.
                DriverWaitView.handleClick(driverWaitView);
                return;
            case 2: {
                int defaultId = DriverWaitView.DEFAULT_ID;
                AnalyticsTracker.logEvent("routing_menu_click", null, "RoutingAnalytics");
                driverWaitView.sendAction(OnClickMoreOptions.INSTANCE);
                return;
            }
            case 3: {
                int defaultId = DriverWaitView.DEFAULT_ID;
                driverWaitView.sendAction(OnClickBack.INSTANCE);
                return;
            }
            case 4: {
                int defaultId = DriverWaitView.DEFAULT_ID;
                boolean enabled = AnalyticsTracker.enabled;
                // Cancel is reachable from two places. This branch tags the event with referral
                // cross_button, and mode 15 sends the same action tagged order_actions, so the
                // analytics split is the only difference.
                AnalyticsTracker.logEvent("routing_cancel_order_click", AnalyticsTracker.buildBundle(TuplesKt.to("referral", "cross_button")), "RoutingAnalytics");
                driverWaitView.sendAction(onClickCancelOrder);
                return;
            }
            case 5: {
                int defaultId = DriverWaitView.DEFAULT_ID;
                driverWaitView.sendAction(onClickMakeCall);
                return;
            }
            case 6: {
                int defaultId = DriverWaitView.DEFAULT_ID;
                driverWaitView.sendAction(CloseDriverOnMapInfo.INSTANCE);
                return;
            }
            case 7: {
                int defaultId = DriverWaitView.DEFAULT_ID;
                // Modes 7, 8 and 14 all send the same pay action; modes 5 and 11 likewise share
                // the call action.
                driverWaitView.sendAction(onClickPayToDriver);
                return;
            }
            case 8: {
                int defaultId = DriverWaitView.DEFAULT_ID;
                driverWaitView.sendAction(onClickPayToDriver);
                return;
            }
            case 9: {
                int defaultId = DriverWaitView.DEFAULT_ID;
                boolean enabled = AnalyticsTracker.enabled;
                // Both chat modes log chat_open_click through the overload without the routing
                // tag. The from value, roll_bottom here and unroll_bottom in mode 10, is the only
                // thing that tells them apart.
                AnalyticsTracker.logEvent("chat_open_click", AnalyticsTracker.buildBundle(TuplesKt.to("from", "roll_bottom")));
                driverWaitView.sendAction(onClickChatToDriver);
                return;
            }
            case 10: {
                int defaultId = DriverWaitView.DEFAULT_ID;
                boolean enabled = AnalyticsTracker.enabled;
                AnalyticsTracker.logEvent("chat_open_click", AnalyticsTracker.buildBundle(TuplesKt.to("from", "unroll_bottom")));
                driverWaitView.sendAction(onClickChatToDriver);
                return;
            }
            case 11: {
                int defaultId = DriverWaitView.DEFAULT_ID;
                driverWaitView.sendAction(onClickMakeCall);
                return;
            }
            case 12: {
                int defaultId = DriverWaitView.DEFAULT_ID;
                driverWaitView.sendAction(ChangeCar.INSTANCE);
                return;
            }
            case 13: {
                int defaultId = DriverWaitView.DEFAULT_ID;
                driverWaitView.sendAction(ShareOrder.INSTANCE);
                return;
            }
            case 14: {
                int defaultId = DriverWaitView.DEFAULT_ID;
                driverWaitView.sendAction(onClickPayToDriver);
                return;
            }
            case 15: {
                int defaultId = DriverWaitView.DEFAULT_ID;
                boolean enabled = AnalyticsTracker.enabled;
                AnalyticsTracker.logEvent("routing_cancel_order_click", AnalyticsTracker.buildBundle(TuplesKt.to("referral", "order_actions")), "RoutingAnalytics");
                driverWaitView.sendAction(onClickCancelOrder);
                return;
            }
            case 16: {
                int defaultId = DriverWaitView.DEFAULT_ID;
                ((Channel2) driverWaitView.getChanViewAction()).update(new DriverWaitCallbacks(24));
                return;
            }
            case 17: {
                int defaultId = DriverWaitView.DEFAULT_ID;
                driverWaitView.sendAction(OnClickOrderOptions.INSTANCE);
                return;
            }
            case 18: {
                int defaultId = DriverWaitView.DEFAULT_ID;
                driverWaitView.sendAction(OnClickTariff.INSTANCE);
                return;
            }
            case 19: {
                int defaultId = DriverWaitView.DEFAULT_ID;
                ((Channel2) driverWaitView.getChanViewAction()).update(new DriverWaitCallbacks(28));
                return;
            }
            case 20: {
                int defaultId = DriverWaitView.DEFAULT_ID;
                driverWaitView.sendAction(EditPayment.INSTANCE);
                return;
            }
            default: {
                int defaultId = DriverWaitView.DEFAULT_ID;
                ((Channel2) driverWaitView.getChanViewAction()).update(new DriverWaitCallbacks(26));
                return;
            }
        }
    }
}
