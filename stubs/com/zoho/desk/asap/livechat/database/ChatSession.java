// Stand-in for the Zoho Desk live chat's ChatSession (com.zoho.desk.asap.livechat.database, not served): one chat session, a row of zd_gc_sessions as ZDGCDatabase_Impl creates it.
package com.zoho.desk.asap.livechat.database;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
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
    public String type;
}
