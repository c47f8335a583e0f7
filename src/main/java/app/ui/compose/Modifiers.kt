/*
 * Compose helpers for conditional modifier chaining, a veil overlay driven by an event stream, a
 * shimmer background, and status and navigation bar sizes. getTopBarSize reads the top system-bar
 * inset and falls back to StatusBarUtils when that inset is zero, and statusBarsPaddingAdaptive
 * turns the result into top padding. Veil and shimmer are built inside composed, so each use site
 * keeps its own state and animation.
 */
package app.ui.compose

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.StartOffset
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import app.theme.AppColor
import display.StatusBarUtils

/**
 * The empty Modifier companion leaves the chain unchanged when condition is false.
 */
fun Modifier.thenIf(condition:Boolean, modifier:Modifier) =
    this.then(if (condition) modifier else Modifier)


fun Modifier.composedWithDelegate() =
    composed {
        // A null offset means the veil is closed, and alpha then fades from 0.8 to 0 over 200 ms.
        var markerOffset by remember { mutableStateOf<Offset?>(null) }
        val alpha = animateFloatAsState(if (markerOffset == null) 0f else 0.8f, tween(200))
        val color = AppColor.backgroundColorOfTheme
        // Keyed on Unit, so the event stream is collected once for as long as this modifier stays
        // in composition.
        LaunchedEffect(Unit) {
            veil.events.collect {
                when (it) {
                    is VeilEvent.open -> markerOffset = it.offset
                    is VeilEvent.close -> {
                        markerOffset = null
                        // onComplete is called right after the state is cleared, before the 200 ms
                        // fade has drawn.
                        it.onComplete()
                    }
                }
            }
        }
        drawWithContent {
            drawContent()
            // Covers the content with the theme background colour at the animated alpha.
            drawRect(color.copy(alpha.value))
            // The radius of 50 is in pixels, not dp, and the circle is drawn with BlendMode.SrcOut
            // at the marker position.
            markerOffset?.let { drawCircle(color = veilFloatArgs(0), radius = 50f, center = it, blendMode = BlendMode.SrcOut) }
        }
    }


@Composable
fun getTopBarSize(): Float {
    val density = LocalDensity.current
    // The inset is in dp. If it is zero, the status bar height from StatusBarUtils is turned from
    // pixels into dp, so both branches return a dp value as a Float.
    return WindowInsets.systemBars.asPaddingValues().calculateTopPadding()
        .let { topPadding ->
            if (topPadding > 0.dp)
                topPadding.value
            else {
                with(density) { StatusBarUtils.getStatusBarHeight(LocalContext.current).toDp() }.value
            }
        }
}

/**
 * Height of the navigation bar below the content, from the system-bars inset.
 */
@Composable
fun navigationBarHeight(): Dp = WindowInsets.systemBars.asPaddingValues().calculateBottomPadding()


/**
 * With the defaults (500, 270, 1000), x runs linearly from 0 to 1500 over 1000 ms and then
 * restarts. The gradient runs from (x, 0) to (x − 500, 270), so a band 500 pixels wide sweeps
 * right. angleOfAxisY is used as the y coordinate of the end point.
 */
fun Modifier.shimmerLoadingAnimation(widthOfShadowBrush: Int = 500, angleOfAxisY: Float = 270f, durationMillis: Int = 1000): Modifier =
    composed {
        // The alphas rise from 0.3 to 1.0 and fall back again, so the brightest part sits in the
        // middle of the band.
        val shimmerColors: List<Color> = listOf(
            AppColor.backgroundColorOfTheme.copy(alpha = 0.3f),
            AppColor.backgroundColorOfTheme.copy(alpha = 0.5f),
            AppColor.backgroundColorOfTheme.copy(alpha = 1.0f),
            AppColor.backgroundColorOfTheme.copy(alpha = 0.5f),
            AppColor.backgroundColorOfTheme.copy(alpha = 0.3f)
        )
        var transition=rememberInfiniteTransition("")
        var translateAnimation=transition.animateFloat(
            initialValue = 0f,
            targetValue = (widthOfShadowBrush + durationMillis).toFloat(),
            animationSpec = infiniteRepeatable(
                animation = tween(
                    durationMillis = durationMillis,
                    easing = LinearEasing
                ), repeatMode = RepeatMode.Restart,
                initialStartOffset = StartOffset(0)
            ), "Shimmer loading animation"
        )
        var brush = Brush.linearGradient(
            colors = shimmerColors,
            start = Offset(translateAnimation.value, 0f),
            end = Offset(
                x = translateAnimation.value-widthOfShadowBrush,
                y = angleOfAxisY
            ),
        )
        val shimmerModifier = background(
            brush = brush,
        )
        shimmerModifier
    }


fun Modifier.statusBarsPaddingAdaptive(): Modifier = composed {
    // getTopBarSize already returns a dp value, so wrapping it in Dp needs no density conversion.
    padding(top = Dp(getTopBarSize()))
}
