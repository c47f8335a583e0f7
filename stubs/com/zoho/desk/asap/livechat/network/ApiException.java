// Stand-in for the Zoho Desk live chat's ApiException (com.zoho.desk.asap.livechat.network, not served): a request that the server answered with an error status.
package com.zoho.desk.asap.livechat.network;

import retrofit2.Response;

public class ApiException extends Exception {
    /** The server's answer; its code is the error status. */
    public final Response<?> response;

    public ApiException(Response<?> response) {
        super("HTTP " + response.code());
        this.response = response;
    }
}
