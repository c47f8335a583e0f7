package com.zoho.desk.conversation.chatwindow;

import io.reactivex.functions.Consumer;

/**
 * Error consumer that ignores the throwable, with no log and no state change.
 */
final class ZDChatViewModel$12 implements Consumer {

    final ZDChatViewModel viewModel;

    public ZDChatViewModel$12(ZDChatViewModel chatViewModel){
        this.viewModel = chatViewModel;
    }
    @Override
    public void accept(Object throwable) throws Exception {

    }
}
