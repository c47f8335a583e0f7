// Stand-in for the Zoho messenger's PEXLibrary (com.zoho.messenger.api, not served): the live chat's connection service; none is connected here.
package com.zoho.messenger.api;

import java.util.HashSet;
import java.util.Set;

public final class PEXLibrary {
    private static final Set<String> connected = new HashSet<>();

    private PEXLibrary() {
    }

    public static synchronized boolean isConnected(String userId) {
        return connected.contains(userId);
    }

    public static synchronized void disconnect(String userId) {
        connected.remove(userId);
    }
}
