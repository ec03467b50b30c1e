package bottomsheet;

import android.animation.ValueAnimator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import j8.ShapeBackgroundDrawable;

public class SheetAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final BottomSheetBehavior behavior;

    public SheetAnimatorUpdateListener(BottomSheetBehavior bottomSheetBehavior) {
        this.behavior = bottomSheetBehavior;
    }

    /**
     * Pushes each animated fraction into the sheet's background drawable; the drawable may be
     * absent, so null is skipped.
     */
    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Assumes the animator was built with float values; any other type throws on this cast.
        float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        ShapeBackgroundDrawable drawable = this.behavior.i;
        if (drawable != null) {
            drawable.setProgress(floatValue);
        }
    }
}
