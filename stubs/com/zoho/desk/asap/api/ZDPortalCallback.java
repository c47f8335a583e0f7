// Stand-in for the Zoho Desk portal SDK's ZDPortalCallback (com.zoho.desk.asap.api, not served): the callbacks of the portal's config sync and token calls.
package com.zoho.desk.asap.api;

public interface ZDPortalCallback {

    interface ASAPSyncCallback {
        void onASAPSyncSuccess();

        void serverHitNeeded();

        void onException(ZDPortalException exception);
    }

    interface ZDPortalTokenCallback {
        void onTokenSuccess(String token);

        void onException(ZDPortalException exception);
    }
}
