/*
 * Lays out a map screen inside a ConstraintLayout scope. An optional map view fills the space, a
 * toolbar is pinned to the top and a bottom sheet to the bottom. A marker is given both of those
 * references, and a round icon button is anchored above the sheet. The sheet's measured height
 * reaches the map view's factory and update lambdas through the shared doubleTap state. Constraint
 * lambdas are singletons or remembered, so the same instances are passed on each recomposition.
 */
package app.ui.gps

import android.view.View
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayoutScope
import app.map.ui.MapViewLambda
import app.map.ui.ViewFactoryLambda
import app.ui.compose.statusBarsPaddingAdaptive
import app.ui.components.AppBarButtonStyle
import app.ui.components.appImageButton
import ua.com.soltetec.client.R
import ua.com.soltetec.models.CurrentLocation

/**
 * The search-on-map screen inside its ConstraintLayout: the map, the toolbar on top, the bottom
 * sheet, the pin between them and the location button above the sheet.
 */
@Composable
fun ConstraintLayoutScope.SelectZoneLayoutContent(
    view: View?,
    viewState: ViewModel2,
    onClick: (Any?) -> Unit,
    activityLifecycleEffect: () -> Unit,
    isEnabled: Boolean,
    showLabel: Boolean,
    onBack: () -> Unit,
) {
    val (refTop, refBottom) = createRefs()

    // Holds the bottom sheet's height in pixels. The sheet's onGloballyPositioned callback writes
    // it and both map view lambdas read it. It stays 0 until the sheet is first laid out.
    val doubleTap = remember { mutableIntStateOf(0) }

    // With a null view no map is drawn, but the other children still lay out.
    if (view != null) {
        AndroidView(
            factory = remember(view) {
                ViewFactoryLambda(view, doubleTap)
            },
            update = remember {
                MapViewLambda(doubleTap)
            },
            modifier = Modifier.fillMaxSize(),
        )
    }

    val sections = SearchPlaceOnMapView

    // TOP
    sections.Toolbar(
        Modifier.constrainAs(refTop, TopAnchorConstraint).statusBarsPaddingAdaptive(),
        viewState.title,
        onClick,
    )

    // Bottom
    sections.BottomSheet(
        Modifier
            .constrainAs(refBottom, BottomAnchorConstraint)
            .fillMaxWidth()
            .onGloballyPositioned(remember { { doubleTap.intValue = it.size.height } }),
        viewState,
        onClick,
        activityLifecycleEffect,
    )

    with(sections) {
        Marker(
            refTop,
            refBottom,
            isEnabled,
            showLabel,
            remember(isEnabled, showLabel, viewState) {
                // Rebuilt only when isEnabled, showLabel or viewState changes. The location and
                // loading values are read from viewState at that moment.
                AddressPanelUpdater(isEnabled, showLabel, viewState.currentLocation, viewState.loadingPlace)
            },
            viewState.currentLocation != null,
        )
    }

    val refButton = createRef()

    appImageButton(
        modifier = Modifier
            .constrainAs(refButton, remember(refBottom) { ButtonAnchorConstraint(refBottom) })
            .padding(end = 12.dp, bottom = 24.dp)
            .size(dimensionResource(id = R.dimen.toolbar_btn_size)),
        iconRes = when (viewState.currentLocationState) {
            // The when is exhaustive over the location states, so a new state needs its own icon
            // branch. DISABLE and PERMISSION_DENIED share the off icon.
            CurrentLocation.State.DISABLE,
            CurrentLocation.State.PERMISSION_DENIED,
            -> R.drawable.ic_gps_off

            CurrentLocation.State.COARSE -> R.drawable.ic_gps_search
            CurrentLocation.State.FINE -> R.drawable.ic_gps_on
        },
        style = AppBarButtonStyle.INSTANCE,
        shape = CircleShape,
        contentPadding = PaddingValues(8.dp),
        onClick = remember(viewState, onBack, onClick) { { onBack() } },
    )
}
