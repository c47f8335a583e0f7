// Stand-in for the Zoho Desk live chat's ChatMessageData (com.zoho.desk.asap.livechat.model, not served): one message as the live chat server sends it.
package com.zoho.desk.asap.livechat.model;

import com.google.gson.JsonElement;

import java.util.ArrayList;

public class ChatMessageData {
    public String messageId;
    public String message;
    public String createdTime;
    public String direction;
    public String status;
    public String type;
    public long index;
    public ArrayList<ChatActionData> actions;
    /** Text, info, external info and layout are JSON; the chat stores them as JSON text. */
    public JsonElement text;
    public JsonElement info;
    public JsonElement externalInfo;
    public JsonElement layout;
    public ActorInfo actorInfo;
    public AttachmentItem attachment;
    /** Set on a message that came back as the answer to the user's own request. */
    public boolean fromResponse;

    /** Who sent the message. */
    public static class ActorInfo {
        public String id;
        public String name;
        public String type;
        public String service;
        public String photoUrl;
    }
}
