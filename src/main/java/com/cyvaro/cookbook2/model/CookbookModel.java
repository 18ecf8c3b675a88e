/*
 * Fetches recipe data from a remote search API by category id, by keyword, or by recipe id. Each
 * method builds a parameter map that includes the app key and posts it through OkHttpUtil. OkHttp
 * runs its callbacks on a background thread, so each callback reads the body there. It then hands
 * the result to the NetCallback through a main-looper Handler, which lets the callback touch
 * views. The two list queries ask for 10 items beginning at the given start value.
 */
package com.cyvaro.cookbook2.model;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.cyvaro.cookbook2.callback.NetCallback;
import com.cyvaro.cookbook2.utils.AppUtil;
import com.cyvaro.cookbook2.utils.OkHttpUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class CookbookModel {
    private static final String TAG = "CookbookModel";
    /**
     * Bound to the main looper, so posted runnables run on the UI thread whichever thread creates
     * the model.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    //根据菜谱类别id访问
    public void getCookbookDataByClassId(Context context, String classid, String start, final NetCallback netCallback) {
        Map<String, String> params = new HashMap<>();
        params.put("classid", classid);
        params.put("start", start);
        // Fixes the page size at 10 items for every category query.
        params.put("num", "10");
        params.put("appkey", AppUtil.getAppKey());
        OkHttpUtil.getInstance(context).sendPost(AppUtil.SEARCH_CLASS_ID, params, new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // Posting moves onFail to the main thread; e is final so the runnable can capture
                // it.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        netCallback.onFail(e);
                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() performs blocking reads, so it runs here on the background thread, and
                // only the finished text crosses to the main thread.
                final String string = response.body().string();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        netCallback.onSuccess(string);
                    }
                });
            }
        });
    }

    //根据菜谱名称访问
    public void getCookbookDataByName(Context context, String name, String start, final NetCallback netCallback) {
        Map<String, String> params = new HashMap<>();
        // keyword takes the place of classid; paging and page size match the category query.
        params.put("keyword", name);
        params.put("start", start);
        params.put("num", "10");
        params.put("appkey", AppUtil.getAppKey());
        // SEARCH_URL is the keyword endpoint, while SEARCH_CLASS_ID and SEARCH_ID serve the other
        // two lookups.
        OkHttpUtil.getInstance(context).sendPost(AppUtil.SEARCH_URL, params, new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        netCallback.onFail(e);
                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String string = response.body().string();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        netCallback.onSuccess(string);
                    }
                });
            }
        });
    }

    //根据菜谱ID访问
    public void getCookbookDataByCookbookId(Context context, String cookbookId, final NetCallback netCallback) {
        Map<String, String> params = new HashMap<>();
        // A single-recipe lookup sends only the id and app key, with no start or num.
        params.put("id", cookbookId);
        params.put("appkey", AppUtil.getAppKey());
        OkHttpUtil.getInstance(context).sendPost(AppUtil.SEARCH_ID, params, new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        netCallback.onFail(e);
                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // As in the other lookups, the body is read off the main thread before the result
                // is posted.
                final String string = response.body().string();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        netCallback.onSuccess(string);
                    }
                });

            }
        });
    }
}
