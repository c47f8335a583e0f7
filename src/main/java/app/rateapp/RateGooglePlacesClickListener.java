/*
 * Handles clicks in RateGooglePlacesView by kind: 0 and 1 call the rate listener, 2 shows the
 * dialog, and 3 or any other value hides it.
 */
package app.rateapp;

import android.view.View;

import ua.com.soltetec.components.promo.rateapp.RateGooglePlacesView;

public final class RateGooglePlacesClickListener implements View.OnClickListener {
    public final int kind;
    public final RateGooglePlacesView host;

    public RateGooglePlacesClickListener(RateGooglePlacesView rateGooglePlacesView, int kind) {
        this.kind = kind;
        this.host = rateGooglePlacesView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // Kinds 0 and 1 behave the same way: each click fetches the callback from
                // getRateListener again and runs it.
                this.host.getRateListener().invoke();
                return;
            case 1:
                this.host.getRateListener().invoke();
                return;
            case 2:
                this.host.showDialog();
                return;
            case 3:
                this.host.hideDialog();
                return;
            default:
                this.host.hideDialog();
                return;
        }
    }
}
