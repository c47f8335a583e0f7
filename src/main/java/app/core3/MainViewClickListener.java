package app.core3;

import android.view.View;

import analytics.AnalyticsTracker;
import app.mvi.ChanViewAction;
import app.mvi.Channel2;
import kotlin.jvm.functions.Function1;
import ua.com.soltetec.components.MainView;

public final class MainViewClickListener implements View.OnClickListener {
    // Selects which view action onClick() posts.
    public final int kind;
    public final MainView mainView;

    public MainViewClickListener(MainView mainView, int kind) {
        this.kind = kind;
        this.mainView = mainView;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 posts the clicked view's id name as the navigate tag; other kinds log analytics first and then post an
        // updater, and any kind beyond 1 acts as the location click.
        switch (this.kind) {
            case 0:
                {
                    // The channel must be a Channel2 or the cast throws ClassCastException.
                    ChanViewAction chanViewActions = this.mainView.getChanViewActions();
                    Function1 event = action -> new ClickNavigate(view.getResources().getResourceEntryName(view.getId()));
                    ((Channel2) chanViewActions).update(event);
                    return;
                }
            case 1:
                {
                    // Logging runs before posting, so the event is recorded even if the cast below
                    // throws.
                    AnalyticsTracker.logEvent("routing_car_on_map_click", null, "RoutingAnalytics");
                    ChanViewAction chanViewActions = this.mainView.getChanViewActions();
                    DefaultValueFunction updater = new DefaultValueFunction(1);
                    ((Channel2) chanViewActions).update(updater);
                    return;
                }
            default:
                {
                    AnalyticsTracker.logEvent("routing_location_click", null, "RoutingAnalytics");
                    ChanViewAction chanViewActions = this.mainView.getChanViewActions();
                    DefaultValueFunction updater = new DefaultValueFunction(3);
                    ((Channel2) chanViewActions).update(updater);
                    return;
                }
        }
    }
}
