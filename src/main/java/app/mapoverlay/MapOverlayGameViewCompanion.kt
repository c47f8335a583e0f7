/*
 * Shows a tappable Lottie stocking animation over a full-screen overlay. The overlay's measured
 * size restarts RandomOffsetCoroutine, which is handed the size, readiness and offset states. The
 * animation composes only once the ready state turns true. Taps send OnStockingState.INSTANCE to
 * onViewAction. StateGateCoroutine gets the same callback and a lambda reading the current
 * playback progress.
 */
package app.mapoverlay

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition

import ua.com.soltetec.client.R

object MapOverlayGameViewCompanion {
    @Composable
    fun MapOverlayGameContent(
        onViewAction: (StockingEvent) -> Unit,
    ) {
        val density = LocalDensity.current
        // These are remembered as MutableState objects, not delegated values, so the coroutine can
        // be handed the objects themselves and write to them.
        val sizeState = remember {
            mutableStateOf(IntSize.Zero)
        }
        val offsetState = remember {
            mutableStateOf(IntOffset.Zero)
        }
        val readyState = remember {
            mutableStateOf(false)
        }
        var size by sizeState
        // Both are read-only here; their only writer is whatever receives offsetState and
        // readyState.
        val offset by offsetState
        val ready by readyState
        // Re-run whenever the overlay's measured size changes
        LaunchedEffect(size) {
            // The 72f matches the animation's 72.dp size below.
            RandomOffsetCoroutine(density, 72f, sizeState, readyState, offsetState)(this)
        }
        Box(
            modifier = Modifier
                .fillMaxSize()
                .onGloballyPositioned {
                    // Reported in pixels; an unchanged size leaves the effect key equal, so the
                    // coroutine is not relaunched.
                    size = it.size
                },
            contentAlignment = Alignment.TopStart,
        ) {
            if (ready) {
                // The composition stays null until the raw resource loads, and LottieAnimation
                // draws nothing until then.
                val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.stocking))
                val progress by animateLottieCompositionAsState(
                    composition = composition,
                )
                val interactionSource = remember {
                    MutableInteractionSource()
                }
                // Keyed on onViewAction so the click handler keeps the same instance unless the
                // callback itself changes.
                val action = remember(onViewAction) {
                    {
                        onViewAction(OnStockingState.INSTANCE)
                    }
                }
                LottieAnimation(
                    composition = composition,
                    modifier = Modifier
                        .offset { offset }
                        .size(72.dp)
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null,
                            enabled = true,
                            onClick = action,
                        )
                )
                // Keyed on a Boolean, so the effect starts with false on first composition and
                // restarts each time progress reaches or leaves 1f.
                LaunchedEffect(progress == 1f) {
                    StateGateCoroutine(
                        onViewAction,
                        {
                            progress
                        }
                    )(this)
                }
            }
        }
    }
}
