package ui.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.util.Log

/** Notes the end of the pass that scaled the view to [key]. */
class StepEndCallback(val key: Float) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        // Only logs, and neither starts nor stops any pass.
        Log.d("Pulse", "step $key done")
    }
}
