/*
 * This Gson adapter writes a LocalDate as a JSON string and reads it back, passing JSON null
 * through as null both ways.
 */
package ua.com.soltetec.utils.gson

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.time.LocalDate

/**
 * Stores a LocalDate as its ISO text, e.g. "2024-05-01".
 */
class LocalDateAdapter : TypeAdapter<LocalDate>() {
    override fun write(out: JsonWriter, value: LocalDate?) {
        if (value == null) out.nullValue() else out.value(value.toString())
    }

    override fun read(reader: JsonReader): LocalDate? {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return null
        }
        // Text not in yyyy-MM-dd form makes parse throw, which fails the whole read.
        return LocalDate.parse(reader.nextString())
    }
}
