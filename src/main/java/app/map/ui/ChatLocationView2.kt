/*
 * Builds Compose pieces of a location-picking map screen: a rounded bottom sheet, a full-screen
 * constraint layout that holds the map, a centre marker and a toolbar with one round icon button.
 * BottomSheet and ChatLocationMapContent hold no logic of their own. They wrap the shared
 * viewModel and callbacks into BottomSheetContent and ConstraintLayoutContent, then invoke the
 * returned content with a trailing call. A companion helper sets pixel padding on a plain View so
 * its content clears the status bar and toolbar.
 */
package app.map.ui

import android.view.View
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import app.core.DeviceInfo
import app.storage2.AppUtils
import app.theme.AppColor
import app.ui.components.AppBarButtonStyle
import app.ui.components.appImageButton
import ua.com.soltetec.client.R

class ChatLocationView2 {

  @Composable
  fun BottomSheet(
    modifier: Modifier,
    viewModel: ViewModel,
    callback: (ViewAction) -> Unit
  ) {
    Surface(
      modifier = modifier.fillMaxWidth(),
      shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
      color = AppColor.backgroundColorOfTheme,
      elevation = 8.dp
    ) {
      // The trailing () calls the content built by BottomSheetContent, so it is composed inside
      // the Surface's rounded, elevated shape.
      BottomSheetContent(
        onAttachClick = callback,
        locationState = viewModel
      )()
    }
  }

  @Composable
  fun ChatLocationMapContent(
    viewModel: ViewModel,
    mapView: View?,
    bottomSheetVisible: Boolean,
    onShowCurrentLocation: () -> Unit,
    onViewAction: (ViewAction) -> Unit,
  ) {
    ConstraintLayout(
      modifier = Modifier
        .fillMaxSize()
        .background(color = AppColor.backgroundColorOfTheme)
    ) {
      // Passing this as the scope lets the delegated content, including Marker, create references
      // and constraints in this same ConstraintLayout.
      ConstraintLayoutContent(
        scope = this,
        mapView = mapView,
        onPinMoved = onViewAction,
        locationState = viewModel,
        sheetExpanded = bottomSheetVisible,
        onFabClick = onShowCurrentLocation
      )()
    }
  }

  @Composable
  fun Marker(
    scope: ConstraintLayoutScope,
    topBarRef: ConstrainedLayoutReference,
    controlsRef: ConstrainedLayoutReference,
    showMarker: Boolean
  ) {
    // Zero-size anchor placed between the top bar and the controls
    val mapSpacerRef = scope.createRef()
    // With the top and bottom both linked, ConstraintLayout centres this spacer vertically between
    // the two references.
    Spacer(
      modifier = with(scope) {
        Modifier.constrainAs(
          ref = mapSpacerRef,
          constrainBlock = {
            top.linkTo(topBarRef.bottom)
            bottom.linkTo(controlsRef.top)
          }
        )
      }
    )

    val centerBottomRef = scope.createRef()

    // The marker's bottom edge is pinned to the spacer's top, so the pin's base sits at the
    // midpoint between the top bar and the controls. The factory builds AppMapMarker once, and
    // update then shows or hides it with VISIBLE or GONE.
    AndroidView(
      modifier = with(scope) {
        Modifier.constrainAs(
          ref = centerBottomRef,
          constrainBlock = {
            bottom.linkTo(mapSpacerRef.top)
          }
        )
      }.fillMaxWidth().animateContentSize(),
      factory = { ctx ->
        AppMapMarker(ctx)
      },
      onRelease = { },
      update = { marker ->
        marker.visibility = if (showMarker) View.VISIBLE else View.GONE
      }
    )
  }

  @Composable
  fun Toolbar(
    modifier: Modifier,
    callback: (ViewAction) -> Unit
  ) {
    Box(
      modifier = modifier
        .height(dimensionResource(id = R.dimen.toolbar_height))
        .fillMaxWidth()
        .padding(
          horizontal = dimensionResource(id = R.dimen.toolbar_btn_vertical_margin)
        ),
      contentAlignment = Alignment.TopStart
    ) {
      // Keyed on callback, the lambda is rebuilt only when a new callback arrives, not on every
      // recomposition. Clicking the button sends SortOption to callback.
      val dismiss = remember(callback) {
        { callback(SortOption) }
      }
      appImageButton(
        modifier = Modifier
          .size(size = dimensionResource(id = R.dimen.toolbar_btn_size))
          .align(alignment = Alignment.CenterStart),

        iconRes = R.drawable.ic_arrow_back,
        style = AppBarButtonStyle.INSTANCE,
        shape = CircleShape,
        contentPadding = PaddingValues(8.dp),
        onClick = dismiss
      )
    }
  }

  companion object {
    /**
     * Padding is set in pixels: 16 dp on the left and right, status bar height plus toolbar height
     * at the top, and notchHeight at the bottom. For example, a 72 px status bar and a 168 px
     * toolbar give 240 px of top padding.
     */
    fun applyToolbarPadding(
      view: View,
      notchHeight: Int
    ) {
      view.apply {
        val cutoutHeight = AppUtils.getStatusBarHeightOf(resources)
        val toolbarH = resources.getDimensionPixelSize(R.dimen.toolbar_height)
        val margin = DeviceInfo.dpToPx(16f).toInt()
        setPadding(margin, cutoutHeight + toolbarH, margin, notchHeight)
      }
    }
  }
}
