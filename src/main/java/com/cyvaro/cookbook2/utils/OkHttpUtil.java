package com.cyvaro.cookbook2.utils;

import android.content.Context;

import java.util.Map;

import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * One OkHttpClient for all requests. The system property cookbook.api, when set, replaces the
 * recipe API's address (https://api.jisuapi.com) with another one, such as a stand-in on this
 * machine; the path stays.
 */
public class OkHttpUtil {
    private static final String API = "https://api.jisuapi.com";
    private static OkHttpUtil instance;
    private final OkHttpClient client = new OkHttpClient();

    private OkHttpUtil() {
    }

    public static synchronized OkHttpUtil getInstance(Context context) {
        if (instance == null) {
            instance = new OkHttpUtil();
        }
        return instance;
    }

    /**
     * 以表单POST请求，异步回调
     */
    public void sendPost(String url, Map<String, String> params, Callback callback) {
        String api = System.getProperty("cookbook.api");
        if (api != null && url.startsWith(API)) {
            url = api + url.substring(API.length());
        }
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            body.add(param.getKey(), param.getValue());
        }
        client.newCall(new Request.Builder().url(url).post(body.build()).build()).enqueue(callback);
    }
}
