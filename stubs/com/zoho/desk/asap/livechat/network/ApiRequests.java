// Stand-in for the Zoho Desk live chat's ApiRequests (com.zoho.desk.asap.livechat.network, not served): joins the two callbacks into one Retrofit callback.
package com.zoho.desk.asap.livechat.network;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ApiRequests {

    private ApiRequests() {
    }

    /** A successful HTTP status goes to success, any other status or failure to failure. */
    public static <T> Callback<T> createCallback(SuccessCallback<T> success, FailureCallback failure) {
        return new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                if (response.isSuccessful()) {
                    success.onSuccess(response);
                } else {
                    failure.onFailure(new Exception("HTTP " + response.code()));
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                failure.onFailure(t instanceof Exception ? (Exception) t : new Exception(t));
            }
        };
    }
}
