package com.elsano.one60.services;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.util.Objects;

import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;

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
            final SpringAnimation animation = new SpringAnimation(view, DynamicAnimation.TRANSLATION_Y, 0f);
            float finalPosition = 0f;
            SpringForce spring = animation.getSpring();
            Objects.requireNonNull(spring);
            // Damping 0.5 makes a bouncy spring that overshoots a little before settling.
            spring.setDampingRatio(SpringForce.DAMPING_RATIO_MEDIUM_BOUNCY);
            // Stiffness is stored as its square root, the natural frequency: sqrt(200) ≈ 14.1.
            spring.setStiffness(SpringForce.STIFFNESS_LOW);
            // The target is 0 so every child returns to zero translation.
            // Spring animations must start on the main thread, which drives them with
            // frame callbacks.
            // The start value is read from the view's current translation.
            // A spring already running is only given the new end position instead of being
            // restarted.
            animation.animateToFinalPosition(finalPosition);
        }
    }
}
