// Stand-in for the Zoho messenger's PEXLibrary (com.zoho.messenger.api, not served): the live chat's connection service; there is no messenger server here, so no connection opens.
package com.zoho.messenger.api;

import com.zoho.messenger.api.handler.ConnectionHandler;
import com.zoho.wms.common.WmsService;
import com.zoho.wms.common.exception.WMSCommunicationException;
import com.zoho.wms.common.pex.PEXException;
import com.zoho.wms.common.pex.credentials.PEXCredentials;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

public final class PEXLibrary {
    private static final Map<String, ConnectionHandler> handlers = new HashMap<>();

    private PEXLibrary() {
    }

    /** Always false: no connection opens here. */
    public static boolean isConnected(String userId) {
        return false;
    }

    /** Forgets the user's connection handler. */
    public static synchronized void disconnect(String userId) {
        handlers.remove(userId);
    }

    /** Sets the handler that hears how the user's connection goes. */
    public static synchronized void setConnectionHandler(String userId, ConnectionHandler handler) {
        handlers.put(userId, handler);
    }

    /**
     * Would open the user's push connection. There is no server to reach, so the handler set for
     * the user hears that the connection failed.
     */
    public static void connect(String userId, String sessionKey, PEXCredentials credentials, WmsService service,
            Hashtable<String, Object> config, Hashtable<String, Object> params) throws PEXException, WMSCommunicationException {
        ConnectionHandler handler;
        synchronized (PEXLibrary.class) {
            handler = handlers.get(userId);
        }
        handler.onConnectionFailed();
    }
}
