/*
 * Converts Date values for Gson with one shared SimpleDateFormat set to UTC and Locale.US, so the
 * text does not depend on the device's zone or language.
 */
package ua.com.soltetec.api.base.adapter

import app.session2.DateFormatter
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Reads and writes the server's dates: UTC, in DateFormatter.SERVER_FORMAT. Text that cannot be
 * parsed becomes a null Date.
 */
class GsonUTCDateAdapter : JsonSerializer<Date>, JsonDeserializer<Date> {
    private val dateFormat = SimpleDateFormat(DateFormatter.SERVER_FORMAT.format, Locale.US).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }

    /**
     * SimpleDateFormat keeps parse state and is not thread-safe, so both methods lock the adapter.
     */
    @Synchronized
    override fun serialize(src: Date, typeOfSrc: Type, context: JsonSerializationContext): JsonElement =
        JsonPrimitive(dateFormat.format(src))

    @Synchronized
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Date? =
        try {
            dateFormat.parse(json.asString)
        } catch (e: ParseException) {
            // Only ParseException is caught; the returned null becomes the field's value.
            null
        }
}
