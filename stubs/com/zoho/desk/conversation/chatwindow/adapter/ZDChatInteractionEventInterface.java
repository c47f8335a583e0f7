// Stand-in for the Zoho Desk chat SDK's ZDChatInteractionEventInterface (not served): what the chat window tells the screen that hosts it.
package com.zoho.desk.conversation.chatwindow.adapter;

import com.zoho.desk.conversation.pojo.ZDMessage;
import com.zoho.desk.conversation.util.ZDMessageType;

import java.util.ArrayList;

public interface ZDChatInteractionEventInterface {
    /** Asks for the page of messages before the given index. */
    void goForPage(Long index);

    void notifyAvailableData(ArrayList<ZDMessage> messages);

    void onMessageItemSubmitted(ZDMessage message, ZDMessageType type);
}
