package com.zoho.desk.conversation.chatwindow;

import io.reactivex.functions.Consumer;

/**
 * Error consumer that ignores the throwable, with no log and no state change.
 */
public final class ZDChatViewModel$19 implements Consumer {

    final ZDChatViewModel viewModel;

    public ZDChatViewModel$19(ZDChatViewModel chatViewModel){
        this.viewModel = chatViewModel;
    }
    @Override
    public void accept(Object throwable) throws Exception {

    }
}
