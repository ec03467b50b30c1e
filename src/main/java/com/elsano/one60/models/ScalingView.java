/*
 * A frame layout that shrinks to 90% while pressed and grows back after a tap, acting as its own
 * gesture listener. The constructor builds a gesture detector that reports to this view and
 * installs a ScalingTouchListener on it. A click listener is kept in clickListener instead of
 * being passed to View, and is fired only from onSingleTapUp. On a single tap, onShowPress or
 * onSingleTapUp shrinks the view and onSingleTapConfirmed restores it. On a double tap,
 * onDoubleTap restores it. A long press only sets longPressed.
 */
package com.elsano.one60.models;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.view.GestureDetectorCompat;

import listeners.ScalingTouchListener;

public final class ScalingView extends FrameLayout implements GestureDetector.OnDoubleTapListener, GestureDetector.OnGestureListener {
    public final int tapSlop;

    public float pivotX;
    public float pivotY;

    public float scale;
    public GestureDetectorCompat gestureDetector;

    public boolean longPressed;

    public View.OnClickListener clickListener;

    @SuppressLint("ClickableViewAccessibility")
    public ScalingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        tapSlop = 10;
        // Because this view also implements OnDoubleTapListener, the detector registers it for the
        // double-tap events as well.
        gestureDetector = new GestureDetectorCompat(this.getContext(), this);
        this.setOnTouchListener(new ScalingTouchListener(this));
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        // super is not called, so View's own click handling never sees this listener and clicks
        // come only from onSingleTapUp.
        clickListener = listener;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // This true result is what the detector's onTouchEvent returns for the down event.
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {
        // onShowPress fires when the finger rests briefly without moving, so the view shrinks
        // before the finger is lifted.
        scaleDown();
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        scaleDown();
        // This runs when the first tap of a possible double tap is released, so the click fires at
        // once, before any second tap is known.
        if (clickListener != null) clickListener.onClick(this);
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        this.longPressed = true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return true;
    }

    public final void scaleDown() {
        // Each axis animates from its current scale to 0.9 over 150 ms, with both axes played
        // together, so calling this again while already shrunk changes nothing.
        ObjectAnimator obx = ObjectAnimator.ofFloat(this, "scaleX", 0.9f);
        ObjectAnimator oby = ObjectAnimator.ofFloat(this, "scaleY", 0.9f);
        obx.setDuration(150);
        oby.setDuration(150);
        AnimatorSet set = new AnimatorSet();
        set.play(obx).with(oby);
        set.start();
    }

    public final void scaleUp() {
        ObjectAnimator obx = ObjectAnimator.ofFloat(this, "scaleX", 1f);
        ObjectAnimator oby = ObjectAnimator.ofFloat(this, "scaleY", 1f);
        obx.setDuration(150);
        oby.setDuration(150);
        AnimatorSet set = new AnimatorSet();
        set.play(obx).with(oby);
        set.start();
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        // Confirmation comes only after the double-tap timeout passes with no second tap, so the
        // view stays shrunk until then.
        scaleUp();
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        // On a double tap, onSingleTapConfirmed is not called, so the view grows back here
        // instead.
        scaleUp();
        return true;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return true;
    }
}
