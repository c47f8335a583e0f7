// Stand-in for the Zoho messenger's MessageHandler (com.zoho.messenger.api.handler, not served): hears the messages pushed to a user; no messenger server sends any here.
package com.zoho.messenger.api.handler;

import com.zoho.wms.common.WmsService;

/**
 * Each message does nothing unless a subclass overrides it.
 */
public class MessageHandler {

    public void onACSMessage(String service, Object message) {
    }

    public void onCrossProductMessage(WmsService service, Object message) {
    }

    public void onMessage(Integer code, Object message) {
    }

    public void onZohoMessage(WmsService service, Object data, String chatId, String userId, String serviceName, String messageType, Object message, String messageId, String type, String time, String status, String productId) {
    }

    public void onCustomMessage(Object o) {
    }
}
