/*
 * Drives OverScrollBounceBehavior by calling its nested-scroll methods directly, with a
 * FrameLayout target that holds two children. Vertical overscroll moves every child down by a
 * fifth of the unconsumed distance, and the shifts add up across calls. Consumed scrolling moves
 * nothing, and stopping the scroll animates the children back to zero.
 */
package com.elsano.one60.services;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class OverScrollBounceBehaviorTest {
    @Test
    public void overscrollStretchesTheChildrenAndStopSpringsThemBack() {
        Context context = RuntimeEnvironment.getApplication();
        CoordinatorLayout parent = new CoordinatorLayout(context);
        FrameLayout target = new FrameLayout(context);
        View first = new View(context);
        View second = new View(context);
        target.addView(first);
        target.addView(second);
        OverScrollBounceBehavior behavior = new OverScrollBounceBehavior(context, null);

        behavior.onStartNestedScroll(parent, target, target, target, View.SCROLL_AXIS_VERTICAL);
        // dyUnconsumed of -100 gives a translation of 20 on both children, that is 100 × 0.2.
        behavior.onNestedScroll(parent, target, target, 0, 0, 0, -100);
        assertEquals(20f, first.getTranslationY(), 0f);
        assertEquals(20f, second.getTranslationY(), 0f);

        // Only dyConsumed is set here, so the children stay at 20. The next -100 of unconsumed
        // scroll adds another 20, giving 40.
        behavior.onNestedScroll(parent, target, target, 0, -100, 0, 0);
        assertEquals(20f, first.getTranslationY(), 0f);
        behavior.onNestedScroll(parent, target, target, 0, 0, 0, -100);
        assertEquals(40f, second.getTranslationY(), 0f);

        behavior.onStopNestedScroll(parent, target, target);
        // Five seconds of looper time lets the return animation finish. The 0.5 tolerance accepts
        // a spring that settles near zero rather than exactly on it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(0f, first.getTranslationY(), 0.5f);
        assertEquals(0f, second.getTranslationY(), 0.5f);
    }
}
