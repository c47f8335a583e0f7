// Stand-in for the Zoho Desk live chat's ApiCall (com.zoho.desk.asap.livechat.network, not served): the Retrofit callback that ApiRequests.create makes of a success and a failure callback.
package com.zoho.desk.asap.livechat.network;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApiCall<T> implements Callback<T> {
    private final SuccessCallback<T> success;
    private final FailureCallback failure;

    ApiCall(SuccessCallback<T> success, FailureCallback failure) {
        this.success = success;
        this.failure = failure;
    }

    /** A 2xx status goes to success; any other status to failure, as an ApiException with the response. */
    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful()) {
            success.onResponse(response);
        } else {
            failure.onFailure(new ApiException(response));
        }
    }

    /** A transport failure (an IOException when the server is not reached) goes to failure. */
    @Override
    public void onFailure(Call<T> call, Throwable t) {
        failure.onFailure(t instanceof Exception ? (Exception) t : new Exception(t));
    }
}
