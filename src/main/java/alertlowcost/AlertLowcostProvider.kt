/*
 * Connects the low-cost tariff info dialog to its component through named channels.
 * registerDefaults gives the channels their starting values. createComponent builds an
 * AlertLowcostComponent that holds the output and show-again channels. inflateView then links that
 * component to a new AlertLowcostView in both directions: models reach the view through
 * applyModel, and the view's results reach the component through onViewResult.
 */
package alertlowcost

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.core3.RootComponentBuilder
import app.mvi.InflatingViewFactory
import app.mvi.StateNode
import app.mvi.ViewLifecycleAdapter
import kotlin.reflect.KClass
import ua.com.soltetec.client.R
import ua.com.soltetec.components.orders.create.tariffs.info.lowcost.AlertLowcostComponent
import ua.com.soltetec.components.orders.create.tariffs.info.lowcost.AlertLowcostView

/**
 * Builds the low-cost tariff info dialog, as ObtaViaProvider does the delivery one.
 */
class AlertLowcostProvider(
    kc: KClass<*>
) : InflatingViewFactory<Any>(kc) {

    companion object {
        /**
         * Each key starts with this class's full name, for example
         * alertlowcost.AlertLowcostProvider_chan_model, so these channel names differ from those
         * built by other classes.
         */
        private val name = AlertLowcostProvider::class.java.name
        val viewResultKey = "${name}_chan_view_result"
        val modelKey = "${name}_chan_model"
        val outKey = "${name}_chan_out"
    }

    override fun registerDefaults(provider: StateNode, scope: StateNode) {
        // At the start the dialog is marked to be shown again, and the view result is CLOSE.
        provider.defineChannel(LowcostViewModel(true), modelKey)
        provider.defineChannel(LowcostViewResult(AlertAction.CLOSE), viewResultKey)
    }

    override fun inflateView(
        scope: StateNode,
        component: ViewLifecycleAdapter,
        inflater: LayoutInflater,
        container: ViewGroup
    ): View {
        val view = inflater.inflate(R.layout.component_dialog_lowcost, container, false) as AlertLowcostView
        // Only an AlertLowcostComponent gets its channels bound and the dialog made cancelable;
        // for any other component the inflated view comes back unbound.
        if (component is AlertLowcostComponent) {
            component.chanModel = scope.bindChannel(modelKey) {
                view.applyModel(it)
            }
            view.chanViewResult = scope.bindChannel(viewResultKey) {
                component.onViewResult(it)
            }
            view.setCancelable(true)
        }
        return view
    }

    override fun createComponent(scope: StateNode, input: Any): ViewLifecycleAdapter {
        // This component takes no input, and any value other than Unit fails here with a
        // ClassCastException.
        input as Unit
        return AlertLowcostComponent().apply {
            chanOut = scope.bindChannel(outKey, null)
            chanNeedToShowLowcost = scope.bindChannel(RootComponentBuilder.NEED_TO_SHOW_LOWCOST_KEY, null)
        }
    }
}
