// Stand-in for the Zoho Desk live chat's ApiRequests (com.zoho.desk.asap.livechat.network, not served): joins the two callbacks into one Retrofit callback.
package com.zoho.desk.asap.livechat.network;

import retrofit2.Callback;

public final class ApiRequests {

    private ApiRequests() {
    }

    /** A successful HTTP status goes to success, any other status or failure to failure. */
    public static <T> ApiCall<T> create(SuccessCallback<T> success, FailureCallback failure) {
        return new ApiCall<>(success, failure);
    }

    /** The same callback as create, for the downloads. */
    public static <T> Callback<T> createCallback(SuccessCallback<T> success, FailureCallback failure) {
        return create(success, failure);
    }
}
