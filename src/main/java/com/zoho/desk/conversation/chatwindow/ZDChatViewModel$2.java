package com.zoho.desk.conversation.chatwindow;

import com.zoho.desk.conversation.pojo.ZDMessage;

/**
 * Write run on the io scheduler for ZDChatWindow.createTemporaryViewData: stores the temporary
 * copy's chat, so the list shows it until the real message arrives.
 */
final class ZDChatViewModel$2 implements Runnable {

    final ZDChatViewModel viewModel;
    final ZDMessage message;

    public ZDChatViewModel$2(ZDChatViewModel chatViewModel, ZDMessage message) {
        this.viewModel = chatViewModel;
        this.message = message;
    }

    @Override
    public void run() {
        viewModel.dataSource.insert(message.getChat());
    }
}
