/*
 * Keeps serialized state as JSON text in one SQLite table keyed by id, with the bytes XORed
 * against the key's hash, and reads it back for the Serializer interface with Gson.
 */
package app.mvi

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import kotlin.reflect.KClass
import ua.com.soltetec.ClientApplication

class StateDatabase(
    application: ClientApplication,
    gsonBuilder: GsonBuilder
) : SQLiteOpenHelper(application, "state_tree", null, 1), Serializer {

    val gson: Gson = gsonBuilder.create()

    override fun load(key: String, cls: KClass<*>): Any? {
        // An empty key returns null without touching the database, and so does a key with no row.
        if (key.isEmpty()) return null
        val cursor = readableDatabase.query(
            "entities",
            arrayOf("data"),
            "id=?",
            arrayOf(key),
            null,
            null,
            null
        )
        cursor.use {
            if (!cursor.moveToNext()) {
                return null
            }
            val columnIndex = cursor.getColumnIndexOrThrow("data")
            // xor changes the blob array in place, then decodes it as UTF-8 for Gson.
            val xor = xor(key, cursor.getBlob(columnIndex))
            return gson.fromJson(xor, cls.java)
        }

    }

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE entities (id TEXT PRIMARY KEY, data TEXT DEFAULT NULL)")
    }

    /**
     * Any version change, up or down, drops the table and with it all stored state.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        db.execSQL("DROP TABLE IF EXISTS entities")
        onCreate(db)
    }

    override fun onDowngrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        onUpgrade(db, oldVersion, newVersion)
    }

    companion object {
        // Данные в базе хранятся поксоренными с хэшем ключа
        fun xor(key: String, value: ByteArray): String {
            val keyInt = key.hashCode()
            val size = value.size
            for (index in 0 until size) {
                // Each byte is XORed with the low 8 bits of the key hash shifted right by index %
                // 4 bits, so the mask repeats every four bytes; XORing again with the same key
                // restores the original bytes.
                value[index] = (keyInt.ushr((index % 4)) and 0xff xor value[index].toInt()).toByte()
            }
            return value.toString(kotlin.text.Charsets.UTF_8)
        }
    }
}
