/*
 * Click handler for an ArrivedView, where kind chooses one of two actions. Kind 0 only closes the
 * hosting activity. Any other kind opens MainActivity with the arrived order's id as a deep link
 * and then closes the host. The host activity is looked up from the view, and nothing is finished
 * if that lookup returns null.
 */
package app.arrived;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import ua.com.soltetec.MainActivity;
import ua.com.soltetec.components.orders.accepted.arrived.ArrivedView;

import views.ViewUtils;

public final class ArrivedViewClickListener implements View.OnClickListener {
    public final int kind;
    public final ArrivedView view;

    public ArrivedViewClickListener(ArrivedView view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void onClick(View clicked) {
        ArrivedView arrivedView = this.view;
        switch (this.kind) {
            case 0:
                {
                    int noState = ArrivedView.NO_STATE;
                    // The lookup may return null, and then the click has no effect.
                    Activity activity = ViewUtils.findActivity(arrivedView);
                    if (activity != null) {
                        activity.finish();
                    }
                    return;
                }
            default:
                {
                    int noState = ArrivedView.NO_STATE;
                    // Opens the main screen on the order, then closes this one.
                    Intent intent = new Intent(arrivedView.getContext(), MainActivity.class);
                    // A new task is needed to start an activity from a context that may not be an
                    // activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The order id is sent under the key deep_link_order_id, and the receiving
                    // screen has to read that same key to open the order.
                    intent.putExtra("deep_link_order_id", arrivedView.getArrivedOrderId());
                    arrivedView.getContext().startActivity(intent);
                    // The current screen is finished only after startActivity, so the main screen
                    // has already been requested before this one closes.
                    Activity activity = ViewUtils.findActivity(arrivedView);
                    if (activity != null) {
                        activity.finish();
                    }
                    return;
                }
        }
    }
}
