/*
 * Converts between Gson streams and org.json JSONObject. Writing emits the object's text as raw
 * JSON, and reading parses the next value into a Gson tree, then rebuilds a JSONObject from that
 * tree's text.
 */
package com.videogo.util;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

/**
 * Gson 与 org.json.JSONObject 互转（@JsonAdapter 用）
 */
public class GsonToJsonAdapter extends TypeAdapter<JSONObject> {

    @Override
    public void write(JsonWriter out, JSONObject value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            // jsonValue inserts the text unquoted, so the object nests as JSON instead of becoming
            // a string literal.
            out.jsonValue(value.toString());
        }
    }

    @Override
    public JSONObject read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        JsonElement element = JsonParser.parseReader(in);
        // An array or primitive is consumed but gives null rather than an error.
        if (!element.isJsonObject()) {
            return null;
        }
        try {
            return new JSONObject(element.toString());
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }
}
