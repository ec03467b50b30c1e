package ui.animation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View

/**
 * Plays the pulse's passes on the view's scale: a step scales up to its value, a reverse back to 1.
 */
class AnimationController(private val owner: AnimationHolder, private val view: View) {
    var current: Animator? = null

    fun animateStep(key: Float, listener: Animator.AnimatorListener) {
        // Counts down before playing, so RestartListener stops once remaining reaches zero.
        owner.remaining--
        play(key, listener)
        // Added after the caller's listener, which play attached.
        current?.addListener(ReverseAnimationListener(owner))
        current?.start()
    }

    fun reverse(listener: Animator.AnimatorListener) {
        play(1f, listener)
        current?.start()
    }

    /** Ends the pulse: the running pass stops without starting another. */
    fun stop() {
        // Listeners are removed first, so cancel's end callbacks reach none of them and no further
        // pass starts.
        current?.removeAllListeners()
        current?.cancel()
    }

    private fun play(scale: Float, listener: Animator.AnimatorListener) {
        // Replaces current without cancelling the previous animator, so stop reaches only the
        // newest.
        current = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat(View.SCALE_X, scale), PropertyValuesHolder.ofFloat(View.SCALE_Y, scale)).apply {
            duration = PASS_MILLIS
            addListener(listener)
        }
    }

    companion object {
        /**
         * A pass lasts 600 ms, so a step up and its reverse take 1.2 s.
         */
        const val PASS_MILLIS = 600L
    }
}
