package listeners;

import android.view.MotionEvent;
import android.view.View;

import com.elsano.one60.models.ScalingView;

/**
 * Hands every touch of a ScalingView to its gesture detector.
 */
public final class ScalingTouchListener implements View.OnTouchListener {
    public final ScalingView view;

    public ScalingTouchListener(ScalingView view) {
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returns the detector's answer, so a touch it does not handle goes on to the view's other
        // handlers.
        return view.gestureDetector.onTouchEvent(event);
    }
}
