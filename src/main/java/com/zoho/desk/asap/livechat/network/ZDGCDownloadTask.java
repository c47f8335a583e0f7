package com.zoho.desk.asap.livechat.network;

/**
 * Write run on the io scheduler after ZDGCDownloadService saved an attachment: the layout now
 * points at the saved file.
 */
final class ZDGCDownloadTask implements Runnable {
    final ZDGCDownloadService service;
    final String messageId;
    final String layoutId;
    final String filePath;

    public ZDGCDownloadTask(ZDGCDownloadService service, String messageId, String layoutId, String filePath) {
        this.service = service;
        this.messageId = messageId;
        this.layoutId = layoutId;
        this.filePath = filePath;
    }

    @Override
    public void run() {
        service.localDataSource.updateLayoutOnAttachmentDownloaded(filePath, messageId, layoutId);
    }
}
