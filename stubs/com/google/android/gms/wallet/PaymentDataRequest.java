// Stand-in for Google Pay's PaymentDataRequest (play-services-wallet, not served): the request as JSON.
package com.google.android.gms.wallet;

public final class PaymentDataRequest {
    public String json;

    public static PaymentDataRequest fromJson(String json) {
        PaymentDataRequest request = new PaymentDataRequest();
        request.json = json;
        return request;
    }

    public String toJson() {
        return json;
    }
}
