/*
 * Lays out the screen in layers inside the given scope: the optional map view first, so later
 * children draw over it, then the toolbar pinned to the top and the sheet to the bottom, then the
 * pin and a current-location button anchored to the sheet's top. One int state links them: the
 * sheet writes its measured height into it, and the map's factory and update lambdas pass that
 * value to ChatLocationView2.applyToolbarPadding.
 */
package app.map.ui

import ua.com.soltetec.models.CurrentLocation
import android.view.View
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayoutScope
import app.ui.components.AppBarButtonStyle
import app.ui.components.appImageButton
import app.ui.compose.statusBarsPaddingAdaptive
import ua.com.soltetec.client.R

/**
 * The chat location screen inside its ConstraintLayout: map, toolbar, bottom sheet, the pin while a
 * location is selected, and the current-location button above the sheet.
 */
class ConstraintLayoutContent(
    val scope: ConstraintLayoutScope,
    val mapView: View?,
    val onPinMoved: (ViewAction) -> Unit,
    val locationState: ViewModel,
    val sheetExpanded: Boolean,
    val onFabClick: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        // Toolbar and sheet refs are created first because the pin and the button are constrained
        // against them.
        val (toolbar, bottomSheet) = scope.createRefs()

        // Holds the sheet's measured height in pixels, and stays 0 until the sheet is first
        // positioned.
        val statusBarTopInset = remember { mutableIntStateOf(0) }

        // With a null mapView no map is drawn; the factory is remembered per view instance, while
        // update reuses one lambda that reads the shared state.
        mapView?.let { map ->
            AndroidView(
                modifier = Modifier.fillMaxSize(),
                factory = remember(map) { ViewFactoryLambda(map, statusBarTopInset) },
                update = remember { MapViewLambda(statusBarTopInset) },
            )
        }

        ChatLocationView.composables.Toolbar(
            modifier = with(scope) { Modifier.constrainAs(toolbar, TopToParentConstraint) }
                .statusBarsPaddingAdaptive(),
            callback = onPinMoved,
        )

        ChatLocationView.composables.BottomSheet(
            modifier = with(scope) { Modifier.constrainAs(bottomSheet, BottomToParentConstraint) }
                .fillMaxWidth()
                // the low 32 bits of the packed size hold the measured height
                .onGloballyPositioned(remember { { statusBarTopInset.intValue = it.size.height } }),
            viewModel = locationState,
            callback = onPinMoved,
        )

        // The pin is composed only while a location is being selected, and gets both refs and
        // sheetExpanded.
        if (locationState.isLocationSelect) {
            ChatLocationView.composables.Marker(scope, toolbar, bottomSheet, sheetExpanded)
        }

        val fabRef = scope.createRef()
        appImageButton(
            modifier = with(scope) {
                // The constraint object is remembered per sheet ref, so recomposition keeps the
                // same instance.
                Modifier.constrainAs(fabRef, remember(bottomSheet) { BottomEndConstraint(bottomSheet) })
            }
                .padding(end = 12.dp, bottom = 24.dp)
                .size(dimensionResource(R.dimen.toolbar_btn_size)),
            iconRes = when (locationState.currentLocationState) {
                // Disabled location and a denied permission share the same off icon.
                CurrentLocation.State.DISABLE, CurrentLocation.State.PERMISSION_DENIED -> R.drawable.ic_gps_off
                CurrentLocation.State.COARSE -> R.drawable.ic_gps_search
                CurrentLocation.State.FINE -> R.drawable.ic_gps_on
            },
            style = AppBarButtonStyle.INSTANCE,
            shape = CircleShape,
            contentPadding = PaddingValues(8.dp),
            onClick = remember(locationState, onFabClick, onPinMoved) { { onFabClick() } },
        )
    }
}
