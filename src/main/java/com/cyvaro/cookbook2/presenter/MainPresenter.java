/*
 * Drives the main screen: each request method reads data from a MainModel and immediately hands it
 * to the attached MainView callback. The constructor attaches the view before creating the model,
 * so the view is reachable as soon as the presenter exists.
 */
package com.cyvaro.cookbook2.presenter;

import android.content.Context;

import com.cyvaro.cookbook2.bean.Favorite;
import com.cyvaro.cookbook2.bean.Menu;
import com.cyvaro.cookbook2.model.MainModel;
import com.cyvaro.cookbook2.utils.JsonUtil;
import com.cyvaro.cookbook2.view.MainView;

import java.util.List;

public class MainPresenter extends BasePresenter<MainView> {
    private static final String TAG = "MainPresenter";
    private MainModel mainModel;

    public MainPresenter(MainView mainView) {
        attach(mainView);
        mainModel = new MainModel();
    }

    /**
     * 获取热门菜品名称
     *
     * @param context context
     */
    public void getHot(Context context) {
        List<String> hotList = mainModel.getHotList(context);
        getView().onShowHot(hotList);
    }

    /**
     * 获取菜谱目录
     *
     * @param context context
     */
    public void getCookbookMenu(Context context) {
        String json = mainModel.getCookbookMenu(context);
        // The menu arrives as a JSON string and is parsed into a Menu; only its result list
        // reaches the view.
        Menu menu = JsonUtil.fromJson(json, Menu.class);

        getView().onShowMenu(menu.getResult());
    }

    /**
     * 获取收藏数据
     */
    public void getFavorite() {
        List<Favorite> favoriteList = mainModel.getFavoriteList();
        getView().onShowFavorite(favoriteList);
    }
}
