/*
 * Converts Dates to and from Gson JSON strings in the pattern yyyy-MM-dd'T'HH:mm, so seconds are
 * dropped and no zone is written. Both directions share one SimpleDateFormat and lock on the
 * adapter around each use, since that class is not thread-safe.
 */
package com.ua.soltetec.services.utils.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class GsonDateAdapter implements JsonSerializer, JsonDeserializer {
    public final SimpleDateFormat dateFormat;

    public GsonDateAdapter() {
        // The default zone is read once here; later changes to it don't reach this instance.
        TimeZone timeZone = TimeZone.getDefault();
        dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.ENGLISH);
        dateFormat.setTimeZone(timeZone);
    }

    @Override
    public final Object deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
        Date parse;
        synchronized (this) {
            try {
                parse = dateFormat.parse(json.getAsString());
            } catch (ParseException e) {
                // A string not matching the pattern becomes a null Date instead of an error.
                parse = null;
            }
        }
        return parse;
    }

    @Override
    public final JsonElement serialize(Object obj, Type type, JsonSerializationContext context) {
        JsonPrimitive primitive;
        Date date = (Date) obj;
        synchronized (this) {
            primitive = new JsonPrimitive(dateFormat.format(date));
        }
        return primitive;
    }
}
