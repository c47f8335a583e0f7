/*
 * Room's concrete implementation of the chat-session database supplies the open helper that
 * creates, validates and opens the single zd_gc_sessions table. It also provides the invalidation
 * tracker that watches that table, table clearing and the session DAO. Room calls createOpenHelper
 * when the database is first opened; onOpen then records the open database and starts invalidation
 * tracking before any builder callbacks run.
 */
package com.zoho.desk.asap.livechat.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

public class ZDGCDatabase_Impl extends ZDGCDatabase {
  private volatile ZDGCSessionDao _sessionDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // sessionId is the non-null text primary key and isInitiated is a non-null integer; the
        // other four columns are nullable text.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `zd_gc_sessions` (`sessionId` TEXT NOT NULL, `isInitiated` INTEGER NOT NULL, `scopeId` TEXT, `appId` TEXT, `wmsId` TEXT, `type` TEXT, PRIMARY KEY(`sessionId`))");
        // Room stores the schema identity hash in room_master_table so a later open can detect a
        // schema that no longer matches this code.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"42ee3ff510945a0a04044d44786977e4\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `zd_gc_sessions`");
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Callbacks registered on the database builder run after the tables exist; mCallbacks is
        // null when none were registered.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database and invalidation tracker must be set up before callbacks run, so the
        // callbacks can already issue queries.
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
        // Builds the expected schema; the last argument of each column is its primary-key
        // position, 1 for sessionId and 0 for the rest.
        final HashMap<String, TableInfo.Column> _columnsZdGcSessions = new HashMap<String, TableInfo.Column>(6);
        _columnsZdGcSessions.put("sessionId", new TableInfo.Column("sessionId", "TEXT", true, 1));
        _columnsZdGcSessions.put("isInitiated", new TableInfo.Column("isInitiated", "INTEGER", true, 0));
        _columnsZdGcSessions.put("scopeId", new TableInfo.Column("scopeId", "TEXT", false, 0));
        _columnsZdGcSessions.put("appId", new TableInfo.Column("appId", "TEXT", false, 0));
        _columnsZdGcSessions.put("wmsId", new TableInfo.Column("wmsId", "TEXT", false, 0));
        _columnsZdGcSessions.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysZdGcSessions = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesZdGcSessions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoZdGcSessions = new TableInfo("zd_gc_sessions", _columnsZdGcSessions, _foreignKeysZdGcSessions, _indicesZdGcSessions);
        final TableInfo _existingZdGcSessions = TableInfo.read(_db, "zd_gc_sessions");
        // Any difference in columns, types, nullability or keys from the table actually on disk
        // stops the open, with both schemas in the message.
        if (! _infoZdGcSessions.equals(_existingZdGcSessions)) {
          throw new IllegalStateException("Migration didn't properly handle zd_gc_sessions(com.zoho.desk.asap.livechat.database.ZDGCSessionEntity).\n"
                  + " Expected:\n" + _infoZdGcSessions + "\n"
                  + " Found:\n" + _existingZdGcSessions);
        }
      }
    }, "42ee3ff510945a0a04044d44786977e4", "c3d4768ebe5b66370462f2bd02129b44");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "zd_gc_sessions");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `zd_gc_sessions`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the delete is committed, a full WAL checkpoint writes it into the main file; VACUUM,
      // which SQLite forbids inside a transaction, runs only when no outer transaction is open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public final ZDGCSessionDao getSessionDao() {
    // Lazily creates one DAO per database, using double-checked locking on the database object.
    if (_sessionDao != null) {
      return _sessionDao;
    } else {
      synchronized(this) {
        if(_sessionDao == null) {
          _sessionDao = new ZDGCSessionDao_Impl(this);
        }
        return _sessionDao;
      }
    }
  }
}
