/*
 * Starts a file download once the portal hands over an OAuth token: onTokenSuccess wraps the token
 * in an Authorization header and passes it, with the stored message, URL and file name, to the
 * service's downloadFile. Unlike the attachment callback, it carries no layout id.
 */
package com.zoho.desk.asap.livechat.network;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.conversation.pojo.ZDMessage;

import java.util.HashMap;

/**
 * Token callback that downloads the file with an OAuth header. If getting the token fails, nothing
 * is downloaded.
 */
final class ZDGCFileDownloadTokenCallback implements ZDPortalCallback.ZDPortalTokenCallback {
    final ZDGCFileDownloadService service;
    final ZDMessage message;
    final String url;
    final String fileName;

    public ZDGCFileDownloadTokenCallback(ZDGCFileDownloadService service, ZDMessage message, String url, String fileName) {
        this.service = service;
        this.message = message;
        this.url = url;
        this.fileName = fileName;
    }

    @Override
    public void onTokenSuccess(String oauthToken) {
        HashMap<String, Object> headers = new HashMap<>();
        // The header value is the fixed scheme word, one space, then the token exactly as
        // received.
        headers.put("Authorization", "Zoho-oauthtoken " + oauthToken);
        service.downloadFile(message, url, headers, fileName);
    }

    @Override
    public void onException(ZDPortalException e) {
    }
}
