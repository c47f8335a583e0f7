/*
 * Sizes the profile sheet from the parent's constraints and overlays a drag handle at the top
 * center of the same Box. The sheet's height is the available max height minus the top bar size
 * and the toolbar dimension, so both bars stay visible above it. All other sheet inputs pass
 * through unchanged.
 */
package app.profile

import ua.com.soltetec.client.R
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.height
import androidx.compose.material.BottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import app.ui.compose.getTopBarSize
import app.ui.reorder.BottomSheetHandle

/**
 * Content of the profile bottom sheet scaffold: the sheet with the handle on top.
 */
@Composable
fun ColumnScope.ProfileSheetContent(
    constraints: BoxWithConstraintsScope,
    viewModel: ProfileState,
    onAction: (Any) -> Unit,
    onCollapse: () -> Unit,
    onExpand: () -> Unit,
    isExpanded: Boolean,
    sheetState: BottomSheetState
) {
    Box {
        // For example, with maxHeight 800.dp, a 24.dp top bar and a 56.dp toolbar, the sheet gets
        // 720.dp.
        UserProfileView.sheet(
            modifier =
                Modifier.height(
                    constraints.maxHeight
                            - getTopBarSize()
                            - dimensionResource(R.dimen.toolbar_height)
                ),
            viewModel, onAction, onCollapse, onExpand, isExpanded
        )

        // The handle reads only sheetState, while collapse and expand reach the sheet through the
        // callbacks.
        BottomSheetHandle(
            modifier = Modifier.align(Alignment.TopCenter),
            bottomSheetState = sheetState
        )
    }
}
