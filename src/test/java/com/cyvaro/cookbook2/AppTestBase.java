package com.cyvaro.cookbook2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvaro.cookbook2.activity.MainActivity;
import com.cyvaro.cookbook2.activity.MenuListActivity;
import com.cyvaro.cookbook2.activity.SecondMenuActivity;
import com.cyvaro.cookbook2.bean.Favorite;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import recipeapi.RecipeApiServer;

/**
 * Runs each test with the recipe-API stand-in up and the app pointed at it, and walks the app's
 * screens as a user does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected RecipeApiServer api;

    @Before
    public void startApi() throws IOException {
        api = RecipeApiServer.start(0);
        System.setProperty("cookbook.api", api.url());
    }

    @After
    public void stopApi() {
        api.stop();
    }

    /**
     * Runs the main looper until done holds, as answers arrive from the API.
     */
    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Starts the activity that from asked for, as Android would, and checks that it is type.
     */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        return started(from, type).get();
    }

    /**
     * As next, but hands back the controller that runs the rest of the activity's life.
     */
    protected static <T extends Activity> ActivityController<T> started(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static MainActivity home() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    /**
     * Taps the item at position in the list with id listId.
     */
    protected static void tap(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * The texts of every TextView in view, in order.
     */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /**
     * From the home screen, opens the recipe list of one second-level category.
     */
    protected static MenuListActivity openCategory(int first, int second) throws InterruptedException {
        MainActivity main = home();
        tap(main, R.id.rv_cookbook_menu, first);
        SecondMenuActivity secondMenu = next(main, SecondMenuActivity.class);
        tap(secondMenu, R.id.rv_second_menu, second);
        MenuListActivity list = next(secondMenu, MenuListActivity.class);
        RecyclerView rv = list.findViewById(R.id.rv_list);
        waitFor(() -> rv.getAdapter().getItemCount() > 1);
        return list;
    }

    protected static void saveFavorite(int cookbookId, String name) {
        Favorite favorite = new Favorite();
        favorite.setCookbookId(cookbookId);
        favorite.setName(name);
        assertTrue(favorite.saveOrUpdate("cookbookid=?", String.valueOf(cookbookId)));
    }
}
