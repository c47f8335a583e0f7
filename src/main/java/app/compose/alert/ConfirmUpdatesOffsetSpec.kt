/*
 * Supplies a 250 ms tween for IntOffset animations of any transition segment, 50 ms shorter than
 * the fade spec.
 */
package app.compose.alert

import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.IntOffset

object ConfirmUpdatesOffsetSpec {

    @Composable
    fun Transition.Segment<*>.animationSpec(): TweenSpec<IntOffset> = tween(durationMillis = 250)
}
