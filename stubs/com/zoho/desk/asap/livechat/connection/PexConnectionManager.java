// Stand-in for the Zoho Desk live chat's PexConnectionManager (com.zoho.desk.asap.livechat.connection, not served): the live chat's settings for its push connection.
package com.zoho.desk.asap.livechat.connection;

import com.zoho.desk.asap.livechat.listener.ChatConnectionListener;
import com.zoho.messenger.api.handler.ConnectionHandler;

import java.util.Hashtable;

public final class PexConnectionManager {
    private static final PexConnectionManager instance = new PexConnectionManager();

    /** The user the connection is opened for. */
    public String userId;
    /** The key of the user's messenger session; null, as no messenger session is opened here. */
    public String sessionKey;

    private PexConnectionManager() {
    }

    public static PexConnectionManager getInstance() {
        return instance;
    }

    /** The connection settings; empty, as there is no messenger server to name. */
    public static Hashtable<String, Object> getConfig() {
        return new Hashtable<>();
    }

    /** A connection handler that tells the listener how the connection goes. */
    public ConnectionHandler createConnectionHandler(final ChatConnectionListener listener) {
        return new ConnectionHandler() {
            @Override
            public void onConnectionFailed() {
                listener.onConnectionFailed();
            }
        };
    }
}
