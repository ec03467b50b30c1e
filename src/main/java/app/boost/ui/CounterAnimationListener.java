/*
 * Copies each animation frame's value into the host's counter text; toString gives 42 for an
 * Integer animator and 42.0 for a float one.
 */
package app.boost.ui;

import android.animation.ValueAnimator;

public final class CounterAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final HomeFragment host;

    public CounterAnimationListener(HomeFragment fragment) {
        this.host = fragment;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        host.counterText.setText(animator.getAnimatedValue().toString());
    }
}
