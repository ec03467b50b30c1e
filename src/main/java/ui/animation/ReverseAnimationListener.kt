/*
 * Drives an AnimationHolder from Animator events. Start is passed on to the holder's
 * startListener, and end either runs the first step or reverses the controller with a
 * RestartListener.
 */
package ui.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class ReverseAnimationListener(
    val owner: AnimationHolder,
) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator) {
        owner.startListener?.onAnimationStart()
    }

    override fun onAnimationEnd(animation: Animator) {
        owner.run {
            // Only state -1 runs steps[0], which needs a non-empty steps, and sets state to 0. Any
            // other state reverses from index 0.
            if (state == -1) {
                val key = steps[0]
                state = 0
                controller.animateStep(key, StepEndCallback(key))
            } else {
                controller.reverse(RestartListener(owner, 0))
            }
        }
    }
}
