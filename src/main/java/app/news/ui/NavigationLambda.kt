package app.news.ui

import android.view.View
import app.loyalty.ui.LoyaltyActionHandler
import app.mvi.Channel2

internal class NavigationLambda(
    private val viewModel: NewsDetailView,
    private val kind: Int
) : Function1<Any?, Unit> {
    // Kind 0 forwards a details action to the view-action channel; any other kind handles the back click.
    override fun invoke(p1: Any?): Unit = when (kind) {
        // Throws ClassCastException unless p1 is a DetailsAction.
        0 -> (viewModel.chanViewAction as Channel2<Any>).update(LoyaltyActionHandler(p1 as DetailsAction, 14))
        else -> {
            // The cast still throws on a non-View argument before onBack runs, though the view
            // goes unused.
            @Suppress("UNUSED_VARIABLE")
            val view = p1 as View
            viewModel.onBack()
            Unit
        }
    }
}
