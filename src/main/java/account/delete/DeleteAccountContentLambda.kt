/*
 * Bridges Compose rendering to a DeleteAccountView: renderContent draws its content, and
 * renderScope draws its bottom bar, enabled by enableToDelete and wired to viewAction.
 */
package account.delete

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class DeleteAccountContentLambda(private val view: DeleteAccountView, private val kind: Int) {
    @Composable
    fun renderContent(modifier: Modifier) {
        view.renderContent(modifier)
    }

    @Composable
    fun renderScope(scope: BoxScope) {
        DeleteAccountView.BottomBar(enabled = view.enableToDelete, onViewAction = view.viewAction)
    }
}
