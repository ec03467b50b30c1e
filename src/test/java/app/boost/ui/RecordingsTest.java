/*
 * Robolectric tests for the recorded-videos fragment. setUp makes paused AsyncTask work run inline
 * and creates the folder under the app's external files dir. record writes zero-filled files with
 * a chosen modified time. show attaches a new fragment to a fresh activity, drains the main looper
 * and lays the list out so rows exist as child views. The tests then read fragment.items, where
 * slot 0 is an ad view and later slots are VideoItems, and drive clicks, the bottom sheet and
 * pull-to-refresh through the views.
 */
package app.boost.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.elsano.one60.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import models.VideoItem;

@RunWith(RobolectricTestRunner.class)
public class RecordingsTest {
    private File folder;
    private FragmentActivity activity;
    private RecordedVideosFragment fragment;

    @Before
    public void setUp() {
        // With Runnable::run, each AsyncTask's background step runs on the calling thread as soon
        // as it is executed, so only the posted result is left for the looper; the locale test
        // swaps in a queue instead.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        folder = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(""), "OneMaster");
        // mkdirs returns false when the folder already exists; the result is ignored because only
        // the folder's existence matters.
        folder.mkdirs();
    }

    /**
     * Size is kilobytes times 1024 bytes, so 1536 gives 1,572,864 bytes, which the list is
     * expected to show as 1.5 MB. modified is epoch milliseconds and sets the newest-first order.
     */
    private File record(String name, int kilobytes, long modified) throws Exception {
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[kilobytes * 1024]);
        }
        // The time is set after the stream is closed, because writing would otherwise leave the
        // file with the current time.
        file.setLastModified(modified);
        return file;
    }

    private RecyclerView show() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = new RecordedVideosFragment();
        // commitNow attaches the fragment synchronously, so its view and list exist before the
        // looper is idled.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Runs posted main-thread work, including AsyncTask results that fill the list.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = fragment.recyclerView;
        // Robolectric runs no layout pass on its own, and without measure and layout the
        // RecyclerView has no child rows for getChildAt to return; 2000 px is tall enough for a
        // handful of rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list;
    }

    private String title(int position) {
        // The cast is needed because items holds mixed types; position 0 is the banner, so
        // recordings start at 1.
        return ((VideoItem) fragment.items.get(position)).title;
    }

    @Test
    public void listsTheRecordingsNewestFirstAfterABanner() throws Exception {
        // Times run new (3,000,000), mid (2,000,000), old (1,000,000); notes.txt is newest but is
        // not an mp4, so the expected four items are the banner plus three videos.
        record("old.mp4", 512, 1_000_000L);
        record("new.mp4", 1536, 3_000_000L);
        record("mid.mp4", 1024, 2_000_000L);
        record("notes.txt", 1, 4_000_000L);
        RecyclerView list = show();
        assertEquals(4, fragment.items.size());
        assertTrue(fragment.items.get(0) instanceof com.google.android.gms.ads.AdView);
        assertEquals("new.mp4", title(1));
        assertEquals("mid.mp4", title(2));
        assertEquals("old.mp4", title(3));
        // Child 1 is the new.mp4 row: 1536 KB / 1024 = 1.5 MB.
        assertEquals("1.5 MB", ((TextView) list.getChildAt(1).findViewById(R.id.tv_app_size)).getText().toString());
        // Only the shape is checked, two decimals and GB, since free space depends on the host.
        assertTrue(((TextView) fragment.getView().findViewById(R.id.available_storage)).getText().toString().matches("\\d+\\.\\d\\d GB"));
        assertEquals(View.GONE, fragment.emptyCard.getVisibility());
    }

    @Test
    public void theShownListIsFilledOnTheMainThreadWithSizesThatReadTheSameInACommaLocale() throws Exception {
        List<Runnable> background = new ArrayList<>();
        // Background steps are queued here rather than run, so the test decides when each one
        // runs.
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        Locale before = Locale.getDefault();
        // The German locale uses a comma as decimal separator; the test checks that lenMb still
        // comes out as exactly 1.5.
        Locale.setDefault(Locale.GERMANY);
        try {
            record("clip.mp4", 1536, 1_000_000L);
            show();
            // Runs the queued background step on the test thread; the list must stay empty until
            // its result is delivered by the main looper below.
            background.remove(0).run();
            assertTrue(fragment.items.isEmpty());
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(2, fragment.items.size());
            assertEquals(1.5f, ((VideoItem) fragment.items.get(1)).lenMb, 0f);
        } finally {
            // Locale.getDefault is JVM-wide, so it is restored even when an assertion fails.
            Locale.setDefault(before);
        }
    }

    @Test
    public void anEmptyFolderShowsTheNoFilesCard() {
        // No files are recorded, so the folder is empty.
        show();
        assertEquals(View.VISIBLE, fragment.emptyCard.getVisibility());
        assertTrue(fragment.emptyText.getText().toString().startsWith("No Files found"));
    }

    @Test
    public void theSheetSharesAndDeletesARecordingAndSwipeReloads() throws Exception {
        File clip = record("clip.mp4", 64, 1_000_000L);
        // The shadow returns 65000 ms as this path's duration: 65 s, shown as 01:05.
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "65000");
        RecyclerView list = show();
        // Child 1 is the clip row; child 0 is the banner.
        list.getChildAt(1).performClick();
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        assertEquals("clip.mp4", ((TextView) sheet.findViewById(R.id.filename)).getText().toString());
        assertEquals("01:05", ((TextView) sheet.findViewById(R.id.vid_duration)).getText().toString());

        sheet.findViewById(R.id.share_button).performClick();
        // Share is expected to start a chooser whose EXTRA_INTENT carries the video type and a
        // content URI for the file, not a file path.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/mp4", send.getType());
        Uri shared = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://com.example.recorder.provider/recordings/clip.mp4", shared.toString());

        // Opens the sheet for the same row again and presses delete on the newest dialog.
        list.getChildAt(1).performClick();
        ((BottomSheetDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.delete_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(clip.exists());
        // Only the banner is left.
        assertEquals(1, fragment.items.size());

        record("later.mp4", 64, 2_000_000L);
        // Calls the refresh listener directly rather than through a swipe gesture.
        new listeners.RefreshListener(fragment).onRefresh();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("later.mp4", title(1));
    }

    /** Drags a finger down the page from y to y + distance (upwards for a negative distance), then lifts it. */
    private void drag(View page, int y, int distance) {
        // All events share one down time; moves follow at 50 ms steps and the lift at 600 ms.
        long down = SystemClock.uptimeMillis();
        page.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100, y, 0));
        for (int step = 1; step <= 10; step++) {
            // Ten evenly spaced moves, e.g. y = 50 and distance 300 give 80, 110, … 350.
            page.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 50, MotionEvent.ACTION_MOVE, 100, y + distance * step / 10f, 0));
        }
        page.dispatchTouchEvent(MotionEvent.obtain(down, down + 600, MotionEvent.ACTION_UP, 100, y + distance, 0));
        // Robolectric's window draws no frames and its own animation runner never calls View.onAnimationEnd, which the
        // refresh spinner waits for: frames 300 ms apart are drawn here (an ended animation asks for one more) before the
        // looper runs.
        Canvas screen = new Canvas(Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 3; frame++) {
            // View.draw takes its frame time from mAttachInfo.mDrawingTime, which is set to the
            // current clock before each frame so animations advance.
            ReflectionHelpers.setField(ReflectionHelpers.getField(page, "mAttachInfo"), "mDrawingTime", SystemClock.uptimeMillis());
            page.draw(screen);
            SystemClock.sleep(300);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void thePageScrollsToTheFifteenthRecordingAndAPullAtTheTopReloads() throws Exception {
        // clip1 to clip14 get times 1,000,000 to 14,000,000, so clip14 is the first row and clip1
        // the oldest.
        for (int i = 1; i <= 14; i++) record("clip" + i + ".mp4", 1, i * 1_000_000L);
        show();
        View page = fragment.getView().findViewById(R.id.swipe);
        // Added after the first load with the oldest time, so it only appears after a reload, and
        // then at the last position.
        record("clip0.mp4", 1, 500_000L);
        // A 300 px downward drag starting near the top is the pull that triggers the reload.
        drag(page, 50, 300);
        assertEquals(17, fragment.items.size());

        View last = fragment.recyclerView.getLayoutManager().findViewByPosition(16);
        assertEquals("clip0.mp4", ((TextView) last.findViewById(R.id.filename)).getText().toString());
        Rect shown = new Rect();
        // getGlobalVisibleRect returns false while the row lies outside the visible area.
        assertFalse(last.getGlobalVisibleRect(shown));
        // Four upward drags of 300 px, each from y = 400 to 100, scroll the page toward the end.
        for (int i = 0; i < 4; i++) drag(page, 400, -300);
        assertTrue(last.getGlobalVisibleRect(shown));
    }
}
