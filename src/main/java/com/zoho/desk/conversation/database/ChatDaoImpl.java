/*
 * Stores chats, the layout rows of each chat, time zones and labels in Room's SQLite database and
 * rebuilds ZDMessage objects from them. Each write opens its own transaction around an adapter, a
 * shared statement or an inherited method, and commits only when that step returns. Message reads
 * fetch the chat rows first and then the layout rows of each by messageId, all inside one
 * transaction. The column order in CHAT_COLUMNS, the placeholders of the insert and update queries
 * and the indexes in bindChat must stay in step.
 */
package com.zoho.desk.conversation.database;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zoho.desk.conversation.pojo.ZDActorInfo;
import com.zoho.desk.conversation.pojo.ZDAttachment;
import com.zoho.desk.conversation.pojo.ZDChat;
import com.zoho.desk.conversation.pojo.ZDLayoutDetail;
import com.zoho.desk.conversation.pojo.ZDMessage;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

/**
 * ZDChatDao over ZDChatDatabase, written as Room writes its DAOs: insert, update and delete
 * adapters for the entities, shared statements for the fixed writes, and Flowables that query again
 * whenever a table they read changes.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ChatDaoImpl extends ZDChatDao {
  // Every adapter, shared statement and query below runs on this database, and every transaction
  // here begins and ends on it.
  private final RoomDatabase __db;
  private final EntityInsertionAdapter<ZDChat> __insertionAdapterOfZDChat;
  private final EntityInsertionAdapter<ZDLayoutDetail> __insertionAdapterOfZDLayoutDetail;
  private final EntityInsertionAdapter<ZDTimeZoneEntity> __insertionAdapterOfZDTimeZoneEntity;
  private final EntityInsertionAdapter<ZDLabelEntity> __insertionAdapterOfZDLabelEntity;
  // The delete and update adapters both find the row by index and sessionId, so a ZDChat passed to
  // them needs those two fields set.
  private final EntityDeletionOrUpdateAdapter<ZDChat> __deletionAdapterOfZDChat;
  private final EntityDeletionOrUpdateAdapter<ZDChat> __updateAdapterOfZDChat;
  // Shared statements are compiled once and handed out by acquire; each caller binds and executes
  // its instance, then releases it in a finally block so the next call can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfUpdateLayoutOnAttachmentDownloaded;
  private final SharedSQLiteStatement __preparedStmtOfDeleteTypingMessage;

  // These are the 36 chat columns, in the order bindChat binds them as parameters 1 to 36. The
  // insert query and the update query are both built from this string, so a column added here
  // needs a matching bind and, for the insert, one more placeholder.
  private static final String CHAT_COLUMNS = "`index`,`sessionId`,`messageId`,`createdTime`,`message`,`type`,`direction`,`status`,`layout`,`text`,`info`,`zdSentTo`,`value`,`errorMessage`,`isSkipped`,`isClickable`,`isRated`,`showSubmitTicket`,`rating`,`skippable`,`showConfirmation`,`submitted`,`showLoading`,`externalInfo`,`appId`,`actorInfo_name`,`actorInfo_id`,`actorInfo_type`,`actorInfo_service`,`actorInfo_photoUrl`,`attachment_name`,`attachment_size`,`attachment_type`,`attachment_createdTime`,`attachment_id`,`attachment_url`";

  public ChatDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfZDChat = new EntityInsertionAdapter<ZDChat>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE makes a row that conflicts with a stored one replace it instead of
        // failing the insert; the 36 placeholders pair with the 36 columns.
        return "INSERT OR REPLACE INTO `chats` (" + CHAT_COLUMNS + ") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ZDChat value) {
        bindChat(stmt, value);
      }
    };
    this.__insertionAdapterOfZDLayoutDetail = new EntityInsertionAdapter<ZDLayoutDetail>(__db) {
      @Override
      public String createQuery() {
        // Layout rows also replace on conflict; parameters 1 to 8 follow the column list, with
        // isSelected stored as 1 or 0.
        return "INSERT OR REPLACE INTO `layout` (`id`,`messageId`,`type`,`rowIndex`,`arrangement`,`content`,`value`,`isSelected`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ZDLayoutDetail value) {
        bindText(stmt, 1, value.getId());
        bindText(stmt, 2, value.getMessageId());
        bindText(stmt, 3, value.getType());
        stmt.bindLong(4, value.getRowIndex());
        bindText(stmt, 5, value.getArrangement());
        bindText(stmt, 6, value.getContent());
        bindText(stmt, 7, value.getValue());
        stmt.bindLong(8, value.isSelected() ? 1 : 0);
      }
    };
    this.__insertionAdapterOfZDTimeZoneEntity = new EntityInsertionAdapter<ZDTimeZoneEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `ZDTimeZoneEntity` (`timeZones`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ZDTimeZoneEntity value) {
        bindText(stmt, 1, value.getTimeZones());
      }
    };
    this.__insertionAdapterOfZDLabelEntity = new EntityInsertionAdapter<ZDLabelEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `ZDLabelEntity` (`key`,`value`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ZDLabelEntity value) {
        bindText(stmt, 1, value.getKey());
        bindText(stmt, 2, value.getValue());
      }
    };
    this.__deletionAdapterOfZDChat = new EntityDeletionOrUpdateAdapter<ZDChat>(__db) {
      @Override
      public String createQuery() {
        // Only index and sessionId identify the row to delete; the chat's other fields play no
        // part.
        return "DELETE FROM `chats` WHERE `index` = ? AND `sessionId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ZDChat value) {
        stmt.bindLong(1, value.getIndex());
        bindText(stmt, 2, value.getSessionId());
      }
    };
    this.__updateAdapterOfZDChat = new EntityDeletionOrUpdateAdapter<ZDChat>(__db) {
      @Override
      public String createQuery() {
        // Each backquote-comma becomes backquote plus " = ?,", turning "`index`,`sessionId`,..."
        // into "`index` = ?,`sessionId` = ?,...". The last column has no trailing comma, so its "
        // = ?" is appended here. OR ABORT stops this statement on a constraint conflict.
        return "UPDATE OR ABORT `chats` SET " + CHAT_COLUMNS.replace("`,", "` = ?,") + " = ? WHERE `index` = ? AND `sessionId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ZDChat value) {
        bindChat(stmt, value);
        // The key follows the 36 SET values, so WHERE takes parameters 37 and 38 in the order
        // index, sessionId.
        stmt.bindLong(37, value.getIndex());
        bindText(stmt, 38, value.getSessionId());
      }
    };
    this.__preparedStmtOfUpdateLayoutOnAttachmentDownloaded = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Writes value into the layout rows that match both the message id and the layout id; with
        // no match nothing changes.
        return "UPDATE  layout SET value=?  WHERE messageId=? AND id=?";
      }
    };
    this.__preparedStmtOfDeleteTypingMessage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only a row whose type is ANIMATION is removed; any other row with the same index stays.
        return "DELETE FROM chats WHERE type='ANIMATION' AND `index`=?";
      }
    };
  }

  // Binds SQL NULL for a null string instead of passing null to bindString. It takes a
  // SupportSQLiteProgram so that both shared statements and RoomSQLiteQuery objects can use it.
  private static void bindText(SupportSQLiteProgram stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  /** Binds the 36 columns of CHAT_COLUMNS, in their order. */
  private static void bindChat(SupportSQLiteStatement stmt, ZDChat value) {
    // Positions follow CHAT_COLUMNS, and the update adapter relies on this method binding exactly
    // 1 to 36.
    stmt.bindLong(1, value.getIndex());
    bindText(stmt, 2, value.getSessionId());
    bindText(stmt, 3, value.getMessageId());
    bindText(stmt, 4, value.getCreatedTime());
    bindText(stmt, 5, value.getMessage());
    bindText(stmt, 6, value.getType());
    bindText(stmt, 7, value.getDirection());
    bindText(stmt, 8, value.getStatus());
    bindText(stmt, 9, value.getLayout());
    bindText(stmt, 10, value.getText());
    bindText(stmt, 11, value.getInfo());
    bindText(stmt, 12, value.getZdSentTo());
    bindText(stmt, 13, value.getValue());
    bindText(stmt, 14, value.getErrorMessage());
    // Booleans are stored as 1 or 0, and flag reads any nonzero value back as true.
    stmt.bindLong(15, value.isSkipped() ? 1 : 0);
    stmt.bindLong(16, value.isClickable() ? 1 : 0);
    stmt.bindLong(17, value.isRated() ? 1 : 0);
    stmt.bindLong(18, value.isShowSubmitTicket() ? 1 : 0);
    stmt.bindLong(19, value.getRating());
    stmt.bindLong(20, value.isSkippable() ? 1 : 0);
    stmt.bindLong(21, value.isShowConfirmation() ? 1 : 0);
    stmt.bindLong(22, value.isSubmitted() ? 1 : 0);
    stmt.bindLong(23, value.isShowLoading() ? 1 : 0);
    bindText(stmt, 24, value.getExternalInfo());
    bindText(stmt, 25, value.getAppId());
    // A missing actor is bound through a new empty ZDActorInfo, so columns 26 to 30 are still
    // bound from its getters without a null dereference. The attachment below does the same for 31
    // to 36.
    ZDActorInfo actor = value.getActorInfo() == null ? new ZDActorInfo() : value.getActorInfo();
    bindText(stmt, 26, actor.getName());
    bindText(stmt, 27, actor.getId());
    bindText(stmt, 28, actor.getType());
    bindText(stmt, 29, actor.getService());
    bindText(stmt, 30, actor.getPhotoUrl());
    ZDAttachment attachment = value.getAttachment() == null ? new ZDAttachment() : value.getAttachment();
    bindText(stmt, 31, attachment.getName());
    bindText(stmt, 32, attachment.getSize());
    bindText(stmt, 33, attachment.getType());
    bindText(stmt, 34, attachment.getCreatedTime());
    bindText(stmt, 35, attachment.getId());
    bindText(stmt, 36, attachment.getUrl());
  }

  // getColumnIndexOrThrow fails on a column missing from the result, and a NULL cell comes back as
  // null.
  private static String text(Cursor cursor, String column) {
    int index = cursor.getColumnIndexOrThrow(column);
    return cursor.isNull(index) ? null : cursor.getString(index);
  }

  private static boolean flag(Cursor cursor, String column) {
    return cursor.getInt(cursor.getColumnIndexOrThrow(column)) != 0;
  }

  // Maps one row by column name, so it works on SELECT * whatever the column order. It always
  // attaches a new actor and a new attachment built from their prefixed columns, even when all of
  // those columns are NULL.
  private static ZDChat readChat(Cursor cursor) {
    ZDChat chat = new ZDChat();
    chat.setIndex(cursor.getLong(cursor.getColumnIndexOrThrow("index")));
    chat.setSessionId(text(cursor, "sessionId"));
    chat.setMessageId(text(cursor, "messageId"));
    chat.setCreatedTime(text(cursor, "createdTime"));
    chat.setMessage(text(cursor, "message"));
    chat.setType(text(cursor, "type"));
    chat.setDirection(text(cursor, "direction"));
    chat.setStatus(text(cursor, "status"));
    chat.setLayout(text(cursor, "layout"));
    chat.setText(text(cursor, "text"));
    chat.setInfo(text(cursor, "info"));
    chat.setZdSentTo(text(cursor, "zdSentTo"));
    chat.setValue(text(cursor, "value"));
    chat.setErrorMessage(text(cursor, "errorMessage"));
    chat.setSkipped(flag(cursor, "isSkipped"));
    chat.setClickable(flag(cursor, "isClickable"));
    chat.setRated(flag(cursor, "isRated"));
    chat.setShowSubmitTicket(flag(cursor, "showSubmitTicket"));
    chat.setRating(cursor.getInt(cursor.getColumnIndexOrThrow("rating")));
    chat.setSkippable(flag(cursor, "skippable"));
    chat.setShowConfirmation(flag(cursor, "showConfirmation"));
    chat.setSubmitted(flag(cursor, "submitted"));
    chat.setShowLoading(flag(cursor, "showLoading"));
    chat.setExternalInfo(text(cursor, "externalInfo"));
    chat.setAppId(text(cursor, "appId"));
    ZDActorInfo actor = new ZDActorInfo();
    actor.setName(text(cursor, "actorInfo_name"));
    actor.setId(text(cursor, "actorInfo_id"));
    actor.setType(text(cursor, "actorInfo_type"));
    actor.setService(text(cursor, "actorInfo_service"));
    actor.setPhotoUrl(text(cursor, "actorInfo_photoUrl"));
    chat.setActorInfo(actor);
    ZDAttachment attachment = new ZDAttachment();
    attachment.setName(text(cursor, "attachment_name"));
    attachment.setSize(text(cursor, "attachment_size"));
    attachment.setType(text(cursor, "attachment_type"));
    attachment.setCreatedTime(text(cursor, "attachment_createdTime"));
    attachment.setId(text(cursor, "attachment_id"));
    attachment.setUrl(text(cursor, "attachment_url"));
    chat.setAttachment(attachment);
    return chat;
  }

  /** The layouts of the message, as the @Relation on ZDMessage.layouts gives them. */
  private List<ZDLayoutDetail> readLayouts(String messageId) {
    List<ZDLayoutDetail> layouts = new ArrayList<>();
    // There is no ORDER BY, so layouts come back in the order SQLite returns them; readMessages
    // calls this once per message inside its transaction.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `layout` WHERE `messageId` = ?", 1);
    bindText(_statement, 1, messageId);
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      while (_cursor.moveToNext()) {
        ZDLayoutDetail layout = new ZDLayoutDetail();
        layout.setId(text(_cursor, "id"));
        layout.setMessageId(text(_cursor, "messageId"));
        layout.setType(text(_cursor, "type"));
        layout.setRowIndex(_cursor.getInt(_cursor.getColumnIndexOrThrow("rowIndex")));
        layout.setArrangement(text(_cursor, "arrangement"));
        layout.setContent(text(_cursor, "content"));
        layout.setValue(text(_cursor, "value"));
        layout.setSelected(flag(_cursor, "isSelected"));
        layouts.add(layout);
      }
    } finally {
      _cursor.close();
      _statement.release();
    }
    return layouts;
  }

  /** Runs the chats query with its arguments and reads each row with its layouts, in one transaction. */
  private List<ZDMessage> readMessages(String sql, String... args) {
    // Every argument is bound as text, in order; getMessageSingleFetch passes its numeric index as
    // a decimal string.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, args.length);
    for (int i = 0; i < args.length; i++) {
      bindText(_statement, i + 1, args[i]);
    }
    // The chat rows and the layout lookups share one transaction, so layouts are read against the
    // same state as the chats. With n rows this runs 1 + n queries: 21 for 20 messages.
    __db.beginTransaction();
    try {
      List<ZDMessage> messages = new ArrayList<>();
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        while (_cursor.moveToNext()) {
          ZDMessage message = new ZDMessage();
          message.setChat(readChat(_cursor));
          messages.add(message);
        }
      } finally {
        // The chat cursor is closed before any layout query runs, so only one cursor is open at a
        // time.
        _cursor.close();
      }
      for (ZDMessage message : messages) {
        message.setLayouts(readLayouts(message.getChat().getMessageId()));
      }
      // The transaction is marked successful only after every layout list is set; an exception
      // skips this, and endTransaction then rolls back.
      __db.setTransactionSuccessful();
      return messages;
    } finally {
      __db.endTransaction();
      _statement.release();
    }
  }

  @Override
  public Flowable getMessages(final String sessionId, final String appId) {
    // Messages come newest first: createdTime is compared as stored text, and rows with equal
    // createdTime fall back to the higher index first.
    return RxRoom.createFlowable(__db, new String[]{"layout", "chats"}, () -> readMessages("SELECT * FROM chats WHERE sessionId=? AND appId=? ORDER BY  createdTime DESC , `index` DESC", sessionId, appId));
  }

  @Override
  public Flowable getLastChats(final String sessionId, final String appId) {
    // Same filter and order as getMessages but with LIMIT 1, so each emission is a list of zero or
    // one message, the newest.
    return RxRoom.createFlowable(__db, new String[]{"layout", "chats"}, () -> readMessages("SELECT * FROM chats WHERE sessionId=? AND appId=? ORDER BY  createdTime DESC , `index` DESC LIMIT 1", sessionId, appId));
  }

  @Override
  public ZDMessage getMessageSingleFetch(final long index) {
    // Runs on the calling thread and returns the first matching message, or null if none matches;
    // only index is matched, with no session or app filter.
    List<ZDMessage> messages = readMessages("SELECT * FROM chats WHERE  `index`=?", String.valueOf(index));
    return messages.isEmpty() ? null : messages.get(0);
  }

  @Override
  public Flowable getMessage(final String messageId) {
    // Emits the list of messages with this messageId, queried again when chats or layout change.
    return RxRoom.createFlowable(__db, new String[]{"layout", "chats"}, () -> readMessages("SELECT * FROM chats WHERE  messageId=?", messageId));
  }

  @Override
  public void insertChats(final ArrayList<ZDChat> zdChatList) {
    // This is Room's check that a blocking write is not made inside a suspending transaction; it
    // runs before the transaction opens.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction, so either all the chats are stored or none
      // are.
      __insertionAdapterOfZDChat.insert(zdChatList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertColumn(final List<ZDLayoutDetail> layoutList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Layout rows get the same all-or-nothing insert, replacing rows they conflict with.
      __insertionAdapterOfZDLayoutDetail.insert(layoutList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateLayoutOnAttachmentDownloaded(final String value, final String messageId, final String id) {
    __db.assertNotSuspendingTransaction();
    // The statement is bound before the transaction opens and released in finally, even when the
    // update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLayoutOnAttachmentDownloaded.acquire();
    bindText(_stmt, 1, value);
    bindText(_stmt, 2, messageId);
    bindText(_stmt, 3, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateLayoutOnAttachmentDownloaded.release(_stmt);
    }
  }

  @Override
  public void insertMessage(final ArrayList<ZDChat> zdChatList, final List<ZDLayoutDetail> layoutList) {
    // Wraps the inherited insertMessage in one transaction, so the chat and layout writes it makes
    // commit together or not at all.
    __db.beginTransaction();
    try {
      super.insertMessage(zdChatList, layoutList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final ZDChat zdChat) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Stores a single chat, replacing any stored row it conflicts with.
      __insertionAdapterOfZDChat.insert(zdChat);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateChat(final ZDChat chat) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the update for this chat's index and sessionId; if no row matches, nothing
      // changes and no error is raised.
      __updateAdapterOfZDChat.handle(chat);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteTypingMessage(final long index) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTypingMessage.acquire();
    // The index is bound as a long, the only parameter of the shared delete.
    _stmt.bindLong(1, index);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteTypingMessage.release(_stmt);
    }
  }

  @Override
  public void delete(final ZDChat chat) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes by index and sessionId only.
      __deletionAdapterOfZDChat.handle(chat);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteFailedMessage(final ZDMessage zdMessage, final ZDMessage failedMessage) {
    // The inherited deleteFailedMessage runs inside one transaction, so its writes commit
    // together.
    __db.beginTransaction();
    try {
      super.deleteFailedMessage(zdMessage, failedMessage);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flowable getTimeZones() {
    // Emits one string per ZDTimeZoneEntity row, with a NULL cell as null, and runs again when
    // that table changes. Column 0 is timeZones, the only selected column.
    return RxRoom.createFlowable(__db, new String[]{"ZDTimeZoneEntity"}, () -> {
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT timeZones FROM ZDTimeZoneEntity", 0);
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        List<String> timeZones = new ArrayList<>();
        while (_cursor.moveToNext()) {
          timeZones.add(_cursor.isNull(0) ? null : _cursor.getString(0));
        }
        return timeZones;
      } finally {
        _cursor.close();
        _statement.release();
      }
    });
  }

  @Override
  public void updateTimeZone(final List<ZDTimeZoneEntity> timeZoneEntityList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Inserts with replace; stored rows not in the list are kept, since nothing is deleted here.
      __insertionAdapterOfZDTimeZoneEntity.insert(timeZoneEntityList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flowable getResources() {
    // Emits every label row as a key and value pair, read again when ZDLabelEntity changes.
    return RxRoom.createFlowable(__db, new String[]{"ZDLabelEntity"}, () -> {
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ZDLabelEntity", 0);
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        List<ZDLabelEntity> labels = new ArrayList<>();
        while (_cursor.moveToNext()) {
          ZDLabelEntity label = new ZDLabelEntity();
          label.setKey(text(_cursor, "key"));
          label.setValue(text(_cursor, "value"));
          labels.add(label);
        }
        return labels;
      } finally {
        _cursor.close();
        _statement.release();
      }
    });
  }

  @Override
  public void updateResource(final List<ZDLabelEntity> labelEntityList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Labels get the same replace-on-conflict insert; existing labels absent from the list
      // remain.
      __insertionAdapterOfZDLabelEntity.insert(labelEntityList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
