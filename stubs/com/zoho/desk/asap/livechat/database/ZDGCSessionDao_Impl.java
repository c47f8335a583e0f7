// Stand-in for the Zoho Desk live chat's ZDGCSessionDao_Impl (not served): the session DAO over ZDGCDatabase, written as Room writes its DAOs.
package com.zoho.desk.asap.livechat.database;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import io.reactivex.Flowable;
import io.reactivex.Maybe;

public final class ZDGCSessionDao_Impl extends ZDGCSessionDao {
    private static final String SELECT_BY_APP = "SELECT * FROM zd_gc_sessions WHERE appId = ? LIMIT 1";

    private final RoomDatabase database;
    private final EntityInsertionAdapter<ChatSession> insertionAdapter;

    public ZDGCSessionDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<ChatSession>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `zd_gc_sessions` (`sessionId`,`isInitiated`,`scopeId`,`appId`,`wmsId`,`type`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ChatSession value) {
                stmt.bindString(1, value.sessionId);
                stmt.bindLong(2, value.initiated ? 1 : 0);
                bindText(stmt, 3, value.scopeId);
                bindText(stmt, 4, value.appId);
                bindText(stmt, 5, value.wmsId);
                bindText(stmt, 6, value.userType);
            }
        };
    }

    private static void bindText(SupportSQLiteStatement stmt, int index, String value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, value);
        }
    }

    @Override
    public Maybe<ChatSession> getSession(String appId) {
        return Maybe.fromCallable(sessionQuery(appId));
    }

    @Override
    public Flowable<ChatSession> observeSession(String appId) {
        return RxRoom.createFlowable(database, new String[]{"zd_gc_sessions"}, sessionQuery(appId));
    }

    @Override
    public void insert(ChatSession session) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertionAdapter.insert(session);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /** Reads the app's session; null when there is none, which Maybe and RxRoom take as no item. */
    private Callable<ChatSession> sessionQuery(final String appId) {
        return () -> {
            final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(SELECT_BY_APP, 1);
            if (appId == null) {
                statement.bindNull(1);
            } else {
                statement.bindString(1, appId);
            }
            final Cursor cursor = DBUtil.query(database, statement, false, null);
            try {
                if (!cursor.moveToFirst()) {
                    return null;
                }
                ChatSession session = new ChatSession();
                session.sessionId = cursor.getString(cursor.getColumnIndexOrThrow("sessionId"));
                session.initiated = cursor.getInt(cursor.getColumnIndexOrThrow("isInitiated")) != 0;
                session.scopeId = cursor.getString(cursor.getColumnIndexOrThrow("scopeId"));
                session.appId = cursor.getString(cursor.getColumnIndexOrThrow("appId"));
                session.wmsId = cursor.getString(cursor.getColumnIndexOrThrow("wmsId"));
                session.userType = cursor.getString(cursor.getColumnIndexOrThrow("type"));
                return session;
            } finally {
                cursor.close();
                statement.release();
            }
        };
    }
}
