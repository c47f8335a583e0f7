// Stand-in for the Zoho Desk live chat's ChatConnectionListener (com.zoho.desk.asap.livechat.listener, not served): hears how the chat's push connection goes.
package com.zoho.desk.asap.livechat.listener;

public interface ChatConnectionListener {
    void onConnected();

    void onReconnected();

    void onDisconnected();

    /** The connection could not be opened. */
    void onConnectionFailed();

    /** A connection that was kept came back from the background. */
    void onResumed();
}
