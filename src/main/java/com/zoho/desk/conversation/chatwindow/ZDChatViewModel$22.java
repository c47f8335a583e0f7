package com.zoho.desk.conversation.chatwindow;

import com.zoho.desk.conversation.pojo.ZDChat;
import com.zoho.desk.conversation.pojo.ZDMessage;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Consumer;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Handles each list from getLastChats. Only the first message is used, and only when its chat is
 * submitted. A null or empty list does nothing.
 */
final class ZDChatViewModel$22 implements Consumer {

    final ZDChatViewModel viewModel;

    public ZDChatViewModel$22(ZDChatViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object o) throws Exception {
        List<ZDMessage> messageList = (List<ZDMessage>) o;
        if (messageList != null && !messageList.isEmpty()) {
            final ZDMessage message = messageList.get(0);
            final ZDChat chat = message.getChat();
            if (chat.isSubmitted()) {
                // Each submitted chat gets its own container, which the completion action
                // disposes. The disposables field in the view model never holds it.
                final CompositeDisposable disposables = new CompositeDisposable();
                ZDChatViewModel$22$3 completeRunnable = new ZDChatViewModel$22$3(this, chat);
                Completable completable = Completable.fromRunnable(completeRunnable)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());

                ZDChatViewModel$22$1 completeAction = new ZDChatViewModel$22$1(this, chat, message, disposables);
                ZDChatViewModel$22$2 zdChatViewModel$2 = new ZDChatViewModel$22$2(this);
                Disposable callbackCompletableObserver = completable.subscribe(completeAction, zdChatViewModel$2);

                // ZDChatViewModel$22$3 runs first, and latestMessage is posted only from the
                // completion action after it finishes.
                disposables.add(callbackCompletableObserver);
            }
        }
    }
}
