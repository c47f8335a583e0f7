package com.zoho.desk.conversation.chatwindow;

import com.zoho.desk.conversation.pojo.ZDChat;
import com.zoho.desk.conversation.pojo.ZDMessage;

import ff.b;

import hf.c_2;

import hg.e_2;

import java.util.List;

/**
 * Handles each list from getLastChats. Only the first message is used, and only when its chat is
 * submitted. A null or empty list does nothing.
 */
final class ZDChatViewModel$22 implements c_2 {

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
                final b disposables = new b();
                ZDChatViewModel$22$3 completeRunnable = new ZDChatViewModel$22$3(this, chat);
                df.a_2 completable = new lf.b(completeRunnable, 3)
                        .f(e_2.c)
                        .c(ef.c_2.a());

                ZDChatViewModel$22$1 completeAction = new ZDChatViewModel$22$1(this, chat, message, disposables);
                ZDChatViewModel$22$2 zdChatViewModel$2 = new ZDChatViewModel$22$2(this);
                kf.c_2 callbackCompletableObserver = new kf.c_2(completeAction, zdChatViewModel$2);

                // ZDChatViewModel$22$3 runs first, and latestMessage is posted only from the
                // completion action after it finishes.
                completable.d(callbackCompletableObserver);
                disposables.c(callbackCompletableObserver);
            }
        }
    }
}
