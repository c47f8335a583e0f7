/*
 * Holds a rating and its message until an OAuth token arrives, then puts the token into an
 * Authorization header and passes rating, message and headers to ZDChatViewModel.rateChat. If the
 * token request fails, onException does nothing and no rating is sent.
 */
package com.zoho.desk.asap.livechat.chatwindow;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.conversation.pojo.ZDMessage;

import java.util.HashMap;

final class RateChatTokenCallback implements ZDPortalCallback.ZDPortalTokenCallback {
	final ZDChatViewModel model;
	final String rating;
	final ZDMessage message;

	public RateChatTokenCallback(ZDChatViewModel model, String rating, ZDMessage message) {
		this.model = model;
		this.rating = rating;
		this.message = message;
	}

	public final void onTokenSuccess(String oauthToken) {
        HashMap<String, Object> headers = new HashMap<>();
        headers.put("Authorization", "Zoho-oauthtoken " + oauthToken);

		model.rateChat(rating, message, headers);
    }

    public final void onException(ZDPortalException e) {
    }
}
