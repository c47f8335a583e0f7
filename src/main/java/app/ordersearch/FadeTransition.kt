/*
 * Builds the transform for animated content swaps. The old content fades out over 250 ms, and the
 * new content waits 250 ms and then fades in over 250 ms. The two fades never overlap, so a full
 * swap takes 500 ms.
 */
package app.ordersearch

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.animation.core.tween

object FadeTransition : Function1<AnimatedContentTransitionScope<*>, ContentTransform> {
    override fun invoke(scope: AnimatedContentTransitionScope<*>): ContentTransform {
        return fadeIn(
            animationSpec = tween(
                durationMillis = 250,
                delayMillis = 250
            )
        ) togetherWith fadeOut(
            animationSpec = tween(durationMillis = 250)
        )
    }
}
