/*
 * Lists the .mp4 recordings in one folder and shows them newest first in a one-column
 * RecyclerView, with a banner AdView placed every ten positions, plus a label giving the free
 * storage in GB. onViewCreated binds the views, builds the adapter over the shared items list and
 * starts LoadFilesTask. The task empties that list on the main thread, builds a fresh list on a
 * background thread, and then hands the result back to the main thread for display. Unless the
 * "adfree" preference is set, onPostExecute starts loadBannerAd(0), which walks through the ad
 * slots one callback at a time. onPause and onResume walk the same list to pause or resume each
 * ad.
 */
package app.boost.ui;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.RemoteException;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elsano.one60.R;
import com.elsano.one60.activities.HomeActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.internal.ads.AdLogger;
import com.google.android.gms.internal.ads.AdViewDelegate;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import adapters.VideoListAdapter;


import listeners.RefreshListener;

import models.VideoItem;

import app.ads.BannerManager;

import utils.StorageInfo;

public class RecordedVideosFragment extends Fragment {
    public VideoListAdapter adapter;
    public HomeActivity activity;
    /**
     * Folder path under the storage root; set to "/OneMaster" in onViewCreated and also copied
     * into each item's description.
     */
    public String folderPath = "";
    // Duration in seconds of the file read last
    public long durationSeconds;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefresh;
    public CardView emptyCard;
    public TextView emptyText;

    // How often to include a banner ad in the items list
    private static final int ITEMS_PER_AD = 10;

