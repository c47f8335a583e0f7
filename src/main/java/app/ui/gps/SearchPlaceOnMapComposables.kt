/*
 * Composable pieces and View helpers for a screen that picks a place on a map: a toolbar, a
 * rounded bottom sheet, loading and error states, a pin marker placed inside a ConstraintLayout,
 * and a list of a zone's points. User actions leave these functions only through callbacks, either
 * as fixed state objects such as BackState and LoadZoneInfoAgainState or as the chosen Place. The
 * companion helpers work on plain Android Views: one pads a view below the status bar and toolbar,
 * and one starts the pin's slide-down animation.
 */
package app.ui.gps

import app.ui.components.AppTextWithBorder
import app.ui.components.AppText
import app.ui.components.montserratBoldTextStyle18
import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.binding.SelectableItemBinding
import android.view.ViewPropertyAnimator
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import ua.com.soltetec.client.R
import ua.com.soltetec.models.places.Place
import ua.com.soltetec.models.places.Zone
import app.layout.setAnimatorListener
import app.map.ui.BottomToAnchorConstraint
import app.map.ui.LinkBelowConstraint
import app.core.DeviceInfo
import app.map2.LatLon
import app.session2.ImmutableStringArgs
import app.theme.AppColor
import app.ui.components.AppBarButtonStyle
import app.ui.components.appImageButton
import app.ui.components.appTextButton
import app.ui.components.AppGroupComponents
import app.ui.components.SecondaryOutlinedButtonStyle
import app.ui.reorder.ListPicker
import app.storage2.AppUtils

open class SearchPlaceOnMapComposables {

    companion object {
        /**
         * Pads the view so its content starts below the status bar and toolbar, with a 16 dp
         * margin on the left and right and a bottom padding set by the caller. For example, a 24
         * px status bar and a 56 px toolbar give a top padding of 80 px.
         */
        fun applyToolbarPadding(view: View, extraBottom: Int) {
            val resources: Resources = view.resources
            val statusBarHeight: Int = AppUtils.getStatusBarHeightOf(resources)
            val toolbarHeight: Int = view.resources.getDimensionPixelSize(R.dimen.toolbar_height)
            // The dp value is turned into whole pixels for setPadding; toInt drops any fractional
            // part.
            val margin: Int = DeviceInfo.intDpToPx(16).toInt()
            view.setPadding(margin, (statusBarHeight + toolbarHeight), margin, extraBottom)
        }

        /**
         * Moves the pin up by 3 dp over 250 ms, then attaches a PinAnimationStep built with this
         * animator and the number 1.
         */
        fun animateSlideDown(pinAnimator: ViewPropertyAnimator) {
            // Removes any listener left from an earlier step, so that listener does not react to
            // this animation.
            pinAnimator.setAnimatorListener(null)
            pinAnimator.translationY(DeviceInfo.dpToPx(-3.0f))
            pinAnimator.setDuration(250L)
            pinAnimator.start()
            pinAnimator.setAnimatorListener(PinAnimationStep(pinAnimator, 1))
        }
    }

    /**
     * The sheet has rounded top corners and square bottom corners, so it can sit flush against the
     * bottom edge.
     */
    @Composable
    fun BottomSheet(
        modifier: Modifier,
        viewModel: ViewModel2,
        onPlaceSelected: (Any?) -> Unit,
        onSizeChanged: Function0<Unit>) {
        Surface(
            modifier = modifier.fillMaxWidth(),
            shape = RoundedCornerShape(
                topStart = 16.dp,
                topEnd = 16.dp,
                bottomEnd = 0.dp,
                bottomStart = 0.dp
            ),
            color = AppColor.backgroundColorOfTheme,
            elevation = 8.dp
        ) {
            // BottomSheetContent returns a composable, which is called at once with the trailing
            // parentheses.
            BottomSheetContent(
                onSizeChanged,
                onPlaceSelected,
                viewModel
            )()
        }
    }

