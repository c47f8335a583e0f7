/*
 * Hosts the loyalty product screen in a lifecycle-aware Compose view. bindViewModel swaps the
 * state that Content renders. The screen's buttons and the system back press both send their
 * actions into chanViewAction, which must be assigned before either can fire.
 */
package app.loyalty.purchase

import android.content.Context

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import app.compose.alert.LifecycleComposeView
import app.mvi.ChanViewAction
import app.util.AlertLayout

class LoyaltyProgramProductView(context: Context) : LifecycleComposeView(context) {

    /**
     * Held as Compose state, so replacing it through bindViewModel recomposes Content.
     */
    private var viewModel by mutableStateOf(ProductViewModel())
    lateinit var chanViewAction: ChanViewAction<Any>

    // Forwards view actions to the action channel
    val backAction: (LoyaltyProgramProductViewAction) -> Unit = { chanViewAction.update { _ -> it } }

    fun bindViewModel(viewModel: ProductViewModel) {
        this.viewModel = viewModel
    }

    override fun onBack(): Boolean {
        backAction(OnBack.INSTANCE)
        return true
    }

    @Composable
    override fun Content() {
        AlertLayout {
            productContent(
                viewModel = viewModel,
                onViewAction = this.backAction
            )
        }
    }

    companion object Composables : ProductComposables()
}
