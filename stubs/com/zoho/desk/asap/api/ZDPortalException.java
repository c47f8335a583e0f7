// Stand-in for the Zoho Desk portal SDK's ZDPortalException (com.zoho.desk.asap.api, not served): a failed portal call.
package com.zoho.desk.asap.api;

public class ZDPortalException extends Exception {
    public ZDPortalException(String message) {
        super(message);
    }
}
