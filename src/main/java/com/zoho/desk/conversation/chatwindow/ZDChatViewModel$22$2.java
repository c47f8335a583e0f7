package com.zoho.desk.conversation.chatwindow;

import io.reactivex.functions.Consumer;

/**
 * Error consumer for the submitted-chat write. It ignores the throwable, so latestMessage stays
 * unchanged.
 */
final class ZDChatViewModel$22$2 implements Consumer {

    final ZDChatViewModel$22 parent;

    public ZDChatViewModel$22$2(ZDChatViewModel$22 zdChatViewModel$22){
        this.parent = zdChatViewModel$22;
    }

    @Override
    public void accept(Object throwable) throws Exception {

    }
}
