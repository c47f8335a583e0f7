/*
 * Waits for an OAuth token, wraps it in an Authorization header and asks ZDChatViewModel to
 * reinitiate its current session with that header. A failed token request reaches an empty
 * onException, so the session is not reinitiated.
 */
package com.zoho.desk.asap.livechat.chatwindow;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.ZohoDeskPortalSDK;

import java.util.HashMap;

final class ReinitiateSessionTokenCallback implements ZDPortalCallback.ZDPortalTokenCallback {
	final ZDChatViewModel model;
	final ZohoDeskPortalSDK sdk;
	public ReinitiateSessionTokenCallback(ZDChatViewModel model, ZohoDeskPortalSDK sdk) {
		this.model = model;
		this.sdk = sdk;
	}

	public final void onTokenSuccess(String oauthToken) {
        HashMap<String, Object> headers = new HashMap<>();
        headers.put("Authorization", "Zoho-oauthtoken " + oauthToken);

		model.reinitiateSession(headers);
    }

    public final void onException(ZDPortalException e) {
    }
}
