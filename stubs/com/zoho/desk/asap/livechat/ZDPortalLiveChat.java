// Stand-in for the Zoho Desk portal's ZDPortalLiveChat (com.zoho.desk.asap.livechat, not served): the live chat's user and its chat screen.
package com.zoho.desk.asap.livechat;

import com.zoho.desk.asap.livechat.chatwindow.ZDChatFragment;

public final class ZDPortalLiveChat {
    /** The live chat user's connection id; null until a session connects. */
    public static String userId;

    private ZDPortalLiveChat() {
    }

    public static ZDChatFragment getChatFragment() {
        return new ZDChatFragment();
    }
}
