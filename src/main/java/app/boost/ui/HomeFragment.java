/*
 * Builds the home screen. Each of the four cards gets an ActionClickListener that carries its
 * index. A ValueAnimator counts the RAM percentage up from 0 over 1.5 seconds through
 * CounterAnimationListener, the boost card pulses through AnimationHolder, and an interstitial is
 * requested with an AdLoadCallback that is given the ad container. The pulse started in
 * onViewCreated is stopped in onDestroyView.
 */
package app.boost.ui;

import android.animation.ValueAnimator;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.elsano.one60.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.Collections;

import ui.animation.AnimationHolder;

/**
 * The home page: the share of RAM in use, and cards for battery, boost, app usage and the quick
 * action; the boost card pulses.
 */
public class HomeFragment extends Fragment {
    public TextView counterText;
    public InterstitialAd interstitialAd;
    public AnimationHolder pulse;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        counterText = view.findViewById(R.id.counterText);
        // The array order sets the index each listener receives: 0 battery, 1 boost, 2 usage, 3
        // quick action.
        int[] cards = {R.id.card_battery, R.id.card_boost, R.id.card_usage, R.id.card_quick_action};
        for (int action = 0; action < cards.length; action++) {
            view.findViewById(cards[action]).setOnClickListener(new ActionClickListener(this, action));
        }

        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        ((ActivityManager) requireContext().getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memoryInfo);
        // The used share is computed in long arithmetic and truncated to a whole percent. For
        // example, 8,000,000,000 total and 2,000,000,000 available give 6,000,000,000 × 100 /
        // 8,000,000,000 = 75. A zero total gives 0 instead of dividing by zero.
        int usedPercent = memoryInfo.totalMem == 0 ? 0 : (int) ((memoryInfo.totalMem - memoryInfo.availMem) * 100 / memoryInfo.totalMem);
        ValueAnimator counter = ValueAnimator.ofInt(0, usedPercent);
        counter.setDuration(1500);
        counter.addUpdateListener(new CounterAnimationListener(this));
        counter.start();

        // The holder is kept in a field so that onDestroyView can reach its controller.
        pulse = new AnimationHolder(view.findViewById(R.id.card_boost), Collections.singletonList(1.08f));
        pulse.start();

        FrameLayout adContainer = view.findViewById(R.id.ad_container);
        InterstitialAd.load(requireContext(), "ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build(), new AdLoadCallback(this, adContainer));
    }

    @Override
    public void onDestroyView() {
        // The pulse is stopped before the view goes, since the card it animates belongs to the
        // view being destroyed.
        pulse.getController().stop();
        super.onDestroyView();
    }
}
