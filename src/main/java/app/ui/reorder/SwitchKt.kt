/*
 * Draws a 48x24 dp toggle on a Canvas, with a thumb that animates between two x positions and
 * flips when tapped. A tap toggles a local state copy and reports the new value. The drawer and
 * the tap handler read state objects when they draw or handle a tap, so only the remembered keys
 * create new instances.
 */
package app.ui.reorder

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import app.theme.AppColor
import app.theme.ColorGradient

@Composable
fun AppSwitch(
    modifier: Modifier = Modifier,
    checked: Boolean = false,
    enabled: Boolean = true,
    onCheckedChange: ((Boolean) -> Unit)? = null,
) {
    // Overwritten with checked on every recomposition, so a tap's toggle lasts only until the
    // caller recomposes.
    var recheck = remember { mutableStateOf(false) }
    recheck.value = checked
    val track_width = 48.dp
    val track_height = 24.dp
    val padding = 3.dp
    val radius = 16.dp
    // 12 - 3 gives a 9 dp thumb radius. dist is 48 - 9 - 3 = 36 dp, so the thumb center is 36 dp
    // when on and 12 dp when off.
    val thumb_radius = track_height / 2 - padding
    val dist = track_width - thumb_radius - padding
    val distpx =
        if (recheck.value)
            LocalDensity.current.run {
                dist.toPx()
            }
        else
            LocalDensity.current.run {
                (thumb_radius + padding).toPx()
            }
    val target = distpx
    val thumbOffset = animateFloatAsState(targetValue = target)

    val trackColors = Triple(
        AppColor.primaryColorOfTheme,
        ColorGradient(Color(0xFFC5D1D9), Color(0xFF6F7880)).resolve(AppColor.systemDark),
        AppColor.chipBackground,
    )

    // All three thumb colors are the same, so the thumb never changes color.
    val thumbColors = Triple(
        AppColor.backgroundColorOfTheme,
        AppColor.backgroundColorOfTheme,
        AppColor.backgroundColorOfTheme,
    )

    // Does nothing while disabled. Otherwise it flips the local state and passes the new value on.
    val onTap = remember(enabled, recheck, onCheckedChange) {
        {
            if (enabled) {
                recheck.value = !recheck.value
                onCheckedChange?.invoke(recheck.value)
            }
        }
    }
    // The tap handler is remembered once, so it reads the latest onTap through this state.
    val onTapState = rememberUpdatedState(newValue = onTap)
    val track = remember(
        trackColors.third,
        enabled,
        recheck,
        trackColors.first,
        trackColors.second,
        thumbColors.third,
        thumbColors.first,
        thumbColors.second,
        thumbOffset,
    ) {
        // enabled goes in as the drawer's checked flag and recheck as its pressed state. A
        // disabled switch draws chipBackground, an enabled switch that is on draws
        // primaryColorOfTheme, and one that is off draws the gradient color.
        SwitchThumbDrawer(
            radius,
            thumb_radius,
            thumbOffset,
            enabled,
            trackColors.third,
            recheck,
            trackColors.first,
            trackColors.second,
            thumbColors.third,
            thumbColors.first,
            thumbColors.second,
        )
    }
    Canvas(
        modifier = modifier.size(track_width, track_height).pointerInput(Unit, remember(onTapState) {
            SwitchTapHandler(onTapState)
        }),
        onDraw = track,
    )
}
