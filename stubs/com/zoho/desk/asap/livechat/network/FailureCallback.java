// Stand-in for the Zoho Desk live chat's FailureCallback (com.zoho.desk.asap.livechat.network, not served): hears a request that failed.
package com.zoho.desk.asap.livechat.network;

public interface FailureCallback {
    void onFailure(Exception e);
}
