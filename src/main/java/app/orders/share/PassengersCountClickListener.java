/*
 * Click listener for the passengers-count alert whose behavior is fixed by mode at construction;
 * PassengersCountViewBinder attaches mode 3 to the negative button and mode 4 to the outside area.
 */
package app.orders.share;

import android.view.View;

import app.mvi.ChanViewAction;
import app.mvi.Channel2;
import obtavia.AlertActionMapper;

import ua.com.soltetec.components.orders.create.tariffs.passengers.AlertPassengersCountView;

public final class PassengersCountClickListener implements View.OnClickListener {
    public final int mode;
    public final AlertPassengersCountView view;

    public PassengersCountClickListener(AlertPassengersCountView alertPassengersCountView, int mode) {
        this.mode = mode;
        this.view = alertPassengersCountView;
    }

    @Override
    public final void onClick(View view) {
        AlertActionMapper alertActionMapper;
        ChanViewAction chanViewResult;
        // Mode 0 closes the view through animateClose. Modes 1 and 2 push different mapper codes
        // to the result channel.
        switch (this.mode) {
            // Mode 0 uses the static animateClose helper, while mode 3 and every other value call
            // the instance method on the view.
            case 0:
                AlertPassengersCountView.animateClose(this.view);
                return;
            case 1:
                chanViewResult = this.view.getChanViewResult();
                // The channel is cast to Channel2 to call update. Any other ChanViewAction implementation
                // throws ClassCastException.
                alertActionMapper = new AlertActionMapper(16);
                ((Channel2) chanViewResult).update(alertActionMapper);
                return;
            case 2:
                chanViewResult = this.view.getChanViewResult();
                // Code 15 here and 16 above differ from the 17 and 18 sent by
                // PassengersCountViewBinder.
                alertActionMapper = new AlertActionMapper(15);
                ((Channel2) chanViewResult).update(alertActionMapper);
                return;
            case 3:
                this.view.animateClose();
                return;
        }
        // Mode 4, the outside-area listener, and any unknown mode end here.
        this.view.animateClose();
    }
}
