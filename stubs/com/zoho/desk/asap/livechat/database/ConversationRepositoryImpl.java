// Stand-in for the Zoho Desk live chat's ConversationRepositoryImpl (com.zoho.desk.asap.livechat.database, not served): the sessions in ZDGCDatabase's table.
package com.zoho.desk.asap.livechat.database;

import io.reactivex.Flowable;
import io.reactivex.Maybe;

public class ConversationRepositoryImpl implements ConversationRepository {
    private final ZDGCSessionDao sessionDao;

    public ConversationRepositoryImpl(ZDGCSessionDao sessionDao) {
        this.sessionDao = sessionDao;
    }

    @Override
    public Maybe<ChatSession> getSession(String appId) {
        return sessionDao.getSession(appId);
    }

    @Override
    public Flowable<ChatSession> observeSession(String appId) {
        return sessionDao.observeSession(appId);
    }

    @Override
    public void saveSession(ChatSession chatSession) {
        sessionDao.insert(chatSession);
    }
}
