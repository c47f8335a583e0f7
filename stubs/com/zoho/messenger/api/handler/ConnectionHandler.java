// Stand-in for the Zoho messenger's connection handler (com.zoho.messenger.api.handler, not served): hears how a user's push connection goes.
package com.zoho.messenger.api.handler;

public interface ConnectionHandler {
    /** The connection could not be opened. */
    void onConnectionFailed();
}
