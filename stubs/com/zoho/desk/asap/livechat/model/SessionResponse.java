// Stand-in for the Zoho Desk live chat's SessionResponse (com.zoho.desk.asap.livechat.model, not served): a session that the server created.
package com.zoho.desk.asap.livechat.model;

import com.google.gson.JsonObject;

public class SessionResponse {
    public String sessionId;
    public String createdTime;
    public String status;
    /** The session's user: its "type" and the "wmsId" that keys the push connection. */
    public JsonObject userDetails;
}
