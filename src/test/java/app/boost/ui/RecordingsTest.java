package app.boost.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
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

import java.io.File;
import java.io.FileOutputStream;

import models.VideoItem;

@RunWith(RobolectricTestRunner.class)
public class RecordingsTest {
    private File folder;
    private FragmentActivity activity;
    private RecordedVideosFragment fragment;

    @Before
    public void setUp() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        folder = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(""), "OneMaster");
        folder.mkdirs();
    }

    private File record(String name, int kilobytes, long modified) throws Exception {
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[kilobytes * 1024]);
        }
        file.setLastModified(modified);
        return file;
    }

    private RecyclerView show() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = new RecordedVideosFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = fragment.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list;
    }

    private String title(int position) {
        return ((VideoItem) fragment.items.get(position)).title;
    }

    @Test
    public void listsTheRecordingsNewestFirstAfterABanner() throws Exception {
        record("old.mp4", 512, 1_000_000L);
        record("new.mp4", 1536, 3_000_000L);
        record("mid.mp4", 1024, 2_000_000L);
        record("notes.txt", 1, 4_000_000L);
        RecyclerView list = show();
        assertEquals(4, fragment.items.size());
        assertTrue(fragment.items.get(0) instanceof p5.h_2);
        assertEquals("new.mp4", title(1));
        assertEquals("mid.mp4", title(2));
        assertEquals("old.mp4", title(3));
        assertEquals("1.5 MB", ((TextView) list.getChildAt(1).findViewById(R.id.tv_app_size)).getText().toString());
        assertTrue(((TextView) fragment.getView().findViewById(R.id.available_storage)).getText().toString().matches("\\d+\\.\\d\\d GB"));
        assertEquals(View.GONE, fragment.emptyCard.getVisibility());
    }

    @Test
    public void anEmptyFolderShowsTheNoFilesCard() {
        show();
        assertEquals(View.VISIBLE, fragment.emptyCard.getVisibility());
        assertTrue(fragment.emptyText.getText().toString().startsWith("No Files found"));
    }

    @Test
    public void theSheetSharesAndDeletesARecordingAndSwipeReloads() throws Exception {
        File clip = record("clip.mp4", 64, 1_000_000L);
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "65000");
        RecyclerView list = show();
        list.getChildAt(1).performClick();
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        assertEquals("clip.mp4", ((TextView) sheet.findViewById(R.id.filename)).getText().toString());
        assertEquals("01:05", ((TextView) sheet.findViewById(R.id.vid_duration)).getText().toString());

        sheet.findViewById(R.id.share_button).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://com.example.recorder.provider/recordings/clip.mp4", shared.toString());

        list.getChildAt(1).performClick();
        ((BottomSheetDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.delete_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(clip.exists());
        assertEquals(1, fragment.items.size());

        record("later.mp4", 64, 2_000_000L);
        new listeners.RefreshListener(fragment).onRefresh();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("later.mp4", title(1));
    }
}
