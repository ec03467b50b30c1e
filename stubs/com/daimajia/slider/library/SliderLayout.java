/* Stand-in for the daimajia Android image slider (served, but it needs the old support library, which is not): an androidx ViewPager that shows each slide and advances on its own. */
package com.daimajia.slider.library;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

/** Shows the slides of its adapter, moving to the next one every duration ms. */
public class SliderLayout extends FrameLayout {
    public final SliderAdapter sliderAdapter = new SliderAdapter();
    public final ViewPager pager;
    public long duration = 4000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable advance = new Runnable() {
        @Override
        public void run() {
            if (sliderAdapter.getCount() > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % sliderAdapter.getCount());
            }
            handler.postDelayed(this, duration);
        }
    };

    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setAdapter(sliderAdapter);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setPresetTransformer(Transformer transformer) {
        // The transformer argument is ignored and no page transformer is set, unlike the library,
        // which applies the named page animation.
        pager.setPageTransformer(false, null);
    }

    /** Sets how long each slide shows, and starts the advancing. */
    public void setDuration(long duration) {
        this.duration = duration;
        handler.removeCallbacks(advance);
        handler.postDelayed(advance, duration);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(advance);
        super.onDetachedFromWindow();
    }

    public enum Transformer {
        Default
    }
}
