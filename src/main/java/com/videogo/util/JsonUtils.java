/*
 * Wraps one shared Gson instance to turn objects into JSON and back. Each parse method turns a
 * JsonParseException into a logged error and a null result, so callers must null-check what they
 * get.
 */
package com.videogo.util;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.Reader;
import java.lang.reflect.Type;

/**
 * JSON 工具（Gson）
 */
public class JsonUtils {

    public static final String TAG = "JsonUtils";

    /**
     * One instance is reused by every call, and Gson may be shared across threads.
     */
    private static final Gson gson = new Gson();

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    /**
     * 解析失败返回 null
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        try {
            return gson.fromJson(json, clazz);
        } catch (JsonParseException e) {
            LogUtil.errorLog(TAG, e.getMessage());
            return null;
        }
    }

    /**
     * 解析失败返回 null
     */
    public static <T> T fromJson(String json, Type type) {
        try {
            return gson.fromJson(json, type);
        } catch (JsonParseException e) {
            LogUtil.errorLog(TAG, e.getMessage());
            return null;
        }
    }

    /**
     * 从 Reader 解析，失败返回 null
     */
    public static <T> T fromJson(Reader reader, Class<T> clazz) {
        try {
            return gson.fromJson(reader, clazz);
        } catch (JsonParseException e) {
            LogUtil.errorLog(TAG, e.getMessage());
            return null;
        }
    }
}
