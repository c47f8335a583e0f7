// Stand-in for the Zoho Desk live chat's ChatListResponse (com.zoho.desk.asap.livechat.model, not served): a page of a session's messages.
package com.zoho.desk.asap.livechat.model;

import java.util.ArrayList;

public class ChatListResponse {
    public ArrayList<ChatMessageData> chats;
}
