/*
 * Supplies a 300 ms tween for Float animations of any transition segment, whatever its states.
 */
package app.compose.alert

import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable

object ConfirmUpdatesFadeSpec {

    @Composable
    fun Transition.Segment<*>.animationSpec(): TweenSpec<Float> = tween(durationMillis = 300)
}
