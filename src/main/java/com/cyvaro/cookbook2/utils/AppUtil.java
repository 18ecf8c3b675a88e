/*
 * Groups the remote recipe endpoint URLs and the app key lookup.
 */
package com.cyvaro.cookbook2.utils;

public class AppUtil {
    static {
        // Loads the native library behind getAppKey when the class initializes, before any native
        // call can run.
        System.loadLibrary("sb-key");
    }

    public static final String SEARCH_URL = "https://api.jisuapi.com/recipe/search";// 关键字搜索地址
    public static final String SEARCH_ID = "https://api.jisuapi.com/recipe/detail";// 搜索菜谱地址
    public static final String SEARCH_CLASS_ID = "https://api.jisuapi.com/recipe/byclass";// 根据分类搜索

    /**
     * 获取key
     *
     * @return key
     */
    public static native String getAppKey();
}
