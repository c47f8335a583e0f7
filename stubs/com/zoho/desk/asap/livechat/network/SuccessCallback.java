// Stand-in for the Zoho Desk live chat's SuccessCallback (com.zoho.desk.asap.livechat.network, not served): hears a request's successful response.
package com.zoho.desk.asap.livechat.network;

import retrofit2.Response;

public interface SuccessCallback<T> {
    void onResponse(Response<T> response);
}
