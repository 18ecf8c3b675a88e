/*
 * Supplies the home screen's three data sources: hot terms from a string-array resource, category
 * JSON read from assets, and favorites loaded from LitePal's table.
 */
package com.cyvaro.cookbook2.model;

import android.content.Context;

import com.cyvaro.cookbook2.R;
import com.cyvaro.cookbook2.bean.Favorite;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

import org.litepal.LitePal;

/**
 * 首页数据：热门搜索词、菜谱分类和收藏
 */
public class MainModel {

    //热门搜索词，来自资源中的数组
    public List<String> getHotList(Context context) {
        return Arrays.asList(context.getResources().getStringArray(R.array.hot));
    }

    //菜谱分类的json，来自assets/menu.json
    public String getCookbookMenu(Context context) {
        // Gathers all bytes in 4 KB chunks and decodes them as UTF-8 only at the end, so a
        // character split across chunks stays whole. try-with-resources closes the asset stream.
        try (InputStream in = context.getAssets().open("menu.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            // A missing or unreadable asset surfaces as an unchecked exception.
            throw new IllegalStateException(e);
        }
    }

    //全部收藏
    public List<Favorite> getFavoriteList() {
        return LitePal.findAll(Favorite.class);
    }
}
