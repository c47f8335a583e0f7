/*
 * Turns a value into a JSON request body. The adapter streams the value as UTF-8 into an in-memory
 * buffer, and the buffered bytes become an OkHttp RequestBody tagged with the JSON media type.
 */
package app.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import app.net.suspend.BodyConverter;

import bytes.ByteSequence;
import bytes.MemoryBuffer;

import json.JsonStreamWriter;

public final class JsonRequestBodyConverter implements BodyConverter {
    public static final MediaType JSON_MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");
    public final Gson gson;
    public final TypeAdapter adapter;

    public JsonRequestBodyConverter(Gson gson, TypeAdapter adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public final Object convert(Object value) {
        MemoryBuffer buffer = new MemoryBuffer();
        OutputStreamWriter writer = new OutputStreamWriter(buffer.outputStream(), StandardCharsets.UTF_8);
        JsonStreamWriter jsonWriter = this.gson.newJsonWriter(writer);
        this.adapter.write(jsonWriter, value);
        // Closing flushes any characters still held by the OutputStreamWriter into the buffer, so
        // it must come before buffer.size is read or the body can come out short.
        jsonWriter.close();
        ByteSequence content = buffer.readByteSequence(buffer.size);
        return RequestBody.create(JSON_MEDIA_TYPE, content);
    }
}
