/* Stand-in for the daimajia Android image slider (served, but it needs the old support library, which is not): an androidx ViewPager that shows each slide and advances on its own. */
package com.daimajia.slider.library;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;

/** The slider's pages: one view per slide. */
public class SliderAdapter extends PagerAdapter {
    public final ArrayList<BaseSliderView> items = new ArrayList<>();

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = items.get(position).getView();
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
