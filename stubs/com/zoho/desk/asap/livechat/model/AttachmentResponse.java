// Stand-in for the Zoho Desk live chat's AttachmentResponse (com.zoho.desk.asap.livechat.model, not served): the server's answer to an upload.
package com.zoho.desk.asap.livechat.model;

import java.util.ArrayList;

public class AttachmentResponse {
    /** The stored attachments; empty when the answer names none. */
    public ArrayList<AttachmentItem> attachments = new ArrayList<>();
}
