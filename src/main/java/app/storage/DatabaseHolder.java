/*
 * Process-wide holder that creates one a_2 database on the first request and returns that same
 * object on every later call.
 */
package app.storage;

import android.content.Context;

import k0.a_2;

public final class DatabaseHolder {
    public static final DatabaseHolder instance = new DatabaseHolder();
    public a_2 database = null;

    public static a_2 getDatabase(Context context) {
        DatabaseHolder databaseHolder = instance;
        a_2 database;
        // Locking the holder makes check-and-create atomic, so concurrent first calls still build
        // only one database.
        synchronized (databaseHolder) {
            Context appContext;
            if (databaseHolder.database == null) {
                // The application context is preferred so the database does not hold a short-lived
                // context such as an Activity. The given context is used only when that is null,
                // and later calls ignore their context.
                if (context.getApplicationContext() != null) {
                    appContext = context.getApplicationContext();
                } else {
                    appContext = context;
                }
                databaseHolder.database = new a_2(appContext, 12, 0);
            }
            database = databaseHolder.database;
        }
        return database;
    }
}
