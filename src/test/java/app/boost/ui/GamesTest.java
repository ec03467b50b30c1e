/*
 * Robolectric tests of the games catalogue and the in-app browser. The first test hosts
 * GamesFragment and lets its setup finish. It then checks that the slider holds seven slides, and
 * that a slide and a grid tile each open BrowserActivity with their game's url as the AppURL
 * extra. The second test starts BrowserActivity directly and drives its WebView scroll callback
 * and its five floating buttons.
 */
package app.boost.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elsano.one60.R;
import com.elsano.one60.activities.BrowserActivity;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import models.GameModel;

@RunWith(RobolectricTestRunner.class)
public class GamesTest {
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void slidesAndTilesOpenTheirGameInTheBrowser() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GamesFragment fragment = new GamesFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // idle runs the setup posted to the main looper; once it has run, the loading view must be
        // gone.
        idle();
        assertEquals(View.GONE, fragment.loadingView.getVisibility());
        assertEquals(7, fragment.slider.sliderAdapter.items.size());

        BaseSliderView slide = fragment.slider.sliderAdapter.items.get(0);
        slide.getView().performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), opened.getComponent().getClassName());
        // The slide's bundle holds a value under "game_url", and gameMap must map that value to
        // the url passed to the browser.
        assertEquals(fragment.gameMap.get(slide.bundle.getString("game_url")), opened.getStringExtra("AppURL"));
        assertTrue(opened.getStringExtra("AppURL").startsWith("https://"));

        RecyclerView grid = fragment.getView().findViewById(R.id.games_grid);
        GridLayoutManager.SpanSizeLookup spans = ((GridLayoutManager) grid.getLayoutManager()).getSpanSizeLookup();
        // Position 0 is a header of view type 0 spanning all three columns, while position 1 is a
        // game tile taking one span.
        assertEquals(0, grid.getAdapter().getItemViewType(0));
        assertEquals(3, spans.getSpanSize(0));
        assertEquals(1, spans.getSpanSize(1));
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 2000);
        // After layout, child 0 is the "Popular" header and child 1 is the tile of the first
        // popular game, whose click must pass that game's url.
        assertEquals("Popular", ((TextView) grid.getChildAt(0)).getText().toString());
        GameModel first = fragment.popularGames.get(0);
        grid.getChildAt(1).performClick();
        assertEquals(first.url, shadowOf(activity).getNextStartedActivity().getStringExtra("AppURL"));
    }

    @Test
    public void theBrowserLoadsTheGameAndItsButtonsFollowTheScroll() {
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, new Intent()
                .putExtra("AppName", "Goal Rush").putExtra("AppURL", "https://games.example.com/goal-rush")).setup().get();
        assertEquals("https://games.example.com/goal-rush", shadowOf(browser.webView).getLastLoadedUrl());
        FloatingActionButton[] all = {browser.fabs.mainFab, browser.fabs.secondFab, browser.fabs.thirdFab, browser.fabs.fourthFab, browser.fabs.fifthFab};

        // The arguments are new x, new y, old x, old y. Going from y 100 to 300 scrolls down and
        // must hide every button; going back from 300 to 100 must show only the main one.
        browser.webView.onScrollChanged(0, 300, 0, 100);
        idle();
        for (FloatingActionButton fab : all) assertTrue(fab.getVisibility() != View.VISIBLE);
        browser.webView.onScrollChanged(0, 100, 0, 300);
        idle();
        assertEquals(View.VISIBLE, browser.fabs.mainFab.getVisibility());
        assertTrue(browser.fabs.secondFab.getVisibility() != View.VISIBLE);

        // The main button toggles the four others: the first click shows all five and the second
        // hides them again.
        browser.fabs.mainFab.performClick();
        idle();
        for (FloatingActionButton fab : all) assertEquals(View.VISIBLE, fab.getVisibility());
        browser.fabs.mainFab.performClick();
        idle();
        assertTrue(browser.fabs.fifthFab.getVisibility() != View.VISIBLE);

        // The menu is reopened so the fifth button is visible before it is clicked; that click
        // finishes the activity.
        browser.fabs.mainFab.performClick();
        idle();
        browser.fabs.fifthFab.performClick();
        assertTrue(browser.isFinishing());
    }
}
