/*
 * Builds Gson-backed body converters for the REST client. Both factory methods resolve a
 * TypeAdapter for the requested type through the shared Gson and then wrap it. Request bodies go
 * to JsonRequestBodyConverter, and response bodies go to a MapMarker built with the constant 28.
 */
package app.converter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import app.net.suspend.BodyConverter;
import app.net.suspend.ConverterFactory;
import app.net.suspend.RestClient;

import maps.MapMarker;

public final class JsonConverterFactory extends ConverterFactory {
    public final Gson gson;

    public JsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public final BodyConverter requestBodyConverter(Type type) {
        TypeToken typeToken = TypeToken.get(type);
        Gson gson = this.gson;
        return new JsonRequestBodyConverter(gson, gson.getAdapter(typeToken));
    }

    @Override
    public final BodyConverter responseBodyConverter(Type type, Annotation[] annotations, RestClient client) {
        TypeToken typeToken = TypeToken.get(type);
        Gson gson = this.gson;
        // The annotations and client arguments are not read; only the type decides which adapter
        // is used.
        return new MapMarker(28, gson, gson.getAdapter(typeToken));
    }
}
