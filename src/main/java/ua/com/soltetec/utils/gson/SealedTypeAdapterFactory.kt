/*
 * This Gson factory answers only for the exact sealed base type and wraps each value in an
 * envelope that names its runtime class. Reading loads that class, checks that it is a subtype,
 * and then either returns the singleton object or rebuilds the payload with the subclass's
 * adapter.
 */
package ua.com.soltetec.utils.gson

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import kotlin.reflect.KClass

/**
 * Lets Gson store values of a sealed class: each value is written as {"type": subclass name,
 * "data": its fields}, and read back as that subclass (the instance itself for an object).
 */
class SealedTypeAdapterFactory<T : Any>(private val sealedClass: KClass<T>) : TypeAdapterFactory {

    override fun <R : Any?> create(gson: Gson, type: TypeToken<R>): TypeAdapter<R>? {
        // A subclass requested directly gets Gson's normal adapter and is written without the
        // envelope.
        if (type.rawType != sealedClass.java) return null
        @Suppress("UNCHECKED_CAST")
        return object : TypeAdapter<Any>() {
            override fun write(out: JsonWriter, value: Any?) {
                if (value == null) {
                    out.nullValue()
                    return
                }
                val subclass = value.javaClass
                val json = JsonObject()
                json.addProperty("type", subclass.name)
                // getDelegateAdapter skips this factory, so the payload is not wrapped a second
                // time.
                json.add("data", gson.getDelegateAdapter(this@SealedTypeAdapterFactory, TypeToken.get(subclass)).toJsonTree(value))
                gson.toJson(json, out)
            }

            override fun read(reader: JsonReader): Any? {
                if (reader.peek() == JsonToken.NULL) {
                    reader.nextNull()
                    return null
                }
                val json = JsonParser.parseReader(reader).asJsonObject
                // The stored text is the full class name, so values written before a subclass is
                // renamed or moved no longer resolve, and forName throws.
                val subclass = Class.forName(json.get("type").asString)
                // A class outside the sealed hierarchy reads as null.
                if (!sealedClass.java.isAssignableFrom(subclass)) return null
                // A Kotlin object is its INSTANCE field.
                val instance = subclass.declaredFields.firstOrNull { it.name == "INSTANCE" && it.type == subclass }
                return instance?.get(null)
                    ?: gson.getDelegateAdapter(this@SealedTypeAdapterFactory, TypeToken.get(subclass)).fromJsonTree(json.get("data"))
            }
        } as TypeAdapter<R>
    }
}
