package ui.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/** At the end of a reverse pass, plays the pulse again from [step] while pulses remain. */
class RestartListener(val owner: AnimationHolder, val step: Int) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        // At zero or below the pulse ends, and the view stays at rest after its reverse.
        if (owner.remaining <= 0) return
        owner.state = step
        // step must be a valid index into owner.steps.
        val key = owner.steps[step]
        owner.controller.animateStep(key, StepEndCallback(key))
    }
}
