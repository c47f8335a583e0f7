// Stand-in for the Zoho Desk live chat's ChatActionData (com.zoho.desk.asap.livechat.model, not served): an action taken on a message (GC_SELECTED, GC_SKIPPED, REACTION, BOT_REPLY_STATUS) and its value.
package com.zoho.desk.asap.livechat.model;

public class ChatActionData {
    public String type;
    public String value;
}