    // List of items, possibly including banner ads
    public final List<Object> items = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // With a null parent, the inflated root view is not given layout params from the
        // container; the fragment attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_rec_videos, null);
    }



    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);



        // Each id must exist in fragment_rec_videos; otherwise findViewById returns null and the
        // later calls on that view throw.
        swipeRefresh = view.findViewById(R.id.swipe);
        recyclerView = view.findViewById(R.id.rv_status_saver_cat);
        emptyCard = view.findViewById(R.id.cv_noStatus);
        emptyText = view.findViewById(R.id.tv_nostatus);
        activity = new HomeActivity();
        folderPath = "/OneMaster";

        swipeRefresh.setOnRefreshListener(new RefreshListener(this));

        // The adapter shares the items field, so a reload refills this same list instead of
        // building a new adapter.
        adapter = new VideoListAdapter(getContext(), items);
        adapter.clickListener = new VideoItemClickListener(this);

        // The task's constructor calls requireContext, so the task has to start while the fragment
        // is attached.
        new RecordedVideosFragment.LoadFilesTask(activity).execute();

        TextView storageView = view.findViewById(R.id.available_storage);
        String storageLabel = StorageFormatter.formatGigabytes(StorageInfo.getAvailableStorage()) + " GB";
        // The span below covers the last two characters, the unit "GB". For example, "12.5 GB" has
        // 7 characters, so the span runs from index 5 to 7.
        int labelLength = storageLabel.length();
        SpannableString spannable = new SpannableString(storageLabel);
        // Show the "GB" unit at 16dp
        spannable.setSpan(new AbsoluteSizeSpan(16, true), labelLength - 2, labelLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        storageView.setText(spannable);
    }

    /**
     * Loads the ad at index. Both the load callback and the failure callback then move on to index
     * + ITEMS_PER_AD, so ads load one at a time in list order, and a failure does not stop the
     * chain. The cast check depends on doInBackground having placed ads at 0, 10, 20 and so on.
     */
    public void loadBannerAd(final int index) {
        // Once the index passes the end of the list, no further load is started, and the chain
        // ends.
        if (index >= items.size()) {
            return;
        }

        Object item = items.get(index);
        if (!(item instanceof AdView)) {
            throw new ClassCastException("Expected item at index " + index + " to be a banner ad ad.");
        }

        final AdView adView = (AdView) item;
        adView.setAdListener(new AdListener() {

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError error) {
                Log.e("MainActivity", "The previous banner ad failed to load. Attempting to"
                        + " load the next banner ad in the items list.");
                loadBannerAd(index + ITEMS_PER_AD); //Try next banner position if it fails
            }

            @Override
            public void onAdLoaded() {
                loadBannerAd(index + ITEMS_PER_AD); //Try next banner position if it loads
            }
        });

        // Load the banner ad.
        AdRequest.Builder builder = new AdRequest.Builder();
        adView.loadAd(builder.build());
    }

    /**
     * Follows the AsyncTask order: onPreExecute and onPostExecute run on the main thread and
     * doInBackground runs between them on a worker thread. As an inner class, it reads the
     * fragment's fields and requireContext directly.
     */
    public class LoadFilesTask extends AsyncTask<Void, Integer, List<Object>> {
        /**
         * Held weakly, so the running task does not keep the activity from being garbage
         * collected.
         */
        public final WeakReference<HomeActivity> activityRef;


        public LoadFilesTask(HomeActivity activity) {
            this.activityRef = new WeakReference<>(activity);
            // requireContext throws IllegalStateException when the fragment is detached, so
            // construction fails early in that case.
            requireContext().getApplicationContext().getContentResolver();

        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            // Clearing and notifying first keeps stale rows off the screen during the scan. It
            // also stops onPostExecute's addAll from adding the same entries twice on a refresh.
            items.clear();
            adapter.notifyDataSetChanged();

            // The spinner stays on until onPostExecute turns it off.
            swipeRefresh.setRefreshing(true);
        }

        @Override
        public List<Object> doInBackground(Void... voids) {
            // The shown list is read on the main thread, so this thread fills its own and
            // onPostExecute hands it over.
            final List<Object> items = new ArrayList<>();
            // From Android 10 (API 29) the scan reads the app's own external files directory; on
            // earlier versions it reads the shared external storage root. Apart from the root, the
            // two branches do the same steps.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                // File(File, String) joins the two parts, so the leading slash in folderPath still
                // gives a child of the root directory.
                File folder = new File(requireContext().getExternalFilesDir(""), folderPath);

                if (folder.exists()) {
                    File[] listFiles = folder.listFiles();
                    // listFiles returns null when the path is not a readable directory, and in
                    // that case the scan yields no videos.
                    if (listFiles!=null) {
                        for (File file : listFiles) {
                            VideoItem video = new VideoItem();
                            String path = file.getPath();
                            String name = file.getName();
                            // Converts bytes to mebibytes: 5,242,880 bytes gives 5.0.
                            float megabytes = file.length() / (1024f * 1024f);
                            // "#.##" keeps at most two decimals and rounds half-even: 3.14159
                            // becomes "3.14", and 2.0 becomes "2".
                            DecimalFormat df = new DecimalFormat("#.##");
                            df.setDecimalFormatSymbols(DecimalFormatSymbols.getInstance(Locale.US));
                            Float mb = 0.0f;
                            try {
                                // DecimalFormat writes a dot whatever the locale, as parseFloat
                                // reads it; should parsing still fail, the size stays
                                // 0.
                                mb = Float.parseFloat(df.format(megabytes));
                            } catch (NumberFormatException nfe) {
                                Log.e("Exception ", "cannot convert");
                            }
                            // This last-modified time is the key ByDateComparator sorts on.
                            video.date = new Date(file.lastModified());
                            // The duration is read for every file, before the .mp4 check, and the
                            // result goes into the shared durationSeconds field.
                            final MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                            try {
                                retriever.setDataSource(path);
                                // If the duration key is missing, extractMetadata returns null,
                                // parseLong throws NumberFormatException, and the catch below
                                // records 0 s. A bad file makes setDataSource throw
                                // IllegalArgumentException, which the same catch handles.
                                long millis = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                                // Integer division drops the fraction, so 65,900 ms gives 65 s.
                                durationSeconds = millis / 1000;
                            } catch (RuntimeException ex) {
                                durationSeconds = 0;
                                Log.e("still rec", "" + ex);
                            } finally {
                                // The finally block runs on success and on failure, so each
                                // retriever is released exactly once.
                                release(retriever);
                            }

                            // Only paths ending in ".mp4" become entries, and the match is
                            // case-sensitive, so a file named "clip.MP4" is left out.
                            if (path.endsWith(".mp4")) {
                                video.description = folderPath;
                                video.name = name;
                                video.title = name;
                                video.path = path;
                                video.lenMb = mb;
                                // The "semicolon" style gives mm:ss under an hour: 65 s becomes
                                // "01:05".
                                video.length = formatDuration(durationSeconds, "semicolon", "%02d");
                                video.uri = Uri.fromFile(file);
                                items.add(video);

                            }
                            // The sort runs again after every file, so the list is newest first
                            // when the loop ends.
                            Collections.sort(items, ByDateComparator.INSTANCE);

                        }
                    }
                }
            } else {
                // Before Android 10, the same steps run from the shared external storage root.
                File folder = new File(Environment.getExternalStorageDirectory(), folderPath);

                if (folder.exists()) {
                    File[] listFiles = folder.listFiles();
                    if (listFiles!=null) {
                        for (File file : listFiles) {
                            VideoItem video = new VideoItem();
                            String path = file.getPath();
                            String name = file.getName();
                            float megabytes = file.length() / (1024f * 1024f);
                            DecimalFormat df = new DecimalFormat("#.##");
                            df.setDecimalFormatSymbols(DecimalFormatSymbols.getInstance(Locale.US));
                            Float mb = 0.0f;
                            try {
                                mb = Float.parseFloat(df.format(megabytes));
                            } catch (NumberFormatException nfe) {
                                Log.e("Exception ", "cannot convert");
                            }
                            video.date = new Date(file.lastModified());
                            final MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                            try {
                                retriever.setDataSource(path);
                                long millis = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                                durationSeconds = millis / 1000;
                            } catch (RuntimeException ex) {
                                durationSeconds = 0;
                                Log.e("still rec", "" + ex);
                            } finally {
                                release(retriever);
                            }

                            if (path.endsWith(".mp4")) {
                                video.description = folderPath;
                                video.name = name;
                                video.title = name;
                                video.path = path;
                                video.lenMb = mb;
                                video.length = formatDuration(durationSeconds, "semicolon", "%02d");
                                video.uri = Uri.fromFile(file);
                                items.add(video);

                            }
                            Collections.sort(items, ByDateComparator.INSTANCE);

                        }
                    }
                }
            }

            // Loop through the items array and place a new banner ad in the items array.
            for (int i = 0; i <= items.size(); i += ITEMS_PER_AD) {
                final AdView adView = new AdView(requireContext());
                adView.setAdSize(AdSize.BANNER);
                adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

                items.add(i, adView);
            }

            return items;
        }

        @Override
        public void onProgressUpdate(Integer... progress) {
            Log.d("SCREENRECORDER_LOG", "Progress is :" + Arrays.toString(progress));
        }

        @Override
        public void onPostExecute(List<Object> results) {

            // onPreExecute emptied the list, so after addAll it holds just this scan's results.
            items.addAll(results);

            if (results.isEmpty()){
                recyclerView.setVisibility(View.GONE);
            } else {
                adapter.notifyDataSetChanged();
                // A size of 1 means only the leading ad slot was inserted and no video was found,
                // so the empty message is shown.
                if (items.size() == 1) {
                    emptyText.setText("No Files found. Tap recorder button to start screen recording.");
                    emptyCard.setVisibility(View.VISIBLE);
                } else {
                    emptyCard.setVisibility(View.GONE);
                }
                final LayoutAnimationController controller =
                        AnimationUtils.loadLayoutAnimation(getContext(), R.anim.fall_down);
                recyclerView.setLayoutAnimation(controller);
                recyclerView.animate();
                // A single column, using the layout manager below that reports it cannot scroll
                // vertically.
                recyclerView.setLayoutManager(new RecordedVideosFragment.NoScrollGridLayoutManager(getContext(),1));
                recyclerView.setAdapter(adapter);
            }

            // The preference defaults to false, so ads load unless "adfree" has been set to true.
            final boolean isAdFree = PreferenceManager.getDefaultSharedPreferences(requireContext()).getBoolean("adfree", false);

            if (!isAdFree){
                // Load the first banner ad in the items list (subsequent ads will be loaded automatically in sequence).
                loadBannerAd(0);
            }

            // Ends the refresh spinner started in onPreExecute, whichever branch ran above.
            swipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public void onPause() {

        // Pause all the banner ads in the items list.
        final boolean isAdFree = PreferenceManager.getDefaultSharedPreferences(requireContext()).getBoolean("adfree", false);

        if (!isAdFree){
            for (Object item : items) {
                if (item instanceof AdView) {
                    AdViewDelegate adDelegate = ((AdView) item).delegate;
                    try {
                        BannerManager adManager = adDelegate.adManager;
                        // A null manager is skipped, and a RemoteException is logged; in both
                        // cases the loop goes on to the next ad.
                        if (adManager != null) {
                            adManager.pause();
                        }
                    } catch (RemoteException e) {
                        AdLogger.warn("#007 Could not call remote method.", e);
                    }
                }
            }
        }
        super.onPause();
    }

    @Override
    public void onResume() {

        // Resume all the banner ads in the items list.
        final boolean isAdFree = PreferenceManager.getDefaultSharedPreferences(requireContext()).getBoolean("adfree", false);

        if (!isAdFree){
            for (Object item : items) {
                if (item instanceof AdView) {
                    AdViewDelegate adDelegate = ((AdView) item).delegate;
                    try {
                        BannerManager adManager = adDelegate.adManager;
                        if (adManager != null) {
                            adManager.resume();
                        }
                    } catch (RemoteException e) {
                        AdLogger.warn("#007 Could not call remote method.", e);
                    }
                }
            }
        }

        super.onResume();
    }

    /** Frees a metadata retriever's native resources once its file has been read. */
    public static void release(MediaMetadataRetriever retriever) {
        try {
            // Any IOException is only logged, so callers can call this from a finally block
            // without handling it themselves.
            retriever.release();
        } catch (IOException e) {
            Log.e("still rec", "" + e);
        }
    }

    /**
     * Splits a number of seconds into hours, minutes and seconds, each formatted with format. For
     * example, 3725 s with "%02d" gives 01, 02 and 05. The separator style is chosen by style: "hr",
     * "semicolon", or any other value for the long form.
     */
    public static String formatDuration(long seconds, String style, String format) {
        String removeLeadingZeroSeparated = "";

        long hours = TimeUnit.SECONDS.toHours(seconds);
        // Minutes are the total minutes minus the whole hours: 3725 s is 62 minutes, minus 60,
        // which gives 2.
        long minutes = TimeUnit.SECONDS.toMinutes(seconds) - (TimeUnit.SECONDS.toHours(seconds) * 60);
        // Seconds work the same way: 3725 minus 62 × 60 gives 5. toSeconds on SECONDS returns its
        // input unchanged.
        long secs = TimeUnit.SECONDS.toSeconds(seconds) - (TimeUnit.SECONDS.toMinutes(seconds) * 60);
        String strHours = String.format(format, hours);
        String strMinutes = String.format(format, minutes);
        String strSeconds = String.format(format, secs);

        // style must not be null; calling equals on a null style throws NullPointerException.
        if (style.equals("hr")) {
            if (hours == 0) {
                removeLeadingZeroSeparated = strMinutes + "m " + strSeconds + "s";
            } else {
                removeLeadingZeroSeparated = strHours + "h " + strMinutes + "m " + strSeconds + "s";
            }
        } else if (style.equals("semicolon")) {
            if (hours == 0) {
                // Under an hour the hours are dropped: 125 s gives "02:05".
                removeLeadingZeroSeparated = strMinutes + ":" + strSeconds;
            } else if (hours == 0 && minutes == 0) {
                removeLeadingZeroSeparated = strSeconds;
            } else
                removeLeadingZeroSeparated = strHours + ":" + strMinutes + ":" + strSeconds;

        } else {
            // Any other style always shows all three parts: 65 s gives "00hr 01min 05secs".
            removeLeadingZeroSeparated = strHours + "hr " + strMinutes + "min " + strSeconds + "secs";
        }
        return removeLeadingZeroSeparated;
    }

    /**
     * A grid whose canScrollVertically returns false, so the RecyclerView using it does not scroll
     * its items vertically.
     */
    public static class NoScrollGridLayoutManager extends GridLayoutManager{

        public NoScrollGridLayoutManager(Context context, int spanCount) {
            super(context, spanCount);
        }
        @Override
        public boolean canScrollVertically() {
            return false;
        }

    }

}
