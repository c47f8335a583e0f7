/*
 * Fabricates a successful HTTP response in memory for a remote config endpoint and hands it to
 * ResponseDrainer along with the request it claims to answer. The URL prefix comes from the store
 * provider reported by MobileServices, so the same endpoint yields a different request URL for
 * each provider.
 */
package app.fakehttp;

import kotlin.NoWhenBranchMatchedException;

import app.services.MobileServices;
import okhttp3.Headers;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class RemoteConfigResponses {
    // Builds a canned 200 JSON response for the given remote config endpoint and registers it.
    public static void buildRemoteConfigResponse(String endpoint, ResponseBody content) {
        Request.Builder requestBuilder = new Request.Builder();
        // Ordinals 0 and 1 select the two URL prefixes. Any other provider value throws
        // NoWhenBranchMatchedException before a request is built.
        int res = MobileServices.INSTANCE.getStoreProvider().ordinal();
        if(res != 0) {
            if(res != 1) {
                throw new NoWhenBranchMatchedException();
            }
            requestBuilder.url("https:Huawei_RC/RC/".concat(endpoint));
        }
        else {
            requestBuilder.url("https:Firebase_RC/RC/".concat(endpoint));
        }
        Request request = requestBuilder.build();
        // The sent time is set one millisecond before the received time so the two stay ordered. A
        // separate bare 200 response serves as networkResponse, and code(200) is applied again
        // after the body.
        Response response = new okhttp3.Response.Builder().request(request).protocol(Protocol.HTTP_2).message("").code(200).sentRequestAtMillis(System.currentTimeMillis() - 1L).headers(Headers.Companion.of(new String[]{"content-type", "application/json; charset=utf-8"})).receivedResponseAtMillis(System.currentTimeMillis()).networkResponse(new okhttp3.Response.Builder().request(request).protocol(Protocol.HTTP_2).message("").code(200).build()).body(content).code(200).build();
        // Drained under the same request object that the response refers to.
        ResponseDrainer.drain(request, response);
    }
}
