/*
 * Declares the Room queries and writes for the chat store: live Flowable reads of a session's
 * messages, single-row lookups, replace-on-conflict inserts for chats, layout rows, time zones and
 * labels, and two composite writes built from the abstract ones. Room supplies the bodies of the
 * abstract methods, and the concrete methods call them on the instance Room creates.
 */
package com.zoho.desk.conversation.database;

import androidx.annotation.Nullable;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import com.zoho.desk.conversation.pojo.ZDChat;
import com.zoho.desk.conversation.pojo.ZDLayoutDetail;
import com.zoho.desk.conversation.pojo.ZDMessage;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

@Dao
public abstract class ZDChatDao {

    /**
     * Newest first: rows sort by createdTime descending, and rows with equal createdTime sort by
     * index descending, so indexes 7 and 5 come out as 7 then 5. createdTime is a TEXT column, so
     * the order is string order. The Flowable emits again whenever the chats table changes.
     */
    @Query("SELECT * FROM chats WHERE sessionId=:sessionId AND appId=:appId ORDER BY  createdTime DESC , `index` DESC")
    @Transaction
    public abstract Flowable getMessages(final String sessionId, final String appId);

    /**
     * Same filter and order as getMessages, limited to one row, so it yields only the newest
     * message of the session.
     */
    @Query("SELECT * FROM chats WHERE sessionId=:sessionId AND appId=:appId ORDER BY  createdTime DESC , `index` DESC LIMIT 1")
    public abstract Flowable getLastChats(final String sessionId, final String appId);

    /**
     * Blocking lookup matched on index alone, across every session. Room rejects it on the main
     * thread because the database builder does not allow main-thread queries.
     */
    @Query("SELECT * FROM chats WHERE  `index`=:index")
    public abstract ZDMessage getMessageSingleFetch(final long index);

    @Query("SELECT * FROM chats WHERE  messageId=:messageId")
    public abstract Flowable getMessage(final String messageId);

    /**
     * A chat with the same index and sessionId as a stored row overwrites that row instead of
     * failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @Transaction
    public abstract void insertChats(ArrayList<ZDChat> zdChatList);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @Transaction
    public abstract void insertColumn(List<ZDLayoutDetail> layoutList);

    /**
     * Rows are matched on both messageId and id; if none matches, nothing changes.
     */
    @Query("UPDATE  layout SET value=:value  WHERE messageId=:messageId AND id=:id")
    @Transaction
    public abstract void updateLayoutOnAttachmentDownloaded(String value, String messageId, String id);

    /**
     * Writes the layout rows first, then the chats, through the two replace-on-conflict inserts.
     */
    public void insertMessage(ArrayList<ZDChat> zdChatList, List<ZDLayoutDetail> layoutList) {
        insertColumn(layoutList);
        insertChats(zdChatList);
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @Transaction
    public abstract void insert(ZDChat zdChat);

    @Update
    public abstract void updateChat(ZDChat chat);

    /**
     * Because of the type filter, only an animation row at that index is removed, and a regular
     * message stored at the same index stays. The index is not limited to one session.
     */
    @Query("DELETE FROM chats WHERE type='ANIMATION' AND `index`=:index")
    public abstract void deleteTypingMessage(long index);

    @Delete
    public abstract void delete(ZDChat chat);

    // Removes the failed message and stores its replacement, if there is one.
    @Transaction
    public void deleteFailedMessage(@Nullable ZDMessage zdMessage, ZDMessage failedMessage) {
        // failedMessage must not be null, since its chat is read unconditionally. The delete and
        // the optional insert share the transaction, so they succeed or roll back together.
        delete(failedMessage.getChat());
        if (zdMessage != null) {
            insert(zdMessage.getChat());
        }
    }

    /**
     * Reads only the timeZones column and emits again when that table changes.
     */
    @Query("SELECT timeZones FROM ZDTimeZoneEntity")
    public abstract Flowable getTimeZones();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void updateTimeZone(List<ZDTimeZoneEntity> timeZoneEntityList);

    @Query("SELECT * FROM ZDLabelEntity")
    public abstract Flowable getResources();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void updateResource(List<ZDLabelEntity> labelEntityList);

}
