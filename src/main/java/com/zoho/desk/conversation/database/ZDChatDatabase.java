/*
 * Holds one process-wide Room database file, zd_chat.db, at schema version 1 with four entity
 * tables, and hands out its DAO.
 */
package com.zoho.desk.conversation.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.zoho.desk.conversation.pojo.ZDChat;
import com.zoho.desk.conversation.pojo.ZDLayoutDetail;

@Database(entities = {ZDChat.class, ZDLayoutDetail.class, ZDTimeZoneEntity.class, ZDLabelEntity.class}, version = 1)
public abstract class ZDChatDatabase extends RoomDatabase {
    // volatile makes the fully built instance visible to threads that read it outside the lock.
    private static volatile ZDChatDatabase instance;

    public static ZDChatDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (ZDChatDatabase.class) {
                // The second check stops two threads that both saw null from building two
                // databases. The application context is passed so that no Activity is kept alive.
                if (instance == null) {
                    instance = Room
                            .databaseBuilder(context.getApplicationContext(), ZDChatDatabase.class, "zd_chat.db")
                            .build();
                }
            }
        }
        return instance;
    }

    public abstract ZDChatDao chatDao();
}
