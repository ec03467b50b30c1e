/* Stand-in for the daimajia Android image slider (served, but it needs the old support library, which is not): an androidx ViewPager that shows each slide and advances on its own. */
package com.daimajia.slider.library.SliderTypes;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/** A slide that shows its image, loaded by Glide. */
public class DefaultSliderView extends BaseSliderView {
    public DefaultSliderView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.values()[scaleType]);
        image.setBackgroundColor(0xFF1565C0);
        if (bundle != null) {
            image.setContentDescription(bundle.getString("game_url"));
        }
        Glide.with(context).load(url).into(image);
        image.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onSliderClick(this);
            }
        });
        return image;
    }
}
