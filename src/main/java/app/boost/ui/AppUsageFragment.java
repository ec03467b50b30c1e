/*
 * Shows apps ranked by foreground time since local midnight for one UsageStatsManager interval,
 * with the total used time above the list. The interval is kept in the arguments bundle, which
 * onCreate reads back. On view creation and on every resume, loadUsageStats queries the system,
 * maps entries into a fresh list off the main thread, then on completion drops zero-time entries,
 * sorts the rest longest first and hands them to the adapter. Subscriptions are collected in
 * disposables and cleared in onStop.
 */
package app.boost.ui;

import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import adapters.UsageAdapter;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import callbacks.UsageStatsMapper;

import com.airbnb.lottie.LottieAnimationView;
import com.elsano.one60.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import models.AppUsageInfo;
import utils.AppUtils;

public class AppUsageFragment extends Fragment {

    public static final String TAG = AppUsageFragment.class.getSimpleName();
    public UsageStatsManager usageStatsManager;
    public RecyclerView recyclerView;
    public UsageAdapter adapter;
    public LottieAnimationView loadingAnimation;
    public TextView usedTimeText;
    public CompositeDisposable disposables = new CompositeDisposable();
    public int usageInterval;
    private static final String USAGE_INTERVAL = "usage_interval";

    /** Used by the framework when it recreates the fragment; the interval comes back from the arguments. */
    public AppUsageFragment() {
    }

    public AppUsageFragment(int usageInterval) {

        this.usageInterval = usageInterval;
        Bundle arguments = new Bundle();
        arguments.putInt(USAGE_INTERVAL, usageInterval);
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // requireArguments throws IllegalStateException when no arguments bundle was set.
        usageInterval = requireArguments().getInt(USAGE_INTERVAL);
        usageStatsManager = (UsageStatsManager) requireActivity().getSystemService(Context.USAGE_STATS_SERVICE);

    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return getLayoutInflater().inflate(R.layout.fragment_app_usage, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        loadingAnimation = view.findViewById(R.id.pr_loading_bar);
        usedTimeText=view.findViewById(R.id.tv_used_time);
        adapter = new UsageAdapter(requireActivity());
        recyclerView = view.findViewById(R.id.rv_most_used_apps);


        GridLayoutManager gridLayoutManager = new GridLayoutManager(requireActivity(), 1);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        // onResume also loads, so a new view loads twice; each call uses its own result list, and
        // whichever completes last sets the adapter list.
        loadUsageStats(usageInterval);


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadUsageStats(usageInterval);

    }

    /**
     * Builds and starts one load for the given interval. The query handed to fromIterable runs on
     * the calling thread when the chain is built; subscribeOn moves only the iteration and mapping
     * to the io scheduler, and observeOn delivers the callbacks on the main thread.
     */
    public final void loadUsageStats(final int range) {
        // A new list per call keeps overlapping loads from mixing entries; it is filled during
        // mapping and read only in onComplete, after the stream ends.
        final List<AppUsageInfo> results = new ArrayList();
        // the mapper collects the usage info into results
        Observable.fromIterable(queryUsageStats(range))
                .map(new UsageStatsMapper(this, results))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UsageStats>() {
                    @Override
                    public void onComplete() {
                        Log.d(TAG, "onCompleteCalled");

                        loadingAnimation.setVisibility(View.GONE);
                        ArrayList<AppUsageInfo> temp=new ArrayList<>();

                        for(AppUsageInfo mStats:results)// remove zero usage data
                        {
                            if(mStats.usageStats.getTotalTimeInForeground()!=0)
                            {
                                temp.add(mStats);
                            }
                        }
                        // A second query over the same window feeds the total; its end time is the
                        // moment of this call, so it can cover slightly more than the list.
                        usedTimeText.setText(AppUtils.formatUsageTime(queryUsageStats(range)));
                        Collections.sort(temp, new UsageTimeComparator());
                        // The adapter's list is replaced by assignment, so notifyDataSetChanged is
                        // needed to redraw the rows.
                        adapter.usageList = temp;
                        adapter.notifyDataSetChanged();

                    }

                    @Override
                    public void onError(Throwable th) {

                        // The spinner stops so the screen does not look busy forever.
                        Log.e(TAG, "Usage stats could not be read", th);
                        loadingAnimation.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSubscribe(Disposable s) {
                        Log.d(TAG, "onSubscribeCalled");
                        // Kept so onStop can dispose the subscription and stop callbacks after the
                        // view is gone.
                        disposables.add(s);
                    }

                    @Override
                    public void onNext(UsageStats item) {
                    }
                });
    }

    @Override
    public void onStop() {
        super.onStop();
        // clear disposes the running load but leaves the container usable, so the load started by
        // the next onResume can be added to it.
        disposables.clear();

    }

    /**
     * Returns the system's UsageStats entries for the interval constant over a window ending at
     * the current time. Example: called at 14:30, the window covers the last 14.5 hours.
     */
    public List<UsageStats> queryUsageStats(int interval) {

        // The window starts at midnight today.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);// set the hour to 0
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        // Logs the window start in minutes since the epoch, dividing milliseconds by 60000.
        Log.e(TAG, String.valueOf(cal.getTimeInMillis() / (1000 * 60)));

        return usageStatsManager.queryUsageStats(interval,
                cal.getTimeInMillis(),
                System.currentTimeMillis());
    }


    /**
     * Orders entries by descending foreground time by comparing the second argument against the
     * first. Example: 5000 ms and 9000 ms give Long.compare(9000, 5000) = 1, so the 9000 ms entry
     * sorts first; equal times give 0 and Collections.sort keeps their order.
     */
    public static class UsageTimeComparator implements Comparator<AppUsageInfo> {

        @Override
        public int compare(AppUsageInfo appUsageInfo, AppUsageInfo appUsageInfo1) {
            return Long.compare(appUsageInfo1.usageStats.getTotalTimeInForeground(), appUsageInfo.usageStats.getTotalTimeInForeground());
        }
    }
}
