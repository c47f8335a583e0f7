/*
 * Hosts a full-screen overlay that dims the screen, highlights one feature area and shows a
 * tooltip card beside it, all driven by a replaceable ViewModel2. Content wraps
 * FeatureDescriptionContent in AlertLayout and shares one tooltipVisible state with it. The
 * composable sets that state true on first composition, and a tap on the overlay or the back key
 * sets it false. Hiding runs the border and tooltip fade-outs, and the callback that sends
 * OnCloseTooltip through chanViewAction fires only once both reach zero. chanViewAction must be
 * assigned before that point, or the lateinit access throws.
 */
package app.compose.shapes

import app.compose.alert.LifecycleComposeView
import android.content.Context
import android.graphics.BlurMaskFilter
import androidx.compose.animation.core.EaseOut
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.animateIntAsState
import androidx.compose.animation.core.animateValue
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.PaintingStyle
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import app.mvi.ChanViewAction
import app.theme.AppColor
import app.util.AlertLayout

class FeatureDescriptionView(
  context: Context,
  val rootViewId: Int
) : LifecycleComposeView(context) {
  /**
   * Held in Compose state so that updateViewModel recomposes Content with the new options.
   */
  private var viewModel by mutableStateOf(ViewModel2())
  /**
   * Kept as a MutableState object rather than a delegate, so the view and the composable flip the
   * same flag.
   */
  private val tooltipVisible = mutableStateOf(false)
  lateinit var chanViewAction: ChanViewAction<Any>

  @Composable
  override fun Content() {
    // The close lambda ignores its Unit argument and only forwards OnCloseTooltip. It runs after
    // the hide animations settle, not at the moment of the tap.
    AlertLayout { FeatureDescriptionContent(viewModel, { chanViewAction.update { OnCloseTooltip.INSTANCE } }, tooltipVisible) }
  }

  /**
   * Returns true to consume the back press, and starts the hide sequence instead of closing
   * directly, so the exit animations still play.
   */
  override fun onBack(): Boolean {
    tooltipVisible.value = false
    return true
  }

  /**
   * Together with isDismissible, this leaves hiding the tooltip as the only way to close the view.
   */
  override fun isSwipeable() = false

  override fun isDismissible() = false

  /**
   * If the new model has no options, the overlay stops drawing and the close action is never sent.
   */
  fun updateViewModel(viewModel: ViewModel2) {
    this.viewModel = viewModel
  }

  companion object {
    internal val innerPadding = 14.dp
    internal val cardCornerRadius = 8.dp

    @Composable
    fun FeatureDescriptionContent(
      viewModel: ViewModel2,
      onViewAction: (Unit) -> Unit,
      tooltipVisible: MutableState<Boolean>
    ) {
      // With no options nothing is drawn, and the close callback can never fire.
      if (viewModel.options == null) {
        return
      }
      val density = LocalDensity.current
      // Remembered across recompositions so that only the first build of the border animation
      // skips its start delay.
      val firstLaunch = remember { mutableStateOf(true) }
      // Infinite transition for repeat border animation
      val infiniteTransition = rememberInfiniteTransition("infinite_anim")
      // While visible, alpha pulses from 0 to 255 and back, taking 1200 ms each way. Once hidden,
      // it animates from its current value down to 0 in 300 ms.
      val borderAnimAlpha = if (tooltipVisible.value) {
        infiniteTransition.animateValue(
          0,
          255,
          Int.VectorConverter,
          infiniteRepeatable(
            tween(
              durationMillis = 1200,
              delayMillis = if (firstLaunch.value) {
                // Written during composition: the first composition builds the spec with no delay,
                // and any later one passes 300 ms.
                firstLaunch.value = false
                0
              } else {
                300
              },
              easing = LinearEasing
            ),
            repeatMode = RepeatMode.Reverse
          ),
          label = "infinite_border_alpha_anim"
        )
      } else {
        animateIntAsState(
          0,
          animationSpec = tween(durationMillis = 300, delayMillis = 0, easing = EaseOut),
          label = "hide_border_alpha_anim"
        )
      }
      // Tooltip animations (alpha, offset)
      val tooltipAlpha = animateFloatAsState(
        targetValue = if (tooltipVisible.value) 1f else 0f, animationSpec = tween(
          durationMillis = 300, delayMillis = 0, easing = EaseOut
        ), label = "tooltip_alpha_anim"
      )
      // The hidden tooltip sits 16 dp to the side (48 px at density 3) and slides to 0 while
      // fading in with tooltipAlpha.
      val tooltipOffsetX = animateFloatAsState(
        targetValue = if (tooltipVisible.value) 0f else with(density) { 16.dp.toPx() },
        animationSpec = tween(durationMillis = 300, delayMillis = 0, easing = EaseOut),
        label = "tooltip_offset_anim"
      )
      // Show the tooltip on first composition
      LaunchedEffect(Unit) { tooltipVisible.value = true }
      // Restarts whenever either animation crosses zero and reads the current values. The callback
      // therefore fires only when the tooltip is hidden, the border alpha is 0 and the tooltip
      // alpha is 0, for example once the 300 ms fades after a tap have ended.
      LaunchedEffect(
        tooltipVisible,
        (borderAnimAlpha.value == 0),
        (tooltipAlpha.value == 0f)
      ) {
        // Report once the tooltip is hidden and its animations have finished
        if (!tooltipVisible.value && borderAnimAlpha.value == 0 && tooltipAlpha.value == 0f) {
          onViewAction(Unit)
        }
      }
      // Overlay
      Box(modifier = Modifier
        .fillMaxSize()
        .clickable(interactionSource = remember {
          // A remembered source with no indication, so taps on the dimmed area show no ripple.
          MutableInteractionSource()
        }, indication = null, enabled = true, onClick = { tooltipVisible.value = false })) {
        // The highlighted box below is the border size plus one corner radius on each side. At
        // density 2 the corner is 32 px, so a 100 px wide border gives 100 + 64 = 164 px, which is
        // 82 dp.
        val cornerRadiusPx = with(density) { 16.dp.toPx() }
        val blurRadiusPx = with(density) { 10.dp.toPx() }
        // Remembered, so the mask filter keeps the blur radius from the first composition even if
        // density changes later.
        val dimPaint = remember {
          Paint().apply {
            color = AppColor.scrim.copy(alpha = 0.7f)
            style = PaintingStyle.Fill
            isAntiAlias = true
            // BlurMaskFilter rejects a radius of zero or less, so 0.1 px is used when the computed
            // blur is 0.
            asFrameworkPaint().maskFilter = BlurMaskFilter(
              if (blurRadiusPx > 0f) blurRadiusPx else 0.1f, BlurMaskFilter.Blur.NORMAL
            )
          }
        }
        val clearPaint = Paint().apply {
          color = Color.Transparent
          style = PaintingStyle.Fill
          isAntiAlias = true
          // BlendMode.Clear erases the destination pixels wherever this paint draws.
          blendMode = BlendMode.Clear
        }
        val borderPaint = Paint().apply {
          color = AppColor.scrim
          style = PaintingStyle.Stroke
          // The stroke is 1 dp, converted with the same density as the corner and blur radii.
          strokeWidth = with(density) { 1.dp.toPx() }
          isAntiAlias = true
        }
        // Highlighted feature area
        Layout(
          content = {
            val options = viewModel.options!!
            val boxWidthDp =
              with(density) { (options.borderSize.width + 2 * cornerRadiusPx).toDp() }
            val boxHeightDp =
              with(density) { (options.borderSize.height + 2 * cornerRadiusPx).toDp() }
            Box(
              modifier = Modifier
                .size(boxWidthDp, boxHeightDp)
                .drawBehind(
                  BorderDrawer(
                    dimPaint,
                    borderPaint,
                    borderAnimAlpha,
                    clearPaint,
                    viewModel,
                    cornerRadiusPx,
                    blurRadiusPx
                  )
                )
            )
          },
          measurePolicy = TooltipMeasurePolicy(viewModel, cornerRadiusPx)
        )
        // Tooltip placement via SubcomposeLayout
        SubcomposeLayout(
          measurePolicy = TooltipLayoutMeasure(
            viewModel,
            density,
            tooltipAlpha,
            tooltipOffsetX
          )
        )
      }
    }

    @Composable
    fun TooltipCard(
      modifier: Modifier,
      viewModel: ViewModel2
    ) {
      // Non-null asserted: FeatureDescriptionContent returns early without options, but a direct
      // caller must ensure they exist.
      val options = viewModel.options!!
      // Each of the eight anchors maps to its own TabShapeLambda index, and LocalDensity is read
      // inside each branch.
      val arrowShape = when (options.tooltipArrowPlacement) {
        PlacementAnchor.START_CENTER -> {
          val density = LocalDensity.current
          val path = TabShapeLambda(density, 1)
          GenericShape(path)
        }

        PlacementAnchor.END_CENTER -> {
          val density = LocalDensity.current
          val path = TabShapeLambda(density, 3)
          GenericShape(path)
        }

        PlacementAnchor.CENTER_TOP -> {
          val density = LocalDensity.current
          val path = TabShapeLambda(density, 4)
          GenericShape(path)
        }

        PlacementAnchor.CENTER_BOTTOM -> {
          val density = LocalDensity.current
          val path = TabShapeLambda(density, 6)
          GenericShape(path)
        }

        PlacementAnchor.START_TOP -> {
          val density = LocalDensity.current
          val path = TabShapeLambda(density, 0)
          GenericShape(path)
        }

        PlacementAnchor.END_TOP -> {
          val density = LocalDensity.current
          val path = TabShapeLambda(density, 7)
          GenericShape(path)
        }

        PlacementAnchor.START_BOTTOM -> {
          val density = LocalDensity.current
          val path = TabShapeLambda(density, 2)
          GenericShape(path)
        }

        PlacementAnchor.END_BOTTOM -> {
          val density = LocalDensity.current
          val path = TabShapeLambda(density, 5)
          GenericShape(path)
        }
      }

      // TooltipCardContent(viewModel) returns a composable lambda, which the trailing () invokes
      // at once inside the card.
      Card(
        modifier = modifier, shape = arrowShape, backgroundColor = viewModel.backgroundColor, elevation = 8.dp
      ) { TooltipCardContent(viewModel)() }
    }
  }
}
