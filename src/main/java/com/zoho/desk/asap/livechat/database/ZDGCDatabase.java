/*
 * Defines a Room database with one entity and schema version 1, shared across the process as a
 * single lazily built instance that hands out the session DAO.
 */
package com.zoho.desk.asap.livechat.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

@Database(entities = {ChatSession.class}, version = 1, exportSchema = false)
public abstract class ZDGCDatabase extends RoomDatabase {

    private static volatile ZDGCDatabase instance;

    public static ZDGCDatabase getInstance(Context context) {
        // Double-checked locking on a volatile field builds the database once even under
        // concurrent first calls; using the application context keeps it from holding on to an
        // activity.
        if (instance == null) {
            synchronized (ZDGCDatabase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(
                            context.getApplicationContext(),
                            ZDGCDatabase.class,
                            "zd_gc.db"
                    ).build();
                }
            }
        }
        return instance;
    }

    public abstract ZDGCSessionDao getSessionDao();
}
