/*
 * Checks paging, retry and refresh of a category's recipe list, keyword search from the home
 * search box, and a recipe opened from a favorite. Recipe names are read from ListAdapter's data
 * rather than from views, while the footer is read from its view. Pages hold ten recipes, so the
 * twelve of 家常菜 take two loads, and a third load gets status 205.
 */
package com.cyvaro.cookbook2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvaro.cookbook2.activity.DetailActivity;
import com.cyvaro.cookbook2.activity.MainActivity;
import com.cyvaro.cookbook2.activity.MenuListActivity;
import com.cyvaro.cookbook2.activity.SearchListActivity;
import com.cyvaro.cookbook2.adapter.ListAdapter;
import com.cyvaro.cookbook2.bean.Cookbook;
import com.cyvaro.cookbook2.fragment.ListFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import recipeapi.RecipeApiServer;

public class RecipeListTest extends AppTestBase {
    /** The recipes of the category 场景 / 家常菜 (classid 5), in the API's order. */
    private static final List<String> HOME_COOKING = Arrays.asList("番茄炒鸡蛋", "土豆丝", "红烧茄子", "蒜蓉西兰花",
            "鸡蛋羹", "可乐鸡翅", "土豆炖牛肉", "红烧鱼块", "葱油拌面", "紫菜蛋花汤", "凉拌黄瓜", "排骨汤");

    /**
     * Reads the adapter's data rather than views, so recipes scrolled off screen still count and
     * the footer row does not.
     */
    private static List<String> names(RecyclerView rv) {
        List<String> names = new ArrayList<>();
        for (Cookbook.DetailCookbook cookbook : ((ListAdapter) rv.getAdapter()).getData()) {
            names.add(cookbook.getName());
        }
        return names;
    }

    /** Scrolls to the end of the list, where the footer asks for more, and reads the footer. */
    private static List<String> footer(RecyclerView rv) {
        // The item count includes the load-more footer, so the last position is the footer: 10
        // after a first page of ten.
        int last = rv.getAdapter().getItemCount() - 1;
        rv.scrollToPosition(last);
        idle();
        RecyclerView.ViewHolder footer = rv.findViewHolderForAdapterPosition(last);
        // Null while that position has no laid-out view; the empty list this returns makes the
        // waitFor loops try again.
        return footer == null ? new ArrayList<String>() : texts(footer.itemView);
    }

    @Test
    public void categoryListPagesUntil205AndRefreshStartsAgain() throws InterruptedException {
        MenuListActivity list = openCategory(2, 0);
        RecyclerView rv = list.findViewById(R.id.rv_list);
        assertEquals(Arrays.asList("家常菜"), texts(list.findViewById(R.id.app_title)));
        assertEquals(HOME_COOKING.subList(0, 10), names(rv));
        // Bringing the footer on screen starts loading page two, recipes 11 and 12.
        footer(rv);
        waitFor(() -> names(rv).size() == 12);
        assertEquals(HOME_COOKING, names(rv));
        footer(rv);
        // The next load gets 205, so the footer turns to 没有更多了 while the list stays at twelve.
        waitFor(() -> footer(rv).equals(Arrays.asList("没有更多了")));
        assertEquals(HOME_COOKING, names(rv));

        rv.scrollToPosition(0);
        idle();
        ((ListFragment) list.getSupportFragmentManager().findFragmentById(R.id.frame_layout)).onRefresh();
        waitFor(() -> names(rv).size() == 10);
        assertEquals(HOME_COOKING.subList(0, 10), names(rv));
    }

    @Test
    public void failedLoadMoreAsksForTheSamePageOnRetry() throws Exception {
        MenuListActivity list = openCategory(2, 0);
        RecyclerView rv = list.findViewById(R.id.rv_list);
        // With the server down, the page-two request fails and the footer offers a retry.
        api.stop();
        footer(rv);
        waitFor(() -> footer(rv).equals(Arrays.asList("加载失败，点击重试")));
        // A new server gets a new port, so the property is set again; OkHttpUtil reads it on every
        // request.
        api = RecipeApiServer.start(0);
        System.setProperty("cookbook.api", api.url());
        // Position 10 is the footer. Tapping it must request page two again, giving exactly the
        // twelve recipes with no gap or repeat.
        rv.findViewHolderForAdapterPosition(10).itemView.performClick();
        waitFor(() -> names(rv).size() == 12);
        assertEquals(HOME_COOKING, names(rv));
    }

    @Test
    public void searchBoxSearchesWithTheKeyboardSearchKey() throws InterruptedException {
        MainActivity main = home();
        main.findViewById(R.id.search_text).performClick();
        SearchListActivity search = next(main, SearchListActivity.class);
        EditText edit = search.findViewById(R.id.search_edit);
        RecyclerView rv = search.findViewById(R.id.rv_list);
        // An empty search screen focuses the box and shows the 暂无内容 empty view.
        assertTrue(edit.isFocused());
        assertEquals("", edit.getText().toString());
        assertEquals(Arrays.asList("暂无内容"), texts(rv));

        edit.setText("土豆");
        // Sends the action the keyboard's search key sends; only 土豆丝 and 土豆炖牛肉 contain 土豆.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> names(rv).size() == 2);
        assertEquals(Arrays.asList("土豆丝", "土豆炖牛肉"), names(rv));

        // No recipe name contains 火锅, so the list falls back to the empty view.
        edit.setText("火锅");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> texts(rv).equals(Arrays.asList("暂无内容")));
    }

    @Test
    public void favoriteOpensItsRecipeFetchedById() throws InterruptedException {
        // The favorite carries no materials, so the detail screen must fetch recipe 5 and fill
        // them in; hence the wait for more than the 食材 header.
        saveFavorite(5, "红烧肉");
        MainActivity main = home();
        tap(main, R.id.rv_my_favorite, 0);
        DetailActivity detail = next(main, DetailActivity.class);
        waitFor(() -> texts(detail.findViewById(R.id.material)).size() > 1);
        assertEquals(Arrays.asList("红烧肉"), texts(detail.findViewById(R.id.app_title)));
        assertEquals(Arrays.asList("食材", "五花肉", "500克", "冰糖", "20克"), texts(detail.findViewById(R.id.material)));
    }

    @Test
    public void failedRecipeFetchShowsWhyAndNoContent() throws InterruptedException {
        saveFavorite(5, "红烧肉");
        MainActivity main = home();
        // Stopping the server first makes the detail fetch fail.
        api.stop();
        tap(main, R.id.rv_my_favorite, 0);
        DetailActivity detail = next(main, DetailActivity.class);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // The toast carries the failure message, which names the address 127.0.0.1.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("127.0.0.1"));
        // With no data, the material section holds one empty text.
        assertEquals(Arrays.asList(""), texts(detail.findViewById(R.id.material)));
    }
}
