// Stand-in for the Zoho messenger's ZohoMessenger (com.zoho.messenger.api, not served): takes the handlers for a user's incoming chat events; no messenger server sends any here.
package com.zoho.messenger.api;

import com.zoho.messenger.api.handler.ChatHandler;
import com.zoho.messenger.api.handler.EntityChatHandler;
import com.zoho.messenger.api.handler.MessageHandler;

public final class ZohoMessenger {

    private ZohoMessenger() {
    }

    /** No chat events arrive here, so the handler is never called. */
    public static void addChatHandler(String userId, ChatHandler handler) {
    }

    /** No messages arrive here, so the handler is never called. */
    public static void setMessageHandler(String userId, MessageHandler handler) {
    }

    /** No entity chat events arrive here, so the handler is never called. */
    public static void setEntityChatHandler(String userId, EntityChatHandler handler) {
    }
}
