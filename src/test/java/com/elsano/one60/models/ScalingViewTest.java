/*
 * Sends one tap to a ScalingView, made of a down and an up at the same point 20 ms apart. The test
 * expects the click listener to fire exactly once and the view to be left scaled to 0.9 on both
 * axes.
 */
package com.elsano.one60.models;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class ScalingViewTest {
    @Test
    public void tapCallsTheClickListenerAndShrinksTheView() {
        ScalingView view = new ScalingView(RuntimeEnvironment.getApplication(), null);
        AtomicInteger clicks = new AtomicInteger();
        view.setOnClickListener(v -> clicks.incrementAndGet());

        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 10, 10, 0));
        // Moves the paused main looper forward 200 ms so that posted work, such as the click and
        // the scale change, has run before the asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        assertEquals(1, clicks.get());
        assertEquals(0.9f, view.getScaleX(), 0.001f);
        assertEquals(0.9f, view.getScaleY(), 0.001f);
    }
}
