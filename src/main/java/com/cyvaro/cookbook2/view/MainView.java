/*
 * Callbacks MainPresenter calls to hand the screen its hot list, menu list and favorites once each
 * is loaded.
 */
package com.cyvaro.cookbook2.view;

import com.cyvaro.cookbook2.bean.Favorite;
import com.cyvaro.cookbook2.bean.Menu;

import java.util.List;

public interface MainView {
    void onShowHot(List<String> hotList);

    void onShowMenu(List<Menu.FirstMenu> menuList);

    void onShowFavorite(List<Favorite> favoriteList);
}