    /**
     * Shows the loading error text with a retry button, and passes LoadZoneInfoAgainState to
     * onRetry when the button is tapped.
     */
    @Composable
    fun ErrorLoading(onRetry: (Any?) -> Unit) {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
        ) {
            AppText(
                text = stringResource(R.string.terms_error_errorLoadingData),
                color = AppColor.textPrimary
            )

            // Because the click lambda is remembered with onRetry as its key, the button gets the
            // same lambda on each recomposition until onRetry changes.
            appTextButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
                text = stringResource(R.string.terms_error_tryAgain),
                style = SecondaryOutlinedButtonStyle.INSTANCE,
                onClick = remember(onRetry) { { onRetry(LoadZoneInfoAgainState.INSTANCE) } }
            )
        }
    }

    /**
     * Places a spinner in the middle of a full-width box, with 24 dp of padding around it.
     */
    @Composable
    fun LoadingProgress() {
        Box (
            modifier = Modifier.fillMaxWidth()
        ) {
            CircularProgressIndicator(
                color = AppColor.primaryColorOfTheme,
                modifier = Modifier
                    .padding(24.dp)
                    .align(Alignment.Center)
            )
        }
    }

    /**
     * Places the pin view below an invisible spacer. LinkBelowConstraint ties the spacer to the
     * two anchors, and BottomToAnchorConstraint aligns the marker's bottom with the spacer.
     */
    @Composable
    fun ConstraintLayoutScope.Marker(
        startAnchor: ConstrainedLayoutReference,
        endAnchor: ConstrainedLayoutReference,
        isExpanded: Boolean,
        isVisible: Boolean,
        addressPanelUpdater: AddressPanelUpdater,
        isHighlighted: Boolean
    ) {
        // Invisible spacer that the marker view is constrained to
        val spacerRef = createRef()
        // The constraint object is remembered with both anchors as keys, so it is only built again
        // when an anchor changes.
        Spacer(
            Modifier.constrainAs(
                spacerRef,
                remember(startAnchor, endAnchor) { LinkBelowConstraint(startAnchor, endAnchor) }
            )
        )

        val markerRef = createRef()
        // animateContentSize animates changes in the marker's size instead of letting it jump.
        val markerModifier = Modifier
            .constrainAs(markerRef, remember(spacerRef) { BottomToAnchorConstraint(spacerRef) })
            .fillMaxWidth()
            .animateContentSize()

        // The marker is the fixed pin layout, updated by the address panel's animations.
        AndroidView(
            factory = { context: Context -> LayoutInflater.from(context).inflate(R.layout.search_on_map_marker, null, false) as LinearLayout },
            modifier = markerModifier,
            update = remember(isVisible, isExpanded, addressPanelUpdater, isHighlighted) {
                // The update callback is addressPanelUpdater itself. The four flags appear only as
                // remember keys, so a change to any of them gives a new remember result for
                // AndroidView.
                addressPanelUpdater
            }
        )
    }

    /**
     * Fills the screen with a themed ConstraintLayout and passes all arguments on to
     * SelectZoneLayoutContent, whose constraint scope this provides.
     */
    @Composable
    fun SelectZoneContent(
        viewModel: ViewModel2,
        view: View?,
        isOk: Boolean,
        isReady: Boolean,
        onViewAction: (Any?) -> Unit,
        onShowCurrentLocation: Function0<Unit>,
        animBottomSheetSizeFinished: Function0<Unit>
    ) {
        ConstraintLayout(
            modifier = Modifier
                .fillMaxSize()
                .background(AppColor.backgroundColorOfTheme)
        ) {
            SelectZoneLayoutContent(
                view,
                viewModel,
                onViewAction,
                animBottomSheetSizeFinished,
                isOk,
                isReady,
                onShowCurrentLocation
            )
        }
    }

    /**
     * Shows a back button at the start, which passes BackState to onBack, and a title centred
     * across the toolbar's full width.
     */
    @Composable
    fun Toolbar(
        modifier: Modifier,
        title: ImmutableStringArgs,
        onBack: (Any?) -> Unit
    ) {
        Box(
            modifier = modifier
                .height(dimensionResource(R.dimen.toolbar_height))
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(R.dimen.toolbar_btn_vertical_margin))
        ) {
            appImageButton(
                modifier = Modifier
                    .size(dimensionResource(R.dimen.toolbar_btn_size))
                    .align(Alignment.CenterStart),
                iconRes = R.drawable.ic_arrow_back,
                style = AppBarButtonStyle.INSTANCE,
                shape = CircleShape,
                onClick = remember(onBack) { { onBack(BackState.INSTANCE) } }
            )

            // Keep the title clear of the back button on both sides
            val buttonSize = dimensionResource(R.dimen.toolbar_btn_size)
            // The title is inset by this amount plus one more margin on each side. Both sides get
            // the same inset, so the text stays centred without running under the button; for
            // example, a 4 dp margin and a 40 dp button give 48 dp on each side.
            val buttonSpace = dimensionResource(R.dimen.toolbar_btn_vertical_margin) + buttonSize

            AppTextWithBorder(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = dimensionResource(R.dimen.toolbar_btn_vertical_margin) + buttonSpace)
                    .align(Alignment.Center),
                title.resolveComposable(),
                AppColor.textPrimary,
                AppColor.backgroundColorOfTheme,
                montserratBoldTextStyle18,
                TextAlign.Center,
                1
            )
        }
    }

    @Composable
    fun ZonePointsList(
        targetZone: Zone,
        selectedAddressCoordinates: LatLon?,
        onPointSelected: Function1<Place, Unit>
    ) {
        // The selected value is the first point whose latLon equals the given coordinates. It is
        // null when no point matches, and with duplicate coordinates the first one wins. A null
        // pick from ListPicker is ignored, so onPointSelected only ever receives a Place.
        ListPicker(
            modifier = Modifier.padding(horizontal = 8.dp),
            values = targetZone.points,
            value = targetZone.points
                .firstOrNull { point ->
                    point.latLon == selectedAddressCoordinates
                },
            onValueChange = remember(onPointSelected) { { place: Place? -> if (place != null) onPointSelected(place) } })
        // A full-width divider follows the list.
        AppGroupComponents.divider(Modifier.fillMaxWidth())
    }
}
