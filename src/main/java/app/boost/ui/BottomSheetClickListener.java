package app.boost.ui;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import androidx.core.content.FileProvider;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.elsano.one60.activities.HomeActivity;

import java.io.File;
import java.util.Objects;

import models.VideoItem;

public final class BottomSheetClickListener implements View.OnClickListener {
    public final int position;
    public final BottomSheetDialog sheet;
    public final RecordedVideosFragment fragment;
    public final int actionType;

    public BottomSheetClickListener(final RecordedVideosFragment fragment, final int position, final BottomSheetDialog sheet, final int actionType) {
        this.actionType = actionType;
        this.fragment = fragment;
        this.position = position;
        this.sheet = sheet;
    }

    // actionType 0 shares the selected video, any other value deletes it
    @Override
    public final void onClick(final View view) {
        switch (actionType) {
            case 0: {
                // case 0 requests to share video with user
                // We rebuild the URI of the current clicked video
                Objects.requireNonNull(fragment);
                final VideoItem currentItem = (VideoItem) fragment.items.get(position);
                final File file = new File(currentItem.path);
                // The authority must match the FileProvider declared in the manifest or
                // getUriForFile throws IllegalArgumentException.
                final Uri uri = FileProvider.getUriForFile(fragment.requireActivity(), "com.example.recorder.provider", file);
                final Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                intent.putExtra("android.intent.extra.STREAM", uri);
                // Every recording in the list is an .mp4 file.
                intent.setType("video/mp4");
                fragment.requireActivity().startActivity(Intent.createChooser(intent, "Share Using"));
                // call bottom sheet to dismiss
                sheet.dismiss();
                return;
            }
            default: {
                // Execute this instead if delete video case is requested
                Objects.requireNonNull(fragment);
                try {
                    final VideoItem currentItem = (VideoItem) fragment.items.get(position);
                    final File file = new File(currentItem.path);
                    // The file is deleted first, then LoadFilesTask runs on the fragment's activity
                    // to refresh the list.
                    HomeActivity.deleteRecording(file);
                    fragment.new LoadFilesTask(fragment.activity).execute(new Void[0]);
                } catch (NullPointerException e) {
                    Log.d("ExposedUri", "Exposed Uri");
                }
                // call bottom sheet to dismiss
                sheet.dismiss();
                return;
            }
        }
    }
}
