package com.zoho.desk.conversation.chatwindow;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;

/**
 * Completion action that disposes the container passed in, so that must be the container holding
 * this operation's observer.
 */
public final class ZDChatViewModel$3 implements Action {

    final ZDChatViewModel viewModel;
    final CompositeDisposable disposables;

    public ZDChatViewModel$3(ZDChatViewModel chatViewModel, CompositeDisposable disposables){
        this.viewModel = chatViewModel;
        this.disposables = disposables;
    }

    @Override
    public void run() throws Exception {
        if (!disposables.isDisposed()) {
            disposables.dispose();
        }
    }
}
