package com.zoho.desk.conversation.chatwindow;

import com.zoho.desk.conversation.util.ZDResourceUtil;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Passes the list to setLablesList as given, even when empty, unlike the timezone consumer.
 */
final class ZDChatViewModel$20 implements Consumer {

    final ZDChatViewModel viewModel;

    public ZDChatViewModel$20(ZDChatViewModel chatViewModel){
        this.viewModel = chatViewModel;
    }
    @Override
    public void accept(Object zdResourceLabels) throws Exception {
        ZDResourceUtil.setLablesList((List) zdResourceLabels);
    }
}
