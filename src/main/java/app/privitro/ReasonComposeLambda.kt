package app.privitro

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class ReasonComposeLambda(val view: PriviTroView, private val kind: Int) {
    // Kind 0 receives the modifier, the other kind the BoxScope of the scrollable app bar box.
    @Composable
    operator fun invoke(receiver: Any) {
        when (kind) {
            // Both kinds read the current view model from the view and pass its back action as the
            // action handler.
            0 -> PriviTroView.composables.BottomContent(receiver as Modifier, PriviTroView.viewModelOf(view), view.backAction)
            else -> PriviTroView.composables.DeleteAccountReasonsContent(
                viewModel = PriviTroView.viewModelOf(view),
                onAction = view.backAction,
            )
        }
    }
}
