// Stand-in for the Zoho Desk live chat's ChatErrorInfo (com.zoho.desk.asap.livechat.model, not served): a chat message whose request failed, with the failure.
package com.zoho.desk.asap.livechat.model;

import com.zoho.desk.conversation.pojo.ZDChat;

public class ChatErrorInfo {
    public ZDChat chat;
    public Exception error;
    public Exception exception;
}
