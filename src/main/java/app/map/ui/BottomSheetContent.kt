package app.map.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.components.DefaultButtonStyle
import app.ui.components.SecondaryOutlinedButtonStyle
import app.ui.components.appTextButton
import ua.com.soltetec.client.R

class BottomSheetContent(
    val onAttachClick: (ViewAction) -> Unit,
    val locationState: ViewModel,
) {
    @Composable
    operator fun invoke() {
        // With no location selected the button closes; otherwise it attaches the chosen location.
        // The click lambda is remembered per onAttachClick and selection state, so recompositions
        // with the same callback reuse it.
        appTextButton(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            text = if (locationState.isLocationSelect)
                stringResource(R.string.ui_order_chat_attach_locationSelect)
            else
                stringResource(R.string.buttons_close),
            style = if (locationState.isLocationSelect)
                DefaultButtonStyle.INSTANCE
            else
                SecondaryOutlinedButtonStyle.INSTANCE,
            onClick = remember(onAttachClick, locationState.isLocationSelect) {
                { onAttachClick(if (locationState.isLocationSelect) FilterOption else SortOption) }
            },
        )
    }
}
