/*
 * Opens a bottom sheet for a tapped recording, showing its title, thumbnail and length, with share
 * and delete buttons. The duration is read from the file's metadata and stored in the fragment's
 * durationSeconds before it is formatted. The two buttons get BottomSheetClickListener instances
 * for the same position and sheet, with action 0 for share and 1 for delete.
 */
package app.boost.ui;

import android.media.MediaMetadataRetriever;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.elsano.one60.R;

import adapters.OptimizeMenuAdapter;
import com.bumptech.glide.Glide;

import models.VideoItem;

import java.util.Objects;

public final class VideoItemClickListener implements OptimizeMenuAdapter.OnMenuItemClickListener {
    public final RecordedVideosFragment fragment;

    public VideoItemClickListener(final RecordedVideosFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onMenuItemClick(final int position) {
        Objects.requireNonNull(fragment);
        final BottomSheetDialog sheet = new BottomSheetDialog(fragment.requireActivity(), R.style.BottomSheetTheme);
        sheet.setContentView(R.layout.bottom_sheet_menu);
        final VideoItem currentVideo = (VideoItem) fragment.items.get(position);
        final Button shareButton = sheet.findViewById(R.id.share_button);
        final Button deleteButton = sheet.findViewById(R.id.delete_button);
        final TextView title = sheet.findViewById(R.id.filename);
        final MediaMetadataRetriever mRetriever = new MediaMetadataRetriever();
        try {
            mRetriever.setDataSource(currentVideo.path);
            // Metadata duration is in milliseconds and integer division drops the remainder, so
            // "65432" gives 65 seconds; a missing value makes parseLong throw, which the catch
            // below handles.
            fragment.durationSeconds = Long.parseLong(mRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) / 1000L;
        } catch (RuntimeException e) {
            // On a failure the duration reads 0, not the previous video's value, so no stale
            // duration is shown.
            fragment.durationSeconds = 0;
            Log.e("Corrupted File", "" + e);
        } finally {
            // Runs on both success and failure, so the retriever is always released.
            RecordedVideosFragment.release(mRetriever);
        }
        final TextView duration = sheet.findViewById(R.id.vid_duration);
        duration.setText(RecordedVideosFragment.formatDuration(fragment.durationSeconds, "semicolon", "%02d"));
        title.setText(currentVideo.title);
        final ImageView thumb = sheet.findViewById(R.id.thumbnail);
        // Glide.with the activity ties this load to that activity's lifecycle.
        Glide.with(fragment.requireActivity()).load(currentVideo.uri).centerCrop().into(thumb);
        // the last argument tells the listener which action the button performs
        shareButton.setOnClickListener(new BottomSheetClickListener(fragment, position, sheet, 0));
        deleteButton.setOnClickListener(new BottomSheetClickListener(fragment, position, sheet, 1));
        sheet.create();
        sheet.show();
    }
}
