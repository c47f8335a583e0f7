// Stand-in for the Zoho Desk live chat's ConversationRepository (com.zoho.desk.asap.livechat.database, not served): where the live chat keeps its sessions.
package com.zoho.desk.asap.livechat.database;

import io.reactivex.Flowable;
import io.reactivex.Maybe;

public interface ConversationRepository {

    /** The app's stored session; completes empty when there is none. */
    Maybe<ChatSession> getSession(String appId);

    /** Emits the app's session whenever it is stored or changed. */
    Flowable<ChatSession> observeSession(String appId);

    void saveSession(ChatSession chatSession);
}
