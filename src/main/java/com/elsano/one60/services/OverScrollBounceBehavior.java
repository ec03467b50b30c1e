package com.elsano.one60.services;

import android.content.Context;
import android.os.Looper;
import android.util.AndroidRuntimeException;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.util.Objects;

import u0.a_2;
import u0.b_2;
import u0.e_2;
import u0.f_2;

/**
 * Makes a nested-scrolling list stretch at its ends and spring back when the finger lifts.
 */
public class OverScrollBounceBehavior extends CoordinatorLayout.Behavior<View> {

    public int mScrollOffset;

    public OverScrollBounceBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int nestedScrollAxes) {
        // Each gesture starts from zero offset so stretch does not carry over between drags.
        mScrollOffset = 0;
        // Accepting every axis means horizontal scrolls reach here too, though only vertical
        // leftovers are used.
        return true;
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        // Only scroll the list could not consume, which happens at its ends, produces the stretch.
        if (dyUnconsumed == 0) {
            return;
        }

        mScrollOffset -= dyUnconsumed;

        // Children move one fifth of the overscroll: 100 px of pull gives 20 px of shift.
        int budge = mScrollOffset /5;
        // The target must be a ViewGroup; any other view type throws ClassCastException.
        ViewGroup viewGroup = (ViewGroup) target;
        int count = viewGroup.getChildCount();
        for (int i = 0; i < count; i++) {
            viewGroup.getChildAt(i).setTranslationY(budge);
        }
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target) {
        ViewGroup viewGroup = (ViewGroup) target;
        int count = viewGroup.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = viewGroup.getChildAt(i);
            // Spring each child back to its resting position
            final e_2 animation = new e_2(view, b_2.k, 0f);
            float finalPosition = 0f;
            f_2 sp = animation.r;
            Objects.requireNonNull(sp);
            // Damping 0.5 makes a bouncy spring that overshoots a little before settling.
            sp.b = 0.5f;
            sp.c = false;
            // Stiffness is stored as its square root, the natural frequency: sqrt(200) ≈ 14.1.
            sp.a = Math.sqrt(200f);
            sp.c = false;
            if (!animation.e) {
                if (animation.r == null) {
                    animation.r = new f_2(finalPosition);
                }
                f_2 sp2 = animation.r;
                // The target is 0 so every child returns to zero translation.
                double finalPos = (float) finalPosition;
                sp2.i = finalPos;
                if (finalPos > Float.MAX_VALUE) {
                    throw new UnsupportedOperationException("Final position of the spring cannot be greater than the max value.");
                } else if (finalPos >= animation.f) {
                    // The settle threshold is three quarters of animation.h; the speed threshold
                    // is 62.5 times that.
                    double threshold = (0.75f * animation.h);
                    sp2.d = Math.abs(threshold);
                    sp2.e = 62.5 * sp2.d;
                    // Spring animations must start on the main thread, which drives them with
                    // frame callbacks.
                    if (Looper.myLooper() != Looper.getMainLooper()) {
                        throw new AndroidRuntimeException("Animations may only be started on the main thread");
                    } else {
                        if (!animation.e) {
                            animation.e = true;
                            // The start value is read from the view's current translation.
                            animation.b = animation.d.f(animation.c);

                            final float startValue = animation.b;
                            if (startValue > Float.MAX_VALUE || startValue < animation.f) {
                                throw new IllegalArgumentException("Starting value need to be in between min value and max value");
                            } else {
                                a_2 handler = a_2.a();
                                // The frame callback is posted only when this handler has no
                                // animations, so one callback serves all springs.
                                if (handler.b.size() == 0) {
                                    if (handler.d == null) {
                                        handler.d = new a_2.d_2(handler.c);
                                    }
                                    a_2.d_2 provider = (a_2.d_2) handler.d;
                                    provider.b.postFrameCallback(provider.c);
                                }

                                // The contains check stops an animation being added and stepped
                                // twice per frame.
                                if (!handler.b.contains(animation)) {
                                    handler.b.add(animation);
                                }
                            }
                        }
                    }
                } else {
                    throw new UnsupportedOperationException("Final position of the spring cannot be less than the min value.");
                }
            } else {
                // A spring already running is only given the new end position instead of being
                // restarted.
                animation.s = finalPosition;
            }
        }
    }
}
