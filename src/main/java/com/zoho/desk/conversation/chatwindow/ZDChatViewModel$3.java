package com.zoho.desk.conversation.chatwindow;

import ff.b;

/**
 * Completion action that disposes the container passed in, so that must be the container holding
 * this operation's observer.
 */
public final class ZDChatViewModel$3 implements hf.a_2 {

    final ZDChatViewModel viewModel;
    final b disposables;

    public ZDChatViewModel$3(ZDChatViewModel chatViewModel, b disposables){
        this.viewModel = chatViewModel;
        this.disposables = disposables;
    }

    @Override
    public void run() throws Exception {
        if (!disposables.b) {
            disposables.dispose();
        }
    }
}
