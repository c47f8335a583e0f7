/*
 * Builds the add-card screen: createComponent wires an AddCardComponent to state channels and an
 * alert child, registerDefaults seeds the channels this feature owns, and createView joins an
 * AddCardView to that same component. Actions go from the view through actionKey into
 * onViewAction. The component sends view models and web-view update requests back through modelKey
 * and updateWebViewKey. createView casts the component, so it accepts only the kind that
 * createComponent returns.
 */
package app.payment2

import android.content.Context
import android.view.View
import app.core3.ActionKeys
import app.mvi.StateNode
import app.mvi.ViewFactory
import app.mvi.ViewLifecycleAdapter
import app.services.MobileServices
import customalert.CustomAlertFactory
import customalert.Out
import ua.com.soltetec.components.menu.payment.addcard.AddCardComponent
import views.ViewUtils

internal class AddCardFeature :
    ViewFactory<Unit>(AddCardView::class) {

    companion object {
        /**
         * Each key carries this class name as a prefix, so it can't clash with other features'
         * keys.
         */
        val modelKey = "${AddCardFeature::class.java.name}_model"
        val updateWebViewKey = "${AddCardFeature::class.java.name}_updatewebview"
        val actionKey = "${AddCardFeature::class.java.name}_action"
        val outKey = "${AddCardFeature::class.java.name}_out"
    }

    override fun createComponent(registry: StateNode, config: Unit): ViewLifecycleAdapter {
        return AddCardComponent().also {
            it.stateUser = registry.bindChannel("STATIC_PREFIX_ROOT_BUILDER_chan_user", null)
            it.chanOut = registry.bindChannel(outKey, null)
            it.chanToast = registry.bindChannel("STATIC_PREFIX_ROOT_BUILDER_toast", null)
            it.chanPaymentsChanged =
                registry.bindChannel(ActionKeys.paymentsChangedKey, null)
            it.stateSettings = registry.bindChannel("STATIC_PREFIX_ROOT_BUILDER_settings", null)
            // The alert child is keyed by AddCardComponent's class name, which is the componentId
            // that AddCardDispatcher kind 0 checks before it forwards alert results.
            it.childAlert = registry.createBinder(CustomAlertFactory(AddCardComponent::class.java.name))
            registry.bindChannel(CustomAlertFactory.outKey, AddCardDispatcher(it, 0))
        }
    }

    override fun registerDefaults(provider: StateNode, registry: StateNode) {
        // The starting values are a view model with a blank url, BackAction as the current action,
        // and an empty Out.
        provider.defineChannel(AddCardViewModel(), modelKey)
        provider.defineChannel(Unit, updateWebViewKey)
        provider.defineChannel(BackAction, actionKey)
        provider.defineChannel(Out(), CustomAlertFactory.outKey)
    }

    override fun createView(registry: StateNode, component: ViewLifecycleAdapter, context: Context): View {
        return AddCardView(context).also { view ->
            val c = component as (AddCardComponent)
            view.chanViewAction = registry.bindChannel<AddCardAction>(actionKey) { c.onViewAction(it) }
            c.chanViewModel = registry.bindChannel(modelKey) { view.updateViewModel(it) }
            c.chanUpdateWebView = registry.bindChannel(updateWebViewKey) {
                // The gallery id is empty, so under StoreProvider.HUAWEI openStore goes straight
                // to the Play web page for webViewPackage.
                MobileServices.openStore(ViewUtils.requireActivity(view), view.webViewPackage, "")
            }
        }
    }
}
