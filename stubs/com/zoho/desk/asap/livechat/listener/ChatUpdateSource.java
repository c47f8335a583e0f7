// Stand-in for the Zoho Desk live chat's ChatUpdateSource (com.zoho.desk.asap.livechat.listener, not served): hears each pushed message once it is stored.
package com.zoho.desk.asap.livechat.listener;

import com.zoho.desk.conversation.pojo.ZDChat;
import com.zoho.desk.conversation.pojo.ZDLayoutDetail;

import java.util.ArrayList;

public interface ChatUpdateSource {
    void onChatInserted(ZDChat chat, ArrayList<ZDLayoutDetail> layouts);
}
