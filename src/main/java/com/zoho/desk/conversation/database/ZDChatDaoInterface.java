/*
 * Lists the chat store operations that callers depend on, matching ZDChatDao method for method so
 * an implementation can forward each call unchanged. Reads return Flowable streams, except
 * getMessageSingleFetch, which returns its message directly, and writes return nothing.
 */
package com.zoho.desk.conversation.database;

import androidx.annotation.Nullable;

import com.zoho.desk.conversation.pojo.ZDChat;
import com.zoho.desk.conversation.pojo.ZDLayoutDetail;
import com.zoho.desk.conversation.pojo.ZDMessage;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

public interface ZDChatDaoInterface {

    Flowable getMessages(final String sessionId, final String appId);

    Flowable getLastChats(final String sessionId, final String appId);

    Flowable getMessage(String messageId);

    void updateLayoutOnAttachmentDownloaded(String value, String messageId, String id);

    void insertChats(ArrayList<ZDChat> zdChatList);

    ZDMessage getMessageSingleFetch(final long index);

    void updateChat(ZDChat chat);

    void deleteTypingMessage(long index);

    void insert(ZDChat zdChat);

    void delete(ZDChat chat);

    /**
     * zdMessage may be null, in which case only the failed message is removed.
     */
    void deleteFailedMessage(@Nullable ZDMessage zdMessage, ZDMessage failedMessage);

    Flowable getTimeZones();

    void updateTimeZone(List<ZDTimeZoneEntity> timeZoneEntityList);

    Flowable getResources();

    void updateResource(List<ZDLabelEntity> labelEntityList);

    void insertMessage(ArrayList<ZDChat> zdChatList, List<ZDLayoutDetail> layoutList);
}
