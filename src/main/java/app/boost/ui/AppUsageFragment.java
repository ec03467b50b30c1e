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

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import callbacks.UsageStatsMapper;

import com.airbnb.lottie.LottieAnimationView;
import com.elsano.one60.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

import models.AppUsageInfo;
import utils.AppUtils;

public class AppUsageFragment extends androidx.fragment.app.o_2 {

    public static final String TAG = AppUsageFragment.class.getSimpleName();
    public UsageStatsManager usageStatsManager;
    public RecyclerView recyclerView;
    public UsageAdapter adapter;
    public LottieAnimationView loadingAnimation;
    public TextView usedTimeText;
    public id.a_2 disposables = new id.a_2(0);
    public int usageInterval;

    public AppUsageFragment(int usageInterval) {

        this.usageInterval = usageInterval;
    }

    @Override
    public void Q(Bundle bundle) {
        super.Q(bundle);
        usageStatsManager = (UsageStatsManager) l0().getSystemService(Context.USAGE_STATS_SERVICE);

    }

    @Override
    public View R(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return B().inflate(R.layout.fragment_app_usage, viewGroup, false);
    }

    @Override
    public void f0(View view, Bundle savedInstanceState) {
        loadingAnimation = view.findViewById(R.id.pr_loading_bar);
        usedTimeText=view.findViewById(R.id.tv_used_time);
        boolean isAdFree = PreferenceManager.getDefaultSharedPreferences(l0()).getBoolean("adfree", false);
        adapter = new UsageAdapter(l0());
        recyclerView = view.findViewById(R.id.rv_most_used_apps);


        GridLayoutManager gridLayoutManager = new GridLayoutManager(l0(), 1);
        recyclerView.setAdapter(adapter);
        loadUsageStats(usageInterval);


    }

    @Override
    public void S() {
        super.S();
    }

    @Override
    public void Y() {
        super.Y();
    }

    @Override
    public void a0() {
        super.a0();
        // Reloads on every resume so the numbers stay current after leaving and returning.
        loadUsageStats(usageInterval);

    }

    /**
     * Runs the mapper over the day's stats on the io scheduler and delivers completion on the main
     * scheduler, where the views are updated.
     */
    public final void loadUsageStats(final int range) {
        // Filled by UsageStatsMapper off the main thread and read only in the completion callback,
        // so nothing else should touch it meanwhile.
        final List<AppUsageInfo> results = new ArrayList();
        List<UsageStats> usageStats = queryUsageStats(range);
        Objects.requireNonNull(usageStats, "source is null");
        od.c_2 source = new od.c_2<>(usageStats);
        // the mapper collects the usage info into results
        od.b_2 mapped = new od.b_2<>(source, new UsageStatsMapper(this, results));
        hd.e_2 ioScheduler = td.a_2.a;
        Objects.requireNonNull(ioScheduler, "scheduler is null");
        // The scheduler must be non-null before wrapping, otherwise the null check above would be
        // reached too late to name the cause.
        hd.b_2 subscribed = new od.e_2<>(mapped, ioScheduler);
        hd.e_2 mainScheduler = gd.b_2.a;
        Objects.requireNonNull(mainScheduler, "scheduler == null");
        subscribed.a(mainScheduler).b(new hd.d_2() {
                    @Override
                    public void a() {
                        Log.d(TAG, "onCompleteCalled");

                        loadingAnimation.setVisibility(View.GONE);
                        // Apps with zero foreground time are dropped so the list shows only apps
                        // actually used in the range.
                        ArrayList<AppUsageInfo> temp=new ArrayList<>();

                        for(AppUsageInfo mStats:results)// remove zero usage data
                        {
                            if(mStats.usageStats.getTotalTimeInForeground()!=0)
                            {
                                temp.add(mStats);
                            }
                        }
                        // This queries the stats a second time on the main thread for the total,
                        // so it can differ slightly from the mapped results.
                        usedTimeText.setText(AppUtils.formatUsageTime(queryUsageStats(range)));
                        // The list is replaced before notifying, so the adapter must read
                        // usageList on each bind.
                        adapter.usageList = temp;
                        adapter.r.b();

                    }

                    @Override
                    public void c(Throwable th) {

                    }

                    @Override
                    public void e(id.b_2 s) {
                        Log.d(TAG, "onSubscribeCalled");
                        // Kept so e0 can dispose the subscription and stop callbacks after the
                        // view is gone.
                        disposables.b(s);
                    }

                    @Override
                    public void f(Object item) {
                    }
                });
    }

    @Override
    public void e0() {
        super.e0();
        // Disposing here stops the completion callback from touching views that no longer exist.
        disposables.c();

    }

    public List<UsageStats> queryUsageStats(int interval) {

        // Only the hour is reset, so the start keeps the current minutes and seconds; at 14:35 the
        // window starts at 00:35.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);// set the hour to 0
        Log.e(TAG, String.valueOf(cal.getTimeInMillis() / (1000 * 60)));

        return usageStatsManager.queryUsageStats(interval,
                cal.getTimeInMillis(),
                System.currentTimeMillis());
    }


    /**
     * Sorts by foreground time descending, because the arguments are compared in reverse order.
     */
    public static class UsageTimeComparator implements Comparator<AppUsageInfo> {

        @Override
        public int compare(AppUsageInfo appUsageInfo, AppUsageInfo appUsageInfo1) {
            return Long.compare(appUsageInfo1.usageStats.getTotalTimeInForeground(), appUsageInfo.usageStats.getTotalTimeInForeground());
        }
    }
}
