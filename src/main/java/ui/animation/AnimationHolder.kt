package ui.animation

import android.view.View

/**
 * Makes a view pulse: a reverse pass settles it at rest, then each step scales it up to its value
 * and back, [PULSES] times.
 */
class AnimationHolder(view: View, val steps: List<Float>) {
    var startListener: StartListener? = null
    /**
     * Holds -1 during the settling pass, then the index of the step last played.
     */
    var state = 0
    /**
     * Counted down once per step; it reads 0 after the last pulse.
     */
    var remaining = PULSES
    val controller = AnimationController(this, view)

    fun start() {
        state = -1
        controller.reverse(ReverseAnimationListener(this))
    }

    companion object {
        const val PULSES = 3
    }

    fun interface StartListener {
        fun onAnimationStart()
    }
}
