// Stand-in for Google Pay's PaymentData (play-services-wallet, not served): the payment result as JSON, read from a result intent.
package com.google.android.gms.wallet;

import android.content.Intent;

public final class PaymentData {
    static final String EXTRA_PAYMENT_DATA = "com.google.android.gms.wallet.PaymentData";

    public String json;

    /** Null when the intent carries no payment data. */
    public static PaymentData getFromIntent(Intent data) {
        String json = data.getStringExtra(EXTRA_PAYMENT_DATA);
        if (json == null) {
            return null;
        }
        PaymentData paymentData = new PaymentData();
        paymentData.json = json;
        return paymentData;
    }

    public String toJson() {
        return json;
    }
}
