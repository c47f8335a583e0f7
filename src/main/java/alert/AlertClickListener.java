/*
 * Click listener for an alert that hands the stored AlertView and AlertViewModel to a companion
 * helper. Kind 0 calls animateThenRun and any other kind calls animateThenNotify. The clicked View
 * argument is not used, so one instance can be attached to any view.
 */
package alert;

import android.view.View;

import ua.com.soltetec.components.common.alert.custom.view.AlertView;

public final class AlertClickListener implements View.OnClickListener {
    public final int kind;
    public final AlertViewModel handler;
    public final AlertView view;

    public AlertClickListener(AlertView alertView, AlertViewModel alertViewModel, int kind) {
        this.kind = kind;
        this.view = alertView;
        this.handler = alertViewModel;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        AlertViewModel alertViewModel = this.handler;
        AlertView alertView = this.view;
        switch (i) {
            case 0:
                AlertView.Companion.animateThenRun(alertView, alertViewModel);
                return;
            default:
                AlertView.Companion.animateThenNotify(alertView, alertViewModel);
                return;
        }
    }
}
