/*
 * Checks the recipe detail screen for the first recipe of the first subcategory of the first
 * category. It covers what the screen shows, how its three speaker icons use text-to-speech, and
 * how its star saves a favorite. Each test reaches the recipe afresh through openRecipe, which
 * walks home, category and list, all served by the API server that AppTestBase starts.
 */
package com.cyvaro.cookbook2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.speech.tts.TextToSpeech;
import android.widget.TextView;

import com.cyvaro.cookbook2.activity.DetailActivity;
import com.cyvaro.cookbook2.activity.MenuListActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class DetailTest extends AppTestBase {

    /** Opens 麻婆豆腐 from the list of 菜系 / 川菜. */
    private static ActivityController<DetailActivity> openRecipe() throws InterruptedException {
        MenuListActivity list = openCategory(0, 0);
        tap(list, R.id.rv_list, 0);
        // Kept as a controller, not just the activity, so the speech test can drive pause, stop
        // and destroy later.
        ActivityController<DetailActivity> detail = started(list, DetailActivity.class);
        // Lets work the detail screen posted while starting run before anything is asserted.
        idle();
        return detail;
    }

    @Test
    public void recipeShowsNameDescriptionMaterialsAndNumberedSteps() throws InterruptedException {
        DetailActivity detail = openRecipe().get();
        assertEquals(Arrays.asList("麻婆豆腐"), texts(detail.findViewById(R.id.app_title)));
        assertEquals("麻辣鲜香的川味豆腐。",
                ((TextView) detail.findViewById(R.id.content_text_view)).getText().toString().trim());
        assertEquals(Arrays.asList("食材", "豆腐", "1块", "牛肉末", "50克", "豆瓣酱", "1勺"),
                texts(detail.findViewById(R.id.material)));
        assertEquals(Arrays.asList("做法", "1. 豆腐切块，焯水。", "2. 炒香肉末和豆瓣酱，下豆腐烧五分钟。"),
                texts(detail.findViewById(R.id.process)));
    }

    @Test
    public void eachHearingIconSpeaksItsSectionUntilTheScreenCloses() throws InterruptedException {
        ActivityController<DetailActivity> controller = openRecipe();
        DetailActivity detail = controller.get();
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        detail.findViewById(R.id.tts_content).performClick();
        // A tap before the engine reports ready speaks nothing.
        assertEquals(null, shadowOf(tts).getLastSpokenText());
        // The test fires onInit by hand with SUCCESS to mark the engine ready.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        detail.findViewById(R.id.tts_content).performClick();
        assertEquals(((TextView) detail.findViewById(R.id.content_text_view)).getText().toString(),
                shadowOf(tts).getLastSpokenText());
        detail.findViewById(R.id.tts_material).performClick();
        // Materials are spoken as name then amount with no separators: 豆腐1块, 牛肉末50克 and 豆瓣酱1勺
        // joined.
        assertEquals("豆腐1块牛肉末50克豆瓣酱1勺", shadowOf(tts).getLastSpokenText());
        detail.findViewById(R.id.tts_process).performClick();
        // Line breaks are stripped before comparing, so steps may be spoken on separate lines. The
        // 1. and 2. shown on screen are not spoken.
        assertEquals("豆腐切块，焯水。炒香肉末和豆瓣酱，下豆腐烧五分钟。", shadowOf(tts).getLastSpokenText().replace("\n", ""));
        // Closing the screen must both stop any speech and shut the engine down.
        controller.pause().stop().destroy();
        assertTrue(shadowOf(tts).isStopped());
        assertTrue(shadowOf(tts).isShutdown());
    }

    @Test
    public void starSavesRecipeOnceAndHomeShowsIt() throws InterruptedException {
        DetailActivity detail = openRecipe().get();
        detail.findViewById(R.id.favorite).performClick();
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        // The second tap finds the recipe already saved and adds nothing, so home lists it exactly
        // once.
        detail.findViewById(R.id.favorite).performClick();
        assertEquals("你已收藏过了", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("麻婆豆腐"), texts(home().findViewById(R.id.rv_my_favorite)));
    }
}
