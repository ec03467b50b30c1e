/* Stand-in for the daimajia Android image slider (served, but it needs the old support library, which is not): an androidx ViewPager that shows each slide and advances on its own. */
package com.daimajia.slider.library.SliderTypes;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.daimajia.slider.library.SliderAdapter;

/** One slide: its image url, extras, and the listener its tap calls. */
public abstract class BaseSliderView {
    public final Context context;
    public String url;
    public OnSliderClickListener clickListener;
    public int scaleType;
    public Bundle bundle;
    public SliderAdapter adapter;

    protected BaseSliderView(Context context) {
        this.context = context;
    }

    /** The slide's view; a tap on it calls the click listener. */
    public abstract View getView();

    public interface OnSliderClickListener {
        void onSliderClick(BaseSliderView slider);
    }
}
