// Stand-in for the Zoho Desk live chat's ZDGCSessionDao (com.zoho.desk.asap.livechat.database, not served): the session table's DAO.
package com.zoho.desk.asap.livechat.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import io.reactivex.Flowable;
import io.reactivex.Maybe;

@Dao
public abstract class ZDGCSessionDao {

    /** The app's stored session, or none. */
    @Query("SELECT * FROM zd_gc_sessions WHERE appId = :appId LIMIT 1")
    public abstract Maybe<ChatSession> getSession(String appId);

    /** The app's session now and after each change of the table, once there is one. */
    @Query("SELECT * FROM zd_gc_sessions WHERE appId = :appId LIMIT 1")
    public abstract Flowable<ChatSession> observeSession(String appId);

    /** Stores the session, replacing the row with its id. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insert(ChatSession session);
}
