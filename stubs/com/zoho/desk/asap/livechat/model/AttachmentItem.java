// Stand-in for the Zoho Desk live chat's AttachmentItem (com.zoho.desk.asap.livechat.model, not served): one attachment as the live chat server describes it.
package com.zoho.desk.asap.livechat.model;

public class AttachmentItem {
    public String id;
    public String name;
    public String type;
    public String url;
    public String size;
    public String createdTime;
}
