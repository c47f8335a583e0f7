package account.delete

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class DeleteAccountContentLambda(private val view: DeleteAccountView, private val kind: Int) {
    @Composable
    fun renderContent(modifier: Modifier) {
        // Both renderers read isEnableToDelete on every composition, so output follows the view's
        // current flag.
        DeleteAccountView.composables.renderContent(modifier, DeleteAccountView.isEnableToDelete(view), view.viewAction)
    }

    @Composable
    fun renderScope(scope: BoxScope) {
        DeleteAccountView.composables.renderBody(null, DeleteAccountView.isEnableToDelete(view), view.deleteAction, view.viewAction)
    }
}
