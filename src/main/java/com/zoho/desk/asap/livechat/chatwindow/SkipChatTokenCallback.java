/*
 * Waits for an OAuth token, then skips the stored chat prompt by passing the chat and an
 * Authorization header built from the token to ZDChatViewModel.skipChat. A failed token request is
 * ignored, so no typing placeholder appears and no skip is sent.
 */
package com.zoho.desk.asap.livechat.chatwindow;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.conversation.pojo.ZDChat;

import java.util.HashMap;

final class SkipChatTokenCallback implements ZDPortalCallback.ZDPortalTokenCallback {
    final ZDChatViewModel model;
    final ZDChat chat;

    public SkipChatTokenCallback(ZDChatViewModel model, ZDChat chat) {
        this.model = model;
        this.chat = chat;
    }

    @Override
    public final void onException(ZDPortalException e) {
    }

    @Override
    public final void onTokenSuccess(String accessToken) {
        HashMap<String, Object> headers = new HashMap<>();
        headers.put("Authorization", "Zoho-oauthtoken " + accessToken);
        model.skipChat(chat, headers);
    }
}
