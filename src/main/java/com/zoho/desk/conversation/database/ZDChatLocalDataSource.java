/*
 * Implements ZDChatDaoInterface by forwarding every call unchanged to the ZDChatDao given at
 * construction, so callers can depend on the interface rather than on Room. It adds no caching,
 * threading or checks of its own. Conflict handling, transactions, Flowable re-emission on table
 * changes and main-thread limits all come from the DAO.
 */
package com.zoho.desk.conversation.database;

import androidx.annotation.Nullable;

import com.zoho.desk.conversation.pojo.ZDChat;
import com.zoho.desk.conversation.pojo.ZDLayoutDetail;
import com.zoho.desk.conversation.pojo.ZDMessage;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

public class ZDChatLocalDataSource implements ZDChatDaoInterface {

    /**
     * Set once in the constructor and never replaced; a null dao fails with NullPointerException
     * on the first call.
     */
    private final ZDChatDao dao;


    public ZDChatLocalDataSource(ZDChatDao dao) {
        this.dao = dao;
    }

    @Override
    public Flowable getMessages(String sessionId, String appId) {
        return dao.getMessages(sessionId, appId);
    }

    @Override
    public Flowable getLastChats(String sessionId, String appId) {
        return dao.getLastChats(sessionId, appId);
    }

    @Override
    public Flowable getMessage(String messageId) {
        return dao.getMessage(messageId);
    }

    @Override
    public void updateLayoutOnAttachmentDownloaded(String value, String messageId, String id) {
        dao.updateLayoutOnAttachmentDownloaded(value, messageId, id);
    }

    @Override
    public void insertChats(ArrayList<ZDChat> zdChatList) {
        dao.insertChats(zdChatList);
    }

    @Override
    public ZDMessage getMessageSingleFetch(long index) {
        // Returns synchronously, so this call blocks and must run off the main thread.
        return dao.getMessageSingleFetch(index);
    }

    @Override
    public void updateChat(ZDChat chat) {
        dao.updateChat(chat);
    }

    @Override
    public void deleteTypingMessage(long index) {
        // Removes the row only if it is an animation entry, as filtered in the DAO's query.
        dao.deleteTypingMessage(index);
    }

    @Override
    public void insert(ZDChat zdChat) {
        dao.insert(zdChat);
    }

    @Override
    public void delete(ZDChat chat) {
        dao.delete(chat);
    }


    @Override
    public void deleteFailedMessage(@Nullable ZDMessage zdMessage, ZDMessage failedMessage) {
        // The delete and the optional insert run in one DAO transaction; pass null as zdMessage to
        // only delete.
        dao.deleteFailedMessage(zdMessage, failedMessage);
    }

    @Override
    public Flowable getTimeZones() {
       return dao.getTimeZones();
    }

    @Override
    public void updateTimeZone(List<ZDTimeZoneEntity> timeZoneEntityList) {
        // Replaces on conflict, so a time zone already stored is overwritten, not duplicated.
        dao.updateTimeZone(timeZoneEntityList);
    }

    @Override
    public Flowable getResources() {
        return dao.getResources();
    }

    @Override
    public void updateResource(List<ZDLabelEntity> labelEntityList) {
        dao.updateResource(labelEntityList);
    }

    @Override
    public void insertMessage(ArrayList<ZDChat> zdChatList, List<ZDLayoutDetail> layoutList) {
        // Layout rows are stored before the chats.
        dao.insertMessage(zdChatList, layoutList);

    }
}
