/*
 * A WebView that hides and shows a set of floating buttons as the page scrolls, and adjusts touch
 * and horizontal-scroll handling. The callback set through setOnScrollChangedCallback is cast to
 * FabScrollListener on every scroll change, so it must be one. Scrolling down past the top hides
 * all five buttons, and scrolling up brings back only the main one.
 */
package com.elsano.one60.models;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

import listeners.FabScrollListener;

public class NestedWebView extends WebView {
    public OnScrollChangedListener scrollCallback;

    public NestedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onScrollChanged(int newX, int newY, int oldX, int oldY) {
        super.onScrollChanged(newX, newY, oldX, oldY);

        if (scrollCallback != null) {
            FabScrollListener listener = (FabScrollListener) scrollCallback;
            // Hide all buttons while scrolling down, bring back the main one when scrolling up
            if (newY > oldY && newY > 0) {
                listener.mainFab.hide();
                listener.secondFab.hide();
                listener.thirdFab.hide();
                listener.fourthFab.hide();
                listener.fifthFab.hide();
            }
            // Only the main button returns on an upward scroll, and the other four stay hidden. A
            // change with equal newY and oldY, such as a purely horizontal scroll, changes
            // nothing.
            if (newY < oldY) {
                listener.mainFab.show();
            }
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning true whatever super returns claims every touch event, so the view keeps
        // receiving the rest of each gesture.
        super.onTouchEvent(ev);
        return true;
    }

    @Override
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);

    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        int offset = computeHorizontalScrollOffset();
        int range = computeHorizontalScrollRange() - computeHorizontalScrollExtent();
        // A range of 0 means the content fits the width exactly, so neither direction can scroll.
        if (range == 0) {
            return false;
        }
        // With a range of 500, offset 0 gives false to the left and true to the right. Offset 499
        // gives false to the right, because the test is offset < range - 1.
        return direction < 0 ? offset > 0 : offset < range - 1;
    }


    public void setOnScrollChangedCallback(OnScrollChangedListener mOnScrollChanged) {
        scrollCallback = mOnScrollChanged;
    }

    public OnScrollChangedListener getOnScrollChangedCallback() {
        return scrollCallback;
    }

    public interface OnScrollChangedListener {
    }
}
