/*
 * Robolectric tests of the home screen. They cover the RAM counter, where each of the four cards
 * leads, and the ad container with and without fill. They also cover AnimationHolder's pulse, both
 * on a standalone view and on the home fragment's own pulse. AdNetwork.fill is a static switch
 * that decides whether a requested ad is delivered.
 */
package app.boost.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.ActivityManager;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.elsano.one60.R;
import com.elsano.one60.activities.AppUsageActivity;
import com.elsano.one60.activities.BatteryActivity;
import com.elsano.one60.activities.BoosterOptimizeActivity;
import com.elsano.one60.activities.HomeActivity;
import com.google.android.gms.ads.AdNetwork;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ui.animation.AnimationHolder;

@RunWith(RobolectricTestRunner.class)
public class HomePageTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The static fill flag outlives a test, so it is reset to false after every test to keep a
     * delivered ad from leaking into others.
     */
    @After
    public void noFill() {
        AdNetwork.fill = false;
    }

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Sends a real down and up pair at (5, 5) through dispatchTouchEvent, which reaches touch
     * listeners that performClick would skip. idle then runs whatever the touch posted.
     */
    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private HomeActivity home() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    @Test
    public void counterEndsAtTheShareOfRamInUse() {
        // With 4000 total and 1000 available, 3000 is in use, and 3000 / 4000 gives 75 percent.
        // Two seconds of looper time let the counter reach that value.
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 4000;
        memory.availMem = 1000;
        shadowOf(app.getSystemService(ActivityManager.class)).setMemoryInfo(memory);
        HomeActivity home = home();
        idleFor(2000);
        assertEquals("75", ((TextView) home.findViewById(R.id.counterText)).getText().toString());
    }

    @Test
    public void eachCardOpensItsTarget() {
        HomeActivity home = home();
        tap(home.findViewById(R.id.card_battery));
        assertEquals(BatteryActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        tap(home.findViewById(R.id.card_boost));
        assertEquals(BoosterOptimizeActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        tap(home.findViewById(R.id.card_usage));
        assertEquals(AppUsageActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // This card is checked by its intent action rather than by a component class.
        tap(home.findViewById(R.id.card_quick_action));
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(home).getNextStartedActivity().getAction());
    }

    @Test
    public void noFillHidesTheAdContainerAndADeliveredAdIsShownThenHidden() {
        HomeActivity home = home();
        shadowOf(Looper.getMainLooper()).idle();
        // With fill off, no ad arrives and the container stays hidden. With fill on, the fragment
        // holds an interstitial, and the container still ends up hidden.
        assertEquals(View.GONE, home.findViewById(R.id.ad_container).getVisibility());

        AdNetwork.fill = true;
        home = home();
        shadowOf(Looper.getMainLooper()).idle();
        HomeFragment fragment = (HomeFragment) home.getSupportFragmentManager().getFragments().get(0);
        assertTrue(fragment.interstitialAd != null);
        assertEquals(View.GONE, home.findViewById(R.id.ad_container).getVisibility());
    }

    @Test
    public void boostCardPulsesForwardThenReversesAndRestarts() {
        View boost = new View(app);
        // One step of scale 1.08. The start listener, expected to fire as each pass starts,
        // records the view's scale and adds an update listener on the current animator to track
        // the peak scale.
        AnimationHolder pulse = new AnimationHolder(boost, Collections.singletonList(1.08f));
        List<Float> scaleAtStart = new ArrayList<>();
        float[] peak = {0};
        pulse.setStartListener(() -> {
            scaleAtStart.add(boost.getScaleX());
            ((ValueAnimator) pulse.getController().getCurrent()).addUpdateListener(a -> peak[0] = Math.max(peak[0], boost.getScaleX()));
        });
        // start sets state to -1 and plays a reverse pass to scale 1. Each later forward pass goes
        // through animateStep, which counts remaining down 3, 2, 1, 0, after which RestartListener
        // starts no more.
        pulse.start();
        shadowOf(Looper.getMainLooper()).idle();
        // The settling reverse pass, then one forward pass per pulse, each started back at rest.
        assertEquals(1 + AnimationHolder.PULSES, scaleAtStart.size());
        // Every pass must begin at rest, scale 1, and the peak must reach the step value 1.08.
        for (float scale : scaleAtStart) assertEquals(1f, scale, 0.001f);
        assertEquals(1.08f, peak[0], 0.001f);
        // The view ends at scale 1 because every forward pass is followed by a reverse pass back
        // to 1.
        assertEquals(1f, boost.getScaleX(), 0.001f);
        // state holds the index of the last step played, 0 for the only step, and remaining has
        // been used up.
        assertEquals(0, pulse.getState());
        assertEquals(0, pulse.getRemaining());

        // The home fragment's own pulse, run by the looper, must also end with no pulses left.
        HomeFragment fragment = (HomeFragment) home().getSupportFragmentManager().getFragments().get(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, fragment.pulse.getRemaining());
    }
}
