/*
 * Starts an attachment download once the portal hands over an OAuth token: onTokenSuccess wraps
 * the token in an Authorization header and passes it, with the stored message, URL, layout id and
 * file name, to the service's downloadFile.
 */
package com.zoho.desk.asap.livechat.network;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.conversation.pojo.ZDMessage;

import java.util.HashMap;

/**
 * Token callback that downloads the attachment with an OAuth header. If getting the token fails,
 * nothing is downloaded.
 */
final class ZDGCDownloadTokenCallback implements ZDPortalCallback.ZDPortalTokenCallback {
    /**
     * These are captured at construction and read only when the token arrives, which may be well
     * after the request was made.
     */
    final ZDGCDownloadService service;
    final ZDMessage message;
    final String url;
    final String layoutId;
    final String fileName;

    public ZDGCDownloadTokenCallback(ZDGCDownloadService service, ZDMessage message, String url, String layoutId, String fileName) {
        this.service = service;
        this.message = message;
        this.url = url;
        this.layoutId = layoutId;
        this.fileName = fileName;
    }

    @Override
    public void onTokenSuccess(String oauthToken) {
        HashMap<String, Object> headers = new HashMap<>();
        // The header value is the fixed scheme word, one space, then the token exactly as
        // received.
        headers.put("Authorization", "Zoho-oauthtoken " + oauthToken);
        service.downloadFile(message, url, layoutId, headers, fileName);
    }

    @Override
    public void onException(ZDPortalException e) {
    }
}
