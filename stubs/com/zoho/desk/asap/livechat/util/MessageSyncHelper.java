// Stand-in for the Zoho Desk live chat's MessageSyncHelper (com.zoho.desk.asap.livechat.util, not served): the steps that store a pushed message and pass it on.
package com.zoho.desk.asap.livechat.util;

import com.zoho.desk.asap.livechat.listener.ChatUpdateSource;
import com.zoho.desk.conversation.database.ZDChatDaoInterface;
import com.zoho.desk.conversation.pojo.ZDChat;
import com.zoho.desk.conversation.pojo.ZDLayoutDetail;

import java.util.ArrayList;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public final class MessageSyncHelper {

    private MessageSyncHelper() {
    }

    /**
     * Stores the pushed chat (chats holds it) with its layouts. It replaces the typing placeholder
     * that stands at the same index.
     */
    public static final class InsertMessageTask implements Runnable {
        private final ZDChatDaoInterface chatDao;
        private final ArrayList<ZDChat> chats;
        private final ArrayList<ZDLayoutDetail> layouts;

        public InsertMessageTask(ZDChatDaoInterface chatDao, ZDChat chat, ArrayList<ZDChat> chats, ArrayList<ZDLayoutDetail> layouts) {
            this.chatDao = chatDao;
            this.chats = chats;
            this.layouts = layouts;
        }

        @Override
        public void run() {
            chatDao.insertMessage(chats, layouts);
        }
    }

    /** Passes the stored chat and its layouts to the update source. */
    public static final class InsertCompleteAction implements Action {
        private final ZDChat chat;
        private final ArrayList<ZDLayoutDetail> layouts;
        private final ChatUpdateSource source;

        public InsertCompleteAction(ZDChat chat, ArrayList<ZDLayoutDetail> layouts, ChatUpdateSource source) {
            this.chat = chat;
            this.layouts = layouts;
            this.source = source;
        }

        @Override
        public void run() {
            source.onChatInserted(chat, layouts);
        }
    }

    /** A failed insert is dropped. */
    public static final class InsertErrorConsumer implements Consumer<Throwable> {
        @Override
        public void accept(Throwable throwable) {
        }
    }
}
