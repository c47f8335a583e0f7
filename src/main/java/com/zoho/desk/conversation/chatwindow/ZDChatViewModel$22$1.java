package com.zoho.desk.conversation.chatwindow;

import com.zoho.desk.conversation.pojo.ZDChat;
import com.zoho.desk.conversation.pojo.ZDMessage;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;

/**
 * Completion action for the write started in ZDChatViewModel$22. It decides whether the message
 * becomes latestMessage, then disposes that write's container.
 */
final class ZDChatViewModel$22$1 implements Action {

    final ZDChatViewModel$22 parent;
    final ZDChat chat;
    final ZDMessage message;
    final CompositeDisposable disposables;

    public ZDChatViewModel$22$1(ZDChatViewModel$22 chatViewModel, ZDChat chat, ZDMessage message, CompositeDisposable disposables){
        this.parent = chatViewModel;
        this.chat = chat;
        this.message = message;
        this.disposables = disposables;
    }

    /**
     * getValue() does not see a value still queued by postValue, so two quick completions for the
     * same index can both post.
     */
    @Override
    public void run() throws Exception {
        // Publish the message unless the same chat is already shown without an error
        if(parent.viewModel.latestMessage.getValue() == null || !parent.viewModel.latestMessage.getValue().getChat().getIndex().equals(chat.getIndex()) || parent.viewModel.latestMessage.getValue().getChat().getStatus().equals("ERROR")){
            parent.viewModel.latestMessage.postValue(message);
        }
        if (!disposables.isDisposed()) {
            disposables.dispose();
        }
    }
}
