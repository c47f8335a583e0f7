package com.zoho.desk.asap.livechat.network;

import com.zoho.desk.conversation.pojo.ZDChat;
import com.zoho.desk.conversation.pojo.ZDLayoutDetail;

import java.util.ArrayList;

/**
 * Write run on the io scheduler after ZDGCFileDownloadService saved a file: stores the chat, whose
 * message is now the saved path, with its layouts.
 */
final class ZDGCFileDownloadTask implements Runnable {
    final ZDGCFileDownloadService service;
    final ArrayList<ZDChat> chats;
    final ArrayList<ZDLayoutDetail> layouts;

    public ZDGCFileDownloadTask(ZDGCFileDownloadService service, ArrayList<ZDChat> chats, ArrayList<ZDLayoutDetail> layouts) {
        this.service = service;
        this.chats = chats;
        this.layouts = layouts;
    }

    @Override
    public void run() {
        service.localDataSource.insertMessage(chats, layouts);
    }
}
