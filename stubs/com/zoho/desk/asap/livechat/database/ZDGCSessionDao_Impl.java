// Stand-in for the Zoho Desk live chat's ZDGCSessionDao_Impl (not served): the session DAO over ZDGCDatabase.
package com.zoho.desk.asap.livechat.database;

import androidx.room.RoomDatabase;

public final class ZDGCSessionDao_Impl extends ZDGCSessionDao {
    private final RoomDatabase database;

    public ZDGCSessionDao_Impl(RoomDatabase database) {
        this.database = database;
    }
}
