package com.zoho.desk.conversation.chatwindow;

import com.zoho.desk.conversation.pojo.ZDChat;

/**
 * Write run on the io scheduler for a submitted chat seen by ZDChatViewModel$22: the chat is
 * stored back as handled (no longer submitted), so the next list from getLastChats does not start
 * the write again.
 */
final class ZDChatViewModel$22$3 implements Runnable {

    final ZDChatViewModel$22 parent;
    final ZDChat chat;

    public ZDChatViewModel$22$3(ZDChatViewModel$22 zdChatViewModel$22, ZDChat chat) {
        this.parent = zdChatViewModel$22;
        this.chat = chat;
    }

    @Override
    public void run() {
        chat.setSubmitted(false);
        parent.viewModel.dataSource.updateChat(chat);
    }
}
