/*
 * Click listener for IxdaLinView, with the stored index choosing the behaviour. A click either
 * goes back, opens the system contact picker for a phone number, or sends an IxdaLinAction through
 * the view's action channel, which is cast to Channel2.
 */
package ixdalin;

import android.app.Activity;
import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;

import analytics.AnalyticsTracker;
import app.mvi.ChanViewAction;
import app.mvi.Channel2;
import ua.com.soltetec.components.orders.create.orderoptions.ixdalin.IxdaLinView;
import views.ViewUtils;

public final class IxdaLinClickListener implements View.OnClickListener {
    public final int index;
    public final IxdaLinView ixdaLinView;

    public IxdaLinClickListener(IxdaLinView ixdaLinView, int index) {
        this.index = index;
        this.ixdaLinView = ixdaLinView;
    }

    public final void onClick(View view) {
        // Index 0 calls onBack. Index 1 logs an analytics event first and then starts the picker.
        switch (this.index) {
            case 0:
                this.ixdaLinView.onBack();
                return;
            case 1: {
                AnalyticsTracker.logEvent("order_for_number_add_from_contacts", null, "OrderOptionsAnalytics");
                // The activity is looked up from the view. If none is found the picker is skipped,
                // even though the analytics event has already been logged.
                Activity activity = ViewUtils.findActivity(this.ixdaLinView);
                // The picker is started with request code 1, and the activity's result handling
                // must match that code to receive the chosen contact.
                if (activity != null) {
                    // Let the user pick a phone number from the contacts.
                    activity.startActivityForResult(new Intent("android.intent.action.PICK",
                            ContactsContract.CommonDataKinds.Phone.CONTENT_URI), 1);
                }
                return;
            }
            default: {
                // Any index other than 0 or 1 sends an IxdaLinAction built from this view
                // and 0.
                ChanViewAction chanViewAction = this.ixdaLinView.getChanViewAction();
                ((Channel2) chanViewAction).update(new IxdaLinAction(this.ixdaLinView, 0));
                return;
            }
        }
    }
}
