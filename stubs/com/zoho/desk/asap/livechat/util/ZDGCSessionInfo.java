// Stand-in for the Zoho Desk live chat's ZDGCSessionInfo (com.zoho.desk.asap.livechat.util, not served): why a live chat session cannot go on.
package com.zoho.desk.asap.livechat.util;

public enum ZDGCSessionInfo {
    SESSION_CREATE_FAILED,
    SESSION_INIT_FAILED,
    SESSION_EXPIRED
}
