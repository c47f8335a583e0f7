/*
 * Shows the purchase promo as an alert that cannot be dismissed by tapping outside. Its body is
 * drawn by the shared companion's PurchasePromoContent, and each view action from that body goes
 * to dismissHandler. The factory pushes view models into onRender and assigns chanViewAction, and
 * dismissal reports back through that channel.
 */
package app.promo

import android.content.Context
import androidx.compose.animation.animateContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import app.compose.alert.AppComposeAlertView
import app.loyalty.ui.LoyaltyActionHandler
import app.loyalty.ui.StaticRefAdapter
import app.mvi.ChanViewAction
import app.mvi.ViewLifecycleCallbacks

class LoyaltyPurchasePromoAlert(context: Context) : AppComposeAlertView(context), ViewLifecycleCallbacks {

    /**
     * Backing the view model with Compose state makes each onRender trigger a recomposition of
     * AlertBody.
     */
    private val viewModelState = mutableStateOf(PromoViewModel())
    private var viewModel: PromoViewModel
        get() = viewModelState.value
        set(value) {
            viewModelState.value = value
        }

    private val dismissHandler = LoyaltyActionHandler(this, 9)

    init {
        // This is set in init, so it applies before the alert can be shown.
        dismissOutside = false
    }

    @Composable
    override fun AlertBody(modifier: Modifier) {
        companion.PurchasePromoContent(
            modifier = modifier.animateContentSize(),
            viewModel = viewModel,
            onViewAction = { dismissHandler(it) }
        )
    }

    override fun onCreate() {}

    override fun onResume() {}

    override fun onPause() {}

    override fun onDestroy() {}

    override fun onDismissed() {
        // If chanViewAction was never assigned, this access throws
        // UninitializedPropertyAccessException.
        chanViewAction.update(StaticRefAdapter(20))
    }

    override fun onBack(): Boolean {
        return true
    }

    fun onRender(viewModel: PromoViewModel) {
        this.viewModel = viewModel
    }

    /**
     * This must be set after construction and before dismissal; createView in the factory does
     * this.
     */
    lateinit var chanViewAction: ChanViewAction<Any>

    companion object {
        // One PurchasePromoContent host is shared by every alert instance.
        val companion = PurchasePromoAlert()
    }
}
