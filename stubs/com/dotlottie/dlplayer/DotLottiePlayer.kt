// Stand-in for dotLottie's native DotLottiePlayer (com.dotlottie.dlplayer, not served): steps an animation's frames in time.
package com.dotlottie.dlplayer

/**
 * Plays [totalFrames] frames at [frameRate] frames a second, looping, from the moment it is made.
 */
class DotLottiePlayer(
    private val totalFrames: Float = 0f,
    private val frameRate: Float = 30f,
) {
    private val startNanos = System.nanoTime()
    private var currentFrame = 0f
    private var destroyed = false

    fun isPlaying(): Boolean = !destroyed && totalFrames > 0f

    /** The frame that is due now. */
    fun requestFrame(): Float {
        if (totalFrames <= 0f) return 0f
        val elapsedSeconds = (System.nanoTime() - startNanos) / 1_000_000_000f
        return (elapsedSeconds * frameRate) % totalFrames
    }

    fun setFrame(no: Float): Boolean {
        if (destroyed || no < 0f || no > totalFrames) return false
        currentFrame = no
        return true
    }

    /** True when the current frame is ready to be shown. */
    fun render(): Boolean = !destroyed && currentFrame <= totalFrames

    fun destroy() {
        destroyed = true
    }
}
