/*
 * Handles clicks for a RequestPhoneView, with the behaviour chosen by kind. Kind 0 calls the
 * view's onBack; any other value posts SelectorFunction(3) to the view's action channel.
 */
package app.auth.phone;

import android.view.View;

import app.mvi.Channel2;

import ua.com.soltetec.components.auth.info.phone.RequestPhoneView;

public final class PhoneViewClickListener implements View.OnClickListener {
    public final int kind;
    public final RequestPhoneView requestPhoneView;

    public PhoneViewClickListener(RequestPhoneView requestPhoneView, int kind) {
        this.kind = kind;
        this.requestPhoneView = requestPhoneView;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        RequestPhoneView requestPhoneView = this.requestPhoneView;
        // Only kind 0 is matched exactly. Every other value, negative ones included, falls to the
        // default branch.
        switch (i) {
            case 0: {
                requestPhoneView.onBack();
                return;
            }
            default: {
                ((Channel2) requestPhoneView.getChanViewAction()).update(new SelectorFunction(3));
                return;
            }
        }
    }
}
