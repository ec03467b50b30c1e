/*
 * Robolectric tests of the game booster screen. They cover picking apps from the bottom sheet,
 * saving them to shared preferences as JSON, and reordering and removing them in edit mode. They
 * also cover the tip that closes once, the last-played shortcut, and the flow from boost to
 * post-boost launch. Three fake apps are installed before each test, and the fragment is hosted in
 * a bare FragmentActivity. The helpers click real views and force layouts so that RecyclerView
 * rows exist to click.
 */
package app.boost.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.elsano.one60.R;
import com.elsano.one60.activities.GameBoostActivity;
import com.elsano.one60.activities.PostGameBoostingActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import testing.InstalledApps;

@RunWith(RobolectricTestRunner.class)
public class GameBoosterTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<FragmentActivity> controller;
    private GameBoosterFragment fragment;

    @Before
    public void setUp() {
        // AsyncTask background work runs inline on the calling thread instead of a thread pool, so
        // it completes without waiting on other threads.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Installs com.example.alpha, com.example.beta and com.example.gamma, labelled Alpha, Beta
        // and Gamma.
        for (String name : new String[]{"Alpha", "Beta", "Gamma"}) install("com.example." + name.toLowerCase(), name);
    }

    private void install(String packageName, String label) {
        InstalledApps.install(packageName, 0, label);
        // Gives each package an icon so that looking up its icon succeeds.
        shadowOf(app.getPackageManager()).setApplicationIcon(packageName, new ColorDrawable(Color.BLUE));
    }

    private void show() {
        // setup() drives the activity through to resumed. commitNow attaches the fragment at once,
        // and idle then runs whatever the fragment posted.
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        fragment = new GameBoosterFragment();
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the raw JSON stored under "key" in "my apps", or null when nothing was saved.
     */
    private String saved() {
        return app.getSharedPreferences("my apps", 0).getString("key", null);
    }

    /** Opens the sheet and taps "Add" on the apps with the given labels. */
    private void add(String... labels) {
        fragment.extendedFab.performClick();
        idle();
        RecyclerView sheet = fragment.sheetList;
        // The sheet is measured and laid out by hand at 480 by 2000 pixels. A RecyclerView that
        // has not been laid out has no children, so getChildAt would find no rows.
        sheet.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        sheet.layout(0, 0, 480, 2000);
        for (String label : labels) {
            for (int i = 0; i < sheet.getChildCount(); i++) {
                View row = sheet.getChildAt(i);
                // Rows are matched by the text of tv_app_name, so a label passed twice gets its
                // Add button clicked twice.
                if (label.equals(((TextView) row.findViewById(R.id.tv_app_name)).getText().toString())) row.findViewById(R.id.add_game).performClick();
            }
        }
        fragment.sheetDialog.findViewById(R.id.done_btn).performClick();
        idle();
    }

    @Test
    public void addedAppsAreSavedOnceAndShownAfterAResume() {
        show();
        // Alpha is tapped twice but must be saved once, and the saved order follows the taps, Beta
        // before Alpha. After pause and resume, the list must again show those two apps in that
        // order.
        add("Beta", "Alpha", "Alpha");
        assertEquals("[{\"packageName\":\"com.example.beta\",\"name\":\"Beta\"},{\"packageName\":\"com.example.alpha\",\"name\":\"Alpha\"}]", saved());
        controller.pause().resume();
        idle();
        assertEquals(2, fragment.appAdapter.getItemCount());
        assertEquals("Beta", fragment.boostApps.get(0).name);
    }

    @Test
    public void editModeReordersByDragAndRemovesThroughTheDialog() throws Exception {
        show();
        add("Alpha", "Beta", "Gamma");
        fragment.editFab.performClick();
        // ItemTouchHelper keeps its callback in the private field mCallback. Reading it by
        // reflection lets the test call onMove directly instead of simulating a drag.
        Field callbackField = ItemTouchHelper.class.getDeclaredField("mCallback");
        callbackField.setAccessible(true);
        ItemTouchHelper.Callback callback = (ItemTouchHelper.Callback) callbackField.get(fragment.touchHelper);
        fragment.appList.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        fragment.appList.layout(0, 0, 480, 2000);
        RecyclerView list = fragment.appList;
        // Moving position 0 to 2 in Alpha, Beta, Gamma must give Beta, Gamma, Alpha. The item
        // shifts along the list rather than swapping places with the last one.
        callback.onMove(list, list.findViewHolderForAdapterPosition(0), list.findViewHolderForAdapterPosition(2));
        assertEquals("Beta", fragment.boostApps.get(0).name);
        assertEquals("Gamma", fragment.boostApps.get(1).name);
        assertEquals("Alpha", fragment.boostApps.get(2).name);

        // In edit mode, tapping a row opens a confirm dialog. The negative button keeps all three
        // apps; the positive button then removes the tapped Beta, leaving Gamma and Alpha.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(3, fragment.boostApps.size());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(2, fragment.boostApps.size());

        // Tapping the edit button again leaves edit mode, after which the new order must be in
        // preferences.
        fragment.editFab.performClick();
        assertEquals("[{\"packageName\":\"com.example.gamma\",\"name\":\"Gamma\"},{\"packageName\":\"com.example.alpha\",\"name\":\"Alpha\"}]", saved());

        list.layout(0, 0, 480, 2000);
        // A holder that is not attached to the list has no adapter position. The move must be
        // ignored: the list keeps two items and gains no null.
        callback.onMove(list, new RecyclerView.ViewHolder(new View(app)) {
        }, list.findViewHolderForAdapterPosition(1));
        assertEquals(2, fragment.boostApps.size());
        assertFalse(fragment.boostApps.contains(null));
    }

    @Test
    public void theTipClosesForGood() {
        show();
        // The tip shows on a fresh install. Closing it stores is_first_time as false in
        // "boostrec", so a fragment shown later keeps it hidden.
        assertEquals(View.VISIBLE, fragment.tipCard.getVisibility());
        fragment.closeTipButton.performClick();
        assertEquals(View.GONE, fragment.tipCard.getVisibility());
        assertFalse(app.getSharedPreferences("boostrec", Context.MODE_PRIVATE).getBoolean("is_first_time", true));
        show();
        assertEquals(View.GONE, fragment.tipCard.getVisibility());
    }

    @Test
    public void lastPlayedOpensTheGameOnlyWhileItIsInstalled() {
        // commit writes synchronously, so the package is stored before the fragment reads it. The
        // icon must start GameBoostActivity while beta is installed and start nothing once it is
        // removed.
        app.getSharedPreferences("last_played", 0).edit().putString("last_played_key", "com.example.beta").commit();
        show();
        fragment.appIcon.performClick();
        assertEquals(GameBoostActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        shadowOf(app.getPackageManager()).removePackage("com.example.beta");
        fragment.appIcon.performClick();
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void aBoostRecordsTheGameAndItsLaunchShowsTheToast() {
        ComponentName game = new ComponentName("com.example.gamma", "com.example.gamma.Main");
        // Registers a MAIN/LAUNCHER activity for gamma so a launch intent can be resolved for it;
        // alpha gets none.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(game);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(game, launcher);
        GameBoostActivity boost = Robolectric.buildActivity(GameBoostActivity.class,
                new Intent().putExtra("name", "com.example.gamma").putExtra("appName", "Gamma")).setup().get();
        // Setting up GameBoostActivity must record the package as last played and start
        // PostGameBoostingActivity. That started intent is reused below.
        assertEquals("com.example.gamma", app.getSharedPreferences("last_played", 0).getString("last_played_key", null));
        Intent post = shadowOf(boost).getNextStartedActivity();
        assertEquals(PostGameBoostingActivity.class.getName(), post.getComponent().getClassName());

        PostGameBoostingActivity screen = Robolectric.buildActivity(PostGameBoostingActivity.class, post).setup().get();
        idle();
        // The heading joins the appName extra with " Optimized!". Launch must show a custom toast
        // reading "Gamma boosted!" and start gamma's main activity.
        assertEquals("Gamma Optimized!", ((TextView) screen.findViewById(R.id.tv_task_success_heading)).getText().toString());
        screen.findViewById(R.id.launch_btn).performClick();
        assertEquals("Gamma boosted!", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.appName)).getText().toString());
        assertEquals(game, shadowOf(screen).getNextStartedActivity().getComponent());

        // Alpha has no launcher activity, so launch must start nothing and finish the screen
        // instead.
        screen = Robolectric.buildActivity(PostGameBoostingActivity.class, new Intent().putExtra("name", "com.example.alpha")).setup().get();
        screen.findViewById(R.id.launch_btn).performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertTrue(screen.isFinishing());
    }
}
