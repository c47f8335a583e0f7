/*
 * Compose entry points for the edit-address screen: one draws the main content with the back
 * callback, the other draws the bottom bar inside a Box.
 */
package addresses2

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun EditAddressComposable(modifier: Modifier, view: EditAddressView) {
    // EditAddressContent is resolved within the scope of EditAddressView's companion.
    with(EditAddressView) {
        EditAddressContent(modifier, view.onBackAction)
    }
}

@Suppress("FunctionName")
@Composable
fun BoxScope.EditAddressBoxContent(view: EditAddressView) {
    with(EditAddressView) {
        // The bar gets the view's current address view model and reuses the back action as its
        // handler.
        BottomBarContent(viewModel = view.addressViewModel, onAction = view.onBackAction)
    }
}
