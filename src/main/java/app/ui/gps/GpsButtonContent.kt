@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.gps

import android.view.View
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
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

@Composable
fun GpsButtonContent(
    isInvalid: MutableState<Unit>,
    scope: ConstraintLayoutScope,
    invalidate: () -> Unit,
    view: View?,
    viewState: ViewModel2,
    onClick: (Any) -> Unit,
    activityLifecycleEffect: () -> Unit,
    isEnabled: Boolean,
    showLabel: Boolean,
    onBack: () -> Unit,
) = with(scope) {
    isInvalid.value = Unit
    // Read before reset() so that a change in helpers made during this pass can be detected at the
    // end.
    val helperCount = helpersHashCode
    // Clears the scope's references, so createRefs and createRef hand out references in creation
    // order on every pass. Keep that order the same across passes.
    reset()

    val (refTop, refBottom) = createRefs()

    // Shared by the view factory, its update lambda and the bottom panel's position callback. It
    // is remembered so the count survives recomposition.
    val doubleTap = remember { mutableIntStateOf(0) }

    if (view != null) {
        AndroidView(
            factory = remember(view) {
                // The factory is rebuilt only when a different view is passed in.
                ViewFactoryLambda(1, view, doubleTap)
            },
            update = remember {
                MapViewLambda(doubleTap, 2)
            },
            modifier = Modifier.fillMaxSize(),
        )
    }

    // Children are drawn in the order they are emitted, so the map view above stays beneath the
    // header, the panel and the button.
    val sections = MainScreen.sections

    // TOP
    sections.Header(
        Modifier.constrainAs(refTop, TopAnchorConstraint).statusBarsPaddingAdaptive(),
        viewState.headerState,
        onClick,
    )

    // Bottom
    sections.BottomPanel(
        Modifier
            .constrainAs(refBottom, BottomAnchorConstraint)
            .fillMaxWidth()
            .onGloballyPositioned(remember { MapViewLambda(doubleTap, 3) }),
        viewState,
        onClick,
        activityLifecycleEffect,
    )

    sections.CenterContent(
        scope,
        refTop,
        refBottom,
        isEnabled,
        viewState.overlayState,
        viewState.overlayHint,
        showLabel,
    )

    val refButton = createRef()

    appImageButton(
        modifier = Modifier
            .constrainAs(refButton, remember(refBottom) { ButtonAnchorConstraint(refBottom) })
            .padding(end = 12.dp, bottom = 24.dp)
            .size(dimensionResource(id = R.dimen.toolbar_btn_size)),
        iconRes = when (viewState.currentLocationState) {
            // Both a disabled location and a denied permission show the same "off" icon.
            LocationState.DISABLE,
            LocationState.PERMISSION_DENIED,
            -> R.drawable.ic_gps_off

            LocationState.COARSE -> R.drawable.ic_gps_search
            LocationState.FINE -> R.drawable.ic_gps_on
        },
        style = AppBarButtonStyle.INSTANCE,
        shape = CircleShape,
        contentPadding = PaddingValues(8.dp),
        onClick = remember(viewState, onBack, onClick) { GpsButtonClick(onBack, onClick, viewState) },
    )

    // Runs invalidate after composition only if the helper set differs from the previous pass.
    if (helperCount != helpersHashCode) SideEffect(invalidate)
}
