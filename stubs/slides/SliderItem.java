/* Stand-in for the daimajia Android image slider (served, but it needs the old support library, which is not): an androidx ViewPager that shows each slide and advances on its own. */
package slides;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import sliders.SliderItemAdapter;

/** One slide: its image url, extras, and the listener its tap calls. */
public abstract class SliderItem {
    public final Context context;
    public String url;
    public OnSliderClickListener clickListener;
    public int scaleType;
    public Bundle bundle;
    public SliderItemAdapter adapter;

    protected SliderItem(Context context) {
        this.context = context;
    }

    /** The slide's view; a tap on it calls the click listener. */
    public abstract View getView();

    public interface OnSliderClickListener {
        void onSliderClick(SliderItem slider);
    }
}
