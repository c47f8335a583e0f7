// Stand-in for Google Pay's IsReadyToPayRequest (play-services-wallet, not served): the request as JSON.
package com.google.android.gms.wallet;

public final class IsReadyToPayRequest {
    public String json;

    public static IsReadyToPayRequest fromJson(String json) {
        IsReadyToPayRequest request = new IsReadyToPayRequest();
        request.json = json;
        return request;
    }

    public String toJson() {
        return json;
    }
}
