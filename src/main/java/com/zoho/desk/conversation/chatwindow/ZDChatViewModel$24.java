package com.zoho.desk.conversation.chatwindow;

import hf.c_2;

/**
 * Error consumer that ignores the throwable, with no log and no state change.
 */
final class ZDChatViewModel$24 implements c_2 {

    final ZDChatViewModel viewModel;

    public ZDChatViewModel$24(ZDChatViewModel chatViewModel){
        this.viewModel = chatViewModel;
    }

    @Override
    public void accept(Object throwable) throws Exception {

    }
}
