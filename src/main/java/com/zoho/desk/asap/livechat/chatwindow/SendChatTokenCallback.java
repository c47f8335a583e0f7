/*
 * Defers sending a chat until an OAuth token is available: the token becomes an Authorization
 * header, and the stored chat and multipart body map go with it to ZDChatViewModel.sendChat. A
 * token failure is ignored and nothing is sent.
 */
package com.zoho.desk.asap.livechat.chatwindow;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.conversation.pojo.ZDChat;

import java.util.HashMap;

final class SendChatTokenCallback implements ZDPortalCallback.ZDPortalTokenCallback {
	final ZDChatViewModel model;

	final ZDChat chat;

	final HashMap map;
	public SendChatTokenCallback(ZDChatViewModel model, ZDChat chat, HashMap map) {
		this.model = model;
		this.chat = chat;
		this.map = map;
	}

	public final void onTokenSuccess(String oauthToken) {
        HashMap<String, Object> headers = new HashMap<>();
        headers.put("Authorization", "Zoho-oauthtoken " + oauthToken);

		model.sendChat(chat, map, headers);
    }

    public final void onException(ZDPortalException e) {
    }
}
