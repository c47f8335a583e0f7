/*
 * Keeps a department id until an OAuth token arrives, then calls ZDChatViewModel.transferChat with
 * an Authorization header built from the token and that department id. Token failures are ignored,
 * so no transfer request is made.
 */
package com.zoho.desk.asap.livechat.chatwindow;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;

import java.util.HashMap;

final class TransferChatTokenCallback implements ZDPortalCallback.ZDPortalTokenCallback {
	final ZDChatViewModel model;
	final String departmentId;

	public TransferChatTokenCallback(ZDChatViewModel model, String departmentId) {
		this.model = model;
		this.departmentId = departmentId;
	}

	public final void onTokenSuccess(String oauthToken) {
        HashMap<String, Object> headers = new HashMap<>();
        headers.put("Authorization", "Zoho-oauthtoken " + oauthToken);

		model.transferChat(headers, departmentId);
    }

    public final void onException(ZDPortalException e) {
    }
}
