/*
 * Renders a bottom sheet's content: a size-animated area showing loading, a loading error or the
 * selected zone's points, then a Done button. User choices leave through onPlaceSelected as event
 * objects, and onSizeChanged fires each time a content size animation finishes, letting the caller
 * react to the new height.
 */
package app.ui.gps

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import app.ui.components.AppGroupComponents
import app.ui.components.DefaultButtonStyle
import app.ui.components.appTextButton
import ua.com.soltetec.client.R

class BottomSheetContent(
    private val onSizeChanged: () -> Unit,
    private val onPlaceSelected: (Any?) -> Unit,
    private val sheetState: ViewModel2
) {
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .animateContentSize(
                        finishedListener = remember(onSizeChanged) { { _: IntSize, _: IntSize -> onSizeChanged() } }
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                // Branch order sets priority: loading beats an error, an error beats a selected
                // zone, and with none set the box stays empty, leaving only the button.
                when {
                    sheetState.loadingZone -> SearchPlaceOnMapView.LoadingProgress()
                    sheetState.errorZoneLoading -> SearchPlaceOnMapView.ErrorLoading(onPlaceSelected)
                    // A picked point reaches the caller wrapped in OnSelectPlaceByPicker, while
                    // ErrorLoading gets the raw callback.
                    sheetState.selectedZone != null -> SearchPlaceOnMapView.ZonePointsList(
                        targetZone = sheetState.selectedZone,
                        selectedAddressCoordinates = sheetState.currentLocation?.location,
                        onPointSelected = remember(onPlaceSelected) { { onPlaceSelected(OnSelectPlaceByPicker(it)) } }
                    )
                }
            }
            // The divider appears only when a zone list sits above the button.
            if (sheetState.selectedZone != null) AppGroupComponents.divider()
            // Done is shown in every state and sends OnDoneState.INSTANCE.
            appTextButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                text = stringResource(R.string.buttons_done),
                style = DefaultButtonStyle.INSTANCE,
                onClick = remember(onPlaceSelected) { { onPlaceSelected(OnDoneState.INSTANCE) } }
            )
        }
    }
}
