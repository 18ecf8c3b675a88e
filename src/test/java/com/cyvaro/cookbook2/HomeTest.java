/*
 * Checks the home screen. It covers the hot-term, category and favorite lists, where tapping them
 * leads, removing a favorite, the about button, and the status-bar flags in night and day. Lists
 * are compared through the texts of their item views, so these tests also pin the order coming
 * from the hot array resource, menu.json and the database.
 */
package com.cyvaro.cookbook2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Configuration;
import android.view.View;
import android.widget.EditText;

import com.cyvaro.cookbook2.activity.AboutActivity;
import com.cyvaro.cookbook2.activity.MainActivity;
import com.cyvaro.cookbook2.activity.SearchListActivity;
import com.cyvaro.cookbook2.activity.SecondMenuActivity;
import com.cyvaro.cookbook2.bean.Favorite;

import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

public class HomeTest extends AppTestBase {

    @Test
    public void homeShowsHotTermsCategoriesAndFavorites() {
        // Saved before home() so the favorites grid shows it as soon as the screen is created.
        saveFavorite(5, "红烧肉");
        MainActivity main = home();
        assertEquals(Arrays.asList("红烧", "鸡蛋", "豆腐", "排骨", "土豆", "鱼"), texts(main.findViewById(R.id.rv_hot)));
        assertEquals(Arrays.asList("菜系", "食材", "场景"), texts(main.findViewById(R.id.rv_cookbook_menu)));
        assertEquals(Arrays.asList("红烧肉"), texts(main.findViewById(R.id.rv_my_favorite)));
    }

    @Test
    public void categoryOpensItsSecondLevelList() {
        MainActivity main = home();
        // Position 1 is 食材, whose second-level list is 猪肉 and 豆制品.
        tap(main, R.id.rv_cookbook_menu, 1);
        SecondMenuActivity secondMenu = next(main, SecondMenuActivity.class);
        assertEquals(Arrays.asList("食材"), texts(secondMenu.findViewById(R.id.app_title)));
        assertEquals(Arrays.asList("猪肉", "豆制品"), texts(secondMenu.findViewById(R.id.rv_second_menu)));
    }

    @Test
    public void hotTermOpensSearchWithItsMatches() throws InterruptedException {
        MainActivity main = home();
        // Position 1 is 鸡蛋. Search opens with it filled in, and its results arrive from a network
        // callback.
        tap(main, R.id.rv_hot, 1);
        SearchListActivity search = next(main, SearchListActivity.class);
        assertEquals("鸡蛋", ((EditText) search.findViewById(R.id.search_edit)).getText().toString());
        // Waits for a specific match rather than any item, since the answer comes on another
        // thread.
        waitFor(() -> texts(search.findViewById(R.id.rv_list)).contains("鸡蛋羹"));
        assertTrue(texts(search.findViewById(R.id.rv_list)).containsAll(Arrays.asList("番茄炒鸡蛋", "鸡蛋羹")));
    }

    @Test
    public void cancelRemovesFavoriteFromGridAndDatabase() {
        saveFavorite(5, "红烧肉");
        saveFavorite(1, "麻婆豆腐");
        MainActivity main = home();
        // findViewById returns the first match in the view tree, so this cancels the first
        // favorite, 红烧肉, which was saved first.
        main.findViewById(R.id.rv_my_favorite).findViewById(R.id.cancel_favorite).performClick();
        // Lets the removal's UI update run before the grid is read.
        idle();
        assertEquals(Arrays.asList("麻婆豆腐"), texts(main.findViewById(R.id.rv_my_favorite)));
        // The row must leave the database too, not just the grid: one row remains, with cookbookId
        // 1.
        List<Favorite> saved = LitePal.findAll(Favorite.class);
        assertEquals(1, saved.size());
        assertEquals(1, saved.get(0).getCookbookId());
    }

    @Test
    public void aboutButtonOpensAbout() {
        MainActivity main = home();
        main.findViewById(R.id.open_about).performClick();
        AboutActivity about = next(main, AboutActivity.class);
        assertTrue(texts(about.findViewById(android.R.id.content)).contains("家常菜谱"));
    }

    /**
     * Starts the screen under night qualifiers, then switches to day through a configuration
     * change.
     */
    @Test
    @Config(qualifiers = "night")
    public void nightModeClearsLightStatusBarAndDayModeSetsIt() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        View decor = controller.get().getWindow().getDecorView();
        // In night mode the flags are exactly LAYOUT_STABLE, with no light status bar.
        assertEquals(View.SYSTEM_UI_FLAG_LAYOUT_STABLE, decor.getSystemUiVisibility());
        Configuration day = new Configuration(controller.get().getResources().getConfiguration());
        // Clears the night bits and sets NIGHT_NO, keeping every other uiMode bit.
        day.uiMode = (day.uiMode & ~Configuration.UI_MODE_NIGHT_MASK) | Configuration.UI_MODE_NIGHT_NO;
        controller.configurationChange(day);
        // After the switch the flags are exactly LIGHT_STATUS_BAR, so LAYOUT_STABLE is no longer
        // set.
        assertEquals(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, decor.getSystemUiVisibility());
    }
}
