package com.zoho.desk.conversation.chatwindow;

import com.zoho.desk.conversation.util.ZDUtil;

import io.reactivex.functions.Consumer;

/**
 * Error consumer that logs only a fixed message, and the throwable itself is not logged.
 */
public final class ZDChatViewModel$4 implements Consumer {

    final ZDChatViewModel viewModel;

    public ZDChatViewModel$4(ZDChatViewModel chatViewModel){
        this.viewModel = chatViewModel;
    }
    @Override
    public void accept(Object error) throws Exception{
        ZDUtil.logger.log("Unable to add chat for up Rated View");
    }
}
