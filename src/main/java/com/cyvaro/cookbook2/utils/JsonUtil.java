/*
 * Wraps one shared Gson instance, built once with default settings, so callers parse JSON strings
 * or trees into beans without creating their own.
 */
package com.cyvaro.cookbook2.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;

public class JsonUtil {
    private static final String TAG = "JsonUtil";
    private static Gson gson;

    static {
        gson = new GsonBuilder().create();
    }

    /**
     * The private constructor blocks instantiation, so access goes through the static methods.
     */
    private JsonUtil() {
    }

    /**
     * json字符串转换为JavaBean
     */
    public static <T> T fromJson(String json, Class<T> clz) {
        return gson.fromJson(json, clz);
    }

    /**
     * JsonElement转换为JavaBean
     */
    public static <T> T fromJson(JsonElement jsonElement, Class<T> clz) {
        return gson.fromJson(jsonElement, clz);
    }
}
