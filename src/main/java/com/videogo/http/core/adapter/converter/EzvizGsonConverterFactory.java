/*
 * Gson-based Retrofit converter factory. Each response body is read whole into a string, parsed
 * with the adapter for the declared type and checked for trailing content; a v3 reply then also
 * gets the raw text copied into it. Request parameters are serialized to UTF-8 JSON, except File
 * values, which are sent as raw octet streams.
 */
package com.videogo.http.core.adapter.converter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.videogo.http.bean.v3.BaseRespV3;

import java.io.File;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.io.Writer;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Reads response bodies and writes @Body and @Part parameters as JSON with Gson; a File part is
 * sent as its bytes. A body that is not valid JSON for the declared type throws a
 * JsonParseException. A v3 reply keeps its JSON text in BaseRespV3.body.
 */
public final class EzvizGsonConverterFactory extends Converter.Factory {
    /**
     * Content type of each JSON request body built below.
     */
    public static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");
    public static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * Supplies the type adapters, and through newJsonReader and newJsonWriter it also applies its
     * own reader and writer settings.
     */
    public final Gson gson;

    public static EzvizGsonConverterFactory create() {
        return create(new GsonBuilder().create());
    }

    public static EzvizGsonConverterFactory create(Gson gson) {
        // A null Gson fails when the factory is built instead of on the first request.
        if (gson == null) {
            throw new NullPointerException("gson == null");
        }
        return new EzvizGsonConverterFactory(gson);
    }

    private EzvizGsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Looked up once, when this converter is created, so every response it handles reuses the
        // same adapter.
        final TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody value) throws IOException {
                // The body is read whole into memory so the same text can be parsed and then kept
                // on the bean.
                String text;
                try {
                    text = value.string();
                } finally {
                    // Closing in finally frees the connection even when reading fails.
                    value.close();
                }
                JsonReader jsonReader = gson.newJsonReader(new StringReader(text));
                Object result = adapter.read(jsonReader);
                // Rejects data after the first value, for example {"a":1}{"b":2}, instead of
                // silently ignoring it.
                if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                    throw new JsonIOException("JSON document was not fully consumed.");
                }
                // Only v3 beans keep the raw text; other types are returned just as parsed.
                if (result instanceof BaseRespV3) {
                    ((BaseRespV3) result).body = text;
                }
                return result;
            }
        };
    }

    @Override
    @SuppressWarnings("unchecked")
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        // A File parameter bypasses Gson and is sent as its raw bytes read from disk.
        if (type == File.class) {
            return new Converter<File, RequestBody>() {
                @Override
                public RequestBody convert(File value) {
                    return RequestBody.create(MediaType.parse("application/octet-stream"), value);
                }
            };
        }
        final TypeAdapter<Object> adapter = (TypeAdapter<Object>) gson.getAdapter(TypeToken.get(type));
        return new Converter<Object, RequestBody>() {
            @Override
            public RequestBody convert(Object value) throws IOException {
                Buffer buffer = new Buffer();
                Writer writer = new OutputStreamWriter(buffer.outputStream(), UTF_8);
                JsonWriter jsonWriter = gson.newJsonWriter(writer);
                adapter.write(jsonWriter, value);
                // Closing flushes the writer into the buffer; without it the body could be empty
                // or cut short.
                jsonWriter.close();
                // Example: a value written as {"id":1} gives an 8-byte body.
                return RequestBody.create(MEDIA_TYPE, buffer.readByteString());
            }
        };
    }
}
