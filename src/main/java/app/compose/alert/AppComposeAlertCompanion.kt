/*
 * Draws a bottom-anchored alert over a dimming scrim and animates it in and out from a single
 * AlertState. One transition drives both the scrim alpha and the sheet's vertical offset. The
 * offset animation starts only once the sheet has been measured, because its hidden position is
 * its own height below the bottom edge. The measured size flows back through onGloballyPositioned
 * into remembered state, which recomposes this function and enables the slide. An effect keyed on
 * the state and the animating alpha reports the end of the animation through onAnimationEnd.
 */
package app.compose.alert

import ua.com.soltetec.ui.compose.base.AlertState
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateIntOffset
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import app.theme.AppColor

class AppComposeAlertCompanion {

    @Composable
    fun ConfirmUpdatesAlertContent(
        currentState: AlertState,
        onAnimationEnd: () -> Unit,
        onClickOutside: () -> Unit,
        alertContent: @Composable BoxWithConstraintsScope.() -> Unit
    ) {
        val density = LocalDensity.current
        // Zero means the sheet has not been measured yet. onGloballyPositioned below fills it in,
        // and that write recomposes this function so the offset animation can be created.
        val alertSizeState = remember {
            mutableStateOf(IntSize.Zero)
        }

        val alertSize = alertSizeState.value
        // Both animations below are driven by this one transition, so flipping currentState moves
        // the scrim and the sheet together, each under its own spec.
        val stateTransition = updateTransition(
            targetState = currentState,
            label = "Alert Transition"
        )
        val alphaState = stateTransition.animateFloat(
            transitionSpec = {
                with(ConfirmUpdatesFadeSpec) { animationSpec() }
            },
            label = "Background Alpha"
        ) {
            if (it == AlertState.Show) 1f else 0f
        }
        // While the size is still zero there is no offset animation and the sheet sits at offset
        // zero. Once it is measured, the dismissed target is one sheet height down: a 600 px tall
        // sheet slides to IntOffset(0, 600), fully below the bottom-aligned box.
        val offsetState = if (alertSize != IntSize.Zero) {
            stateTransition.animateIntOffset(
                transitionSpec = {
                    with(ConfirmUpdatesOffsetSpec) { animationSpec() }
                },
                label = "Content Offset"
            ) {
                if (it == AlertState.Show) {
                    IntOffset(0, 0)
                } else {
                    IntOffset(0, alertSize.height)
                }
            }
        } else {
            null
        }
        val onAnimationEndAction = remember(currentState, onAnimationEnd, alphaState) {
            AlertVisibilityEffect(currentState, onAnimationEnd, alphaState)
        }
        // Keyed on alphaState.value, so the effect relaunches on every alpha frame as well as on
        // each state change.
        LaunchedEffect(currentState, alphaState.value, onAnimationEndAction)
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.BottomCenter
        ) {
            val backgroundModifier = Modifier
                .fillMaxSize()
                .alpha(alphaState.value)
                .background(AppColor.scrim)
            // Only a showing alert can be dismissed by tapping the scrim. While it is dismissing,
            // the scrim has no click handler, so taps during the exit animation do not call
            // onClickOutside again.
            val backgroundDismissModifier = if (currentState == AlertState.Show) {
                val rippleDismissInteractionSource = remember {
                    MutableInteractionSource()
                }
                // A null indication means tapping the scrim draws no ripple.
                val rippleDismissIndication = null
                val onDismiss = remember(onClickOutside) {
                    { onClickOutside() }
                }
                Modifier.clickable(
                    interactionSource = rippleDismissInteractionSource,
                    indication = rippleDismissIndication,
                    onClick = onDismiss
                )
            } else {
                Modifier
            }
            // This is the first child of the Box, so the sheet composed after it stacks on top of
            // this scrim.
            Spacer(backgroundModifier.then(backgroundDismissModifier))

            // The sheet is transparent only while showing before it has been measured, so it never
            // flashes at its resting place before the slide begins. The offset is stored in pixels
            // and converted to dp here: 600 px at density 2 gives 300 dp.
            val contentModifier = Modifier
                .fillMaxWidth()
                .alpha(
                    if (currentState != AlertState.Show || alertSize != IntSize.Zero) {
                        1f
                    } else {
                        0f
                    }
                )
                .offset(
                    x = offsetState?.run { density.run { value.x.toDp() } } ?: 0.dp,
                    y = offsetState?.run { density.run { value.y.toDp() } } ?: 0.dp
                )
                .background(
                    AppColor.backgroundColorOfTheme,
                    RoundedCornerShape(
                        topStart = 16.dp,
                        topEnd = 16.dp
                    )
                )
                .onGloballyPositioned { alertSizeState.value = it.size }
            val contentClickInteractionSource = remember {
                MutableInteractionSource()
            }
            val contentClickIndication = null
            // The empty click handler makes the sheet consume taps, so a tap on the sheet never
            // reaches the scrim beneath it and does not dismiss the alert.
            val onContentClick = remember { {} }
            BoxWithConstraints(
                modifier = contentModifier.clickable(
                    interactionSource = contentClickInteractionSource,
                    indication = contentClickIndication,
                    onClick = onContentClick
                ),
                content = alertContent
            )
        }
    }
}
