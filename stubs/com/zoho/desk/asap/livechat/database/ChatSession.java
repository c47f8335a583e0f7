// Stand-in for the Zoho Desk live chat's ChatSession (com.zoho.desk.asap.livechat.database, not served): one chat session, a row of zd_gc_sessions as ZDGCDatabase_Impl creates it.
package com.zoho.desk.asap.livechat.database;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

@Entity(tableName = "zd_gc_sessions")
public class ChatSession {
    @PrimaryKey
    @NonNull
    public String sessionId = "";

    @ColumnInfo(name = "isInitiated")
    public boolean initiated;

    public String scopeId;
    public String appId;
    public String wmsId;

    /** The session user's type, kept in the type column. */
    @ColumnInfo(name = "type")
    public String userType;

    /** As the server created the session; the table has no column for it, so it is not stored. */
    @Ignore
    public String createdTime;

    @Ignore
    public String status;
}
