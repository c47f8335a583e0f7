// Stand-in for the Zoho SalesIQ SDK's CommunicationMode (not served): whether a department takes chats or calls.
package com.zoho.livechat.android.modules.conversations.models;

public enum CommunicationMode {
    CHAT,
    CALL,
    CHAT_AND_CALL
}
