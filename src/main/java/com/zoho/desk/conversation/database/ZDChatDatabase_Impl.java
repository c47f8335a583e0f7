/*
 * Concrete ZDChatDatabase that defines the SQLite schema for the four entity tables, checks an
 * existing file against that schema on open, names the tables the invalidation tracker watches,
 * and lazily builds the single DAO. Room calls createOpenHelper while building the database. The
 * helper's callback then creates the tables in a new file and validates them in an existing one.
 * On open it stores the connection and starts invalidation tracking, which is what makes the DAO's
 * Flowable queries emit again after writes. clearAllTables empties every table in one transaction
 * and then compacts the file.
 */
package com.zoho.desk.conversation.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings({"unchecked", "deprecation"})
public class ZDChatDatabase_Impl extends ZDChatDatabase {
  // Cached DAO; volatile so the unlocked fast path in chatDao sees a fully constructed object.
  private volatile ZDChatDao _chatDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate version 1 matches the @Database version. The two trailing strings are identity
    // hashes that RoomOpenHelper compares with the hash stored in the file when it opens it,
    // rejecting a mismatch.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // chats has a composite key of index and sessionId, so the same index can appear once per
        // session. The actorInfo_ and attachment_ columns are stored flat in this table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `chats` (`index` INTEGER NOT NULL, `sessionId` TEXT NOT NULL, `messageId` TEXT, `createdTime` TEXT, `message` TEXT, `type` TEXT, `direction` TEXT, `status` TEXT, `layout` TEXT, `text` TEXT, `info` TEXT, `zdSentTo` TEXT, `value` TEXT, `errorMessage` TEXT, `isSkipped` INTEGER NOT NULL, `isClickable` INTEGER NOT NULL, `isRated` INTEGER NOT NULL, `showSubmitTicket` INTEGER NOT NULL, `rating` INTEGER NOT NULL, `skippable` INTEGER NOT NULL, `showConfirmation` INTEGER NOT NULL, `submitted` INTEGER NOT NULL, `showLoading` INTEGER NOT NULL, `externalInfo` TEXT, `appId` TEXT, `actorInfo_name` TEXT, `actorInfo_id` TEXT, `actorInfo_type` TEXT, `actorInfo_service` TEXT, `actorInfo_photoUrl` TEXT, `attachment_name` TEXT, `attachment_size` TEXT, `attachment_type` TEXT, `attachment_createdTime` TEXT, `attachment_id` TEXT, `attachment_url` TEXT, PRIMARY KEY(`index`, `sessionId`))");
        // The layout key is the pair (id, messageId), so an id may repeat across messages. This is
        // the pair that updateLayoutOnAttachmentDownloaded matches.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `layout` (`id` TEXT NOT NULL, `messageId` TEXT NOT NULL, `type` TEXT, `rowIndex` INTEGER NOT NULL, `arrangement` TEXT, `content` TEXT, `value` TEXT, `isSelected` INTEGER NOT NULL, PRIMARY KEY(`id`, `messageId`))");
        // A single-column table keyed on the value itself, so each time zone string is stored only
        // once.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ZDTimeZoneEntity` (`timeZones` TEXT NOT NULL, PRIMARY KEY(`timeZones`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ZDLabelEntity` (`key` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`key`))");
        // room_master_table holds the schema's identity hash, written here so that later opens can
        // verify the file.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"0b2a5b6def9a89245487b168672df901\")");
      }

      // Drops only the four entity tables. room_master_table stays, and createAllTables rewrites
      // its row with INSERT OR REPLACE.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `chats`");
        _db.execSQL("DROP TABLE IF EXISTS `layout`");
        _db.execSQL("DROP TABLE IF EXISTS `ZDTimeZoneEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `ZDLabelEntity`");
      }

      // Runs on a new file after the tables exist and forwards to any callbacks registered on the
      // builder; the builder in ZDChatDatabase.getInstance adds none.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the open connection for later queries and sets up invalidation tracking before
        // the callbacks run. Without tracking, the Flowable queries would not emit again after
        // writes.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void validateMigration(SupportSQLiteDatabase _db) {
        // Expected shape of chats; the map size matches its 36 columns. In each Column the boolean
        // means NOT NULL, and the last number is the column's position in the primary key, 0 when
        // it is outside the key: index is 1 and sessionId is 2, as in PRIMARY KEY(index,
        // sessionId).
        final HashMap<String, TableInfo.Column> _columnsChats = new HashMap<String, TableInfo.Column>(36);
        _columnsChats.put("index", new TableInfo.Column("index", "INTEGER", true, 1));
        _columnsChats.put("sessionId", new TableInfo.Column("sessionId", "TEXT", true, 2));
        _columnsChats.put("messageId", new TableInfo.Column("messageId", "TEXT", false, 0));
        _columnsChats.put("createdTime", new TableInfo.Column("createdTime", "TEXT", false, 0));
        _columnsChats.put("message", new TableInfo.Column("message", "TEXT", false, 0));
        _columnsChats.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        _columnsChats.put("direction", new TableInfo.Column("direction", "TEXT", false, 0));
        _columnsChats.put("status", new TableInfo.Column("status", "TEXT", false, 0));
        _columnsChats.put("layout", new TableInfo.Column("layout", "TEXT", false, 0));
        _columnsChats.put("text", new TableInfo.Column("text", "TEXT", false, 0));
        _columnsChats.put("info", new TableInfo.Column("info", "TEXT", false, 0));
        _columnsChats.put("zdSentTo", new TableInfo.Column("zdSentTo", "TEXT", false, 0));
        _columnsChats.put("value", new TableInfo.Column("value", "TEXT", false, 0));
        _columnsChats.put("errorMessage", new TableInfo.Column("errorMessage", "TEXT", false, 0));
        _columnsChats.put("isSkipped", new TableInfo.Column("isSkipped", "INTEGER", true, 0));
        _columnsChats.put("isClickable", new TableInfo.Column("isClickable", "INTEGER", true, 0));
        _columnsChats.put("isRated", new TableInfo.Column("isRated", "INTEGER", true, 0));
        _columnsChats.put("showSubmitTicket", new TableInfo.Column("showSubmitTicket", "INTEGER", true, 0));
        _columnsChats.put("rating", new TableInfo.Column("rating", "INTEGER", true, 0));
        _columnsChats.put("skippable", new TableInfo.Column("skippable", "INTEGER", true, 0));
        _columnsChats.put("showConfirmation", new TableInfo.Column("showConfirmation", "INTEGER", true, 0));
        _columnsChats.put("submitted", new TableInfo.Column("submitted", "INTEGER", true, 0));
        _columnsChats.put("showLoading", new TableInfo.Column("showLoading", "INTEGER", true, 0));
        _columnsChats.put("externalInfo", new TableInfo.Column("externalInfo", "TEXT", false, 0));
        _columnsChats.put("appId", new TableInfo.Column("appId", "TEXT", false, 0));
        _columnsChats.put("actorInfo_name", new TableInfo.Column("actorInfo_name", "TEXT", false, 0));
        _columnsChats.put("actorInfo_id", new TableInfo.Column("actorInfo_id", "TEXT", false, 0));
        _columnsChats.put("actorInfo_type", new TableInfo.Column("actorInfo_type", "TEXT", false, 0));
        _columnsChats.put("actorInfo_service", new TableInfo.Column("actorInfo_service", "TEXT", false, 0));
        _columnsChats.put("actorInfo_photoUrl", new TableInfo.Column("actorInfo_photoUrl", "TEXT", false, 0));
        _columnsChats.put("attachment_name", new TableInfo.Column("attachment_name", "TEXT", false, 0));
        _columnsChats.put("attachment_size", new TableInfo.Column("attachment_size", "TEXT", false, 0));
        _columnsChats.put("attachment_type", new TableInfo.Column("attachment_type", "TEXT", false, 0));
        _columnsChats.put("attachment_createdTime", new TableInfo.Column("attachment_createdTime", "TEXT", false, 0));
        _columnsChats.put("attachment_id", new TableInfo.Column("attachment_id", "TEXT", false, 0));
        _columnsChats.put("attachment_url", new TableInfo.Column("attachment_url", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChats = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChats = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChats = new TableInfo("chats", _columnsChats, _foreignKeysChats, _indicesChats);
        // TableInfo.read loads the real schema from the file. Any difference in columns, types,
        // nullability, key order, foreign keys or indices fails the open, with both descriptions
        // in the message.
        final TableInfo _existingChats = TableInfo.read(_db, "chats");
        if (! _infoChats.equals(_existingChats)) {
          throw new IllegalStateException("Migration didn't properly handle chats(com.zoho.desk.conversation.pojo.ZDChat).\n"
                  + " Expected:\n" + _infoChats + "\n"
                  + " Found:\n" + _existingChats);
        }
        // The same check for layout, whose key is id at position 1 and messageId at position 2.
        final HashMap<String, TableInfo.Column> _columnsLayout = new HashMap<String, TableInfo.Column>(8);
        _columnsLayout.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsLayout.put("messageId", new TableInfo.Column("messageId", "TEXT", true, 2));
        _columnsLayout.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        _columnsLayout.put("rowIndex", new TableInfo.Column("rowIndex", "INTEGER", true, 0));
        _columnsLayout.put("arrangement", new TableInfo.Column("arrangement", "TEXT", false, 0));
        _columnsLayout.put("content", new TableInfo.Column("content", "TEXT", false, 0));
        _columnsLayout.put("value", new TableInfo.Column("value", "TEXT", false, 0));
        _columnsLayout.put("isSelected", new TableInfo.Column("isSelected", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLayout = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLayout = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLayout = new TableInfo("layout", _columnsLayout, _foreignKeysLayout, _indicesLayout);
        final TableInfo _existingLayout = TableInfo.read(_db, "layout");
        if (! _infoLayout.equals(_existingLayout)) {
          throw new IllegalStateException("Migration didn't properly handle layout(com.zoho.desk.conversation.pojo.ZDLayoutDetail).\n"
                  + " Expected:\n" + _infoLayout + "\n"
                  + " Found:\n" + _existingLayout);
        }
        // ZDTimeZoneEntity has a single column, which is also its whole primary key.
        final HashMap<String, TableInfo.Column> _columnsZDTimeZoneEntity = new HashMap<String, TableInfo.Column>(1);
        _columnsZDTimeZoneEntity.put("timeZones", new TableInfo.Column("timeZones", "TEXT", true, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysZDTimeZoneEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesZDTimeZoneEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoZDTimeZoneEntity = new TableInfo("ZDTimeZoneEntity", _columnsZDTimeZoneEntity, _foreignKeysZDTimeZoneEntity, _indicesZDTimeZoneEntity);
        final TableInfo _existingZDTimeZoneEntity = TableInfo.read(_db, "ZDTimeZoneEntity");
        if (! _infoZDTimeZoneEntity.equals(_existingZDTimeZoneEntity)) {
          throw new IllegalStateException("Migration didn't properly handle ZDTimeZoneEntity(com.zoho.desk.conversation.database.ZDTimeZoneEntity).\n"
                  + " Expected:\n" + _infoZDTimeZoneEntity + "\n"
                  + " Found:\n" + _existingZDTimeZoneEntity);
        }
        // In ZDLabelEntity, key is the NOT NULL primary key and value may be null.
        final HashMap<String, TableInfo.Column> _columnsZDLabelEntity = new HashMap<String, TableInfo.Column>(2);
        _columnsZDLabelEntity.put("key", new TableInfo.Column("key", "TEXT", true, 1));
        _columnsZDLabelEntity.put("value", new TableInfo.Column("value", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysZDLabelEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesZDLabelEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoZDLabelEntity = new TableInfo("ZDLabelEntity", _columnsZDLabelEntity, _foreignKeysZDLabelEntity, _indicesZDLabelEntity);
        final TableInfo _existingZDLabelEntity = TableInfo.read(_db, "ZDLabelEntity");
        if (! _infoZDLabelEntity.equals(_existingZDLabelEntity)) {
          throw new IllegalStateException("Migration didn't properly handle ZDLabelEntity(com.zoho.desk.conversation.database.ZDLabelEntity).\n"
                  + " Expected:\n" + _infoZDLabelEntity + "\n"
                  + " Found:\n" + _existingZDLabelEntity);
        }
      }
    }, "0b2a5b6def9a89245487b168672df901", "ca360cbc74be31339df8c37bf3387199");
    // The file name comes from the configuration, which the builder in getInstance sets to
    // zd_chat.db. The callback sends creation, opening and validation through the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory carried in the configuration creates the actual SQLite helper.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // The tables watched for changes. A Flowable query emits again after a committed write to any
    // table it reads; for example, insertChats wakes getMessages subscribers.
    return new InvalidationTracker(this, "chats","layout","ZDTimeZoneEntity","ZDLabelEntity");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread, since the deletes and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The four deletes share one transaction, so a failure part way through leaves every table
      // as it was.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `chats`");
      _db.execSQL("DELETE FROM `layout`");
      _db.execSQL("DELETE FROM `ZDTimeZoneEntity`");
      _db.execSQL("DELETE FROM `ZDLabelEntity`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs even after an exception and rolls back unless setTransactionSuccessful
      // was reached.
      super.endTransaction();
      // A full WAL checkpoint copies the logged changes into the main file, so the VACUUM that
      // follows can shrink it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped while an outer transaction is
      // still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public ZDChatDao chatDao() {
    // Fast path without locking once the DAO exists.
    if (_chatDao != null) {
      return _chatDao;
    } else {
      synchronized(this) {
        // Checked again under the lock so that two threads racing past the first check share one
        // ChatDaoImpl.
        if(_chatDao == null) {
          _chatDao = new ChatDaoImpl(this);
        }
        return _chatDao;
      }
    }
  }
}
