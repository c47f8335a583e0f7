/*
 * Supplies the delivery dialog to the mvi framework: registerDefaults seeds two channels,
 * createComponent builds an ObtaViaComponent, and inflateView joins that component to the inflated
 * ObtaViaView. Models travel from the component to the view over the model channel, and user
 * results travel back over the view-result channel.
 */
package obtavia

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.core3.ActionKeys
import app.mvi.InflatingViewFactory
import app.mvi.StateNode
import app.mvi.ViewLifecycleAdapter
import kotlin.reflect.KClass
import ua.com.soltetec.client.R
import ua.com.soltetec.components.orders.create.tariffs.info.delivery.ObtaViaComponent
import ua.com.soltetec.components.orders.create.tariffs.info.delivery.ObtaViaView

class ObtaViaProvider(
    kc: KClass<*>
) : InflatingViewFactory<Any>(kc) {

    companion object {
        /**
         * Channel keys are prefixed with the class name, so modelChannel is
         * obtavia.ObtaViaProvider_chan_model.
         */
        private val name = ObtaViaProvider::class.java.name
        val viewResultChannel = "${name}_chan_view_result"
        val modelChannel = "${name}_chan_model"
        val outChannel = "${name}_chan_out"
    }

    override fun registerDefaults(provider: StateNode, scope: StateNode) {
        // The starting values are DeliveryViewModel(true) on the model channel and a CLOSE result
        // on the result channel.
        provider.defineChannel(DeliveryViewModel(true), modelChannel)
        provider.defineChannel(ObtaViaViewResult(ObtaViaAction.CLOSE), viewResultChannel)
    }

    override fun inflateView(
        scope: StateNode,
        component: ViewLifecycleAdapter,
        inflater: LayoutInflater,
        container: ViewGroup
    ): View {
        // The layout's root must be an ObtaViaView, or this cast throws ClassCastException.
        val view = inflater.inflate(R.layout.component_dialog_delivery, container, false) as ObtaViaView
        // Any other component type gets the bare view with no channel wiring.
        if (component is ObtaViaComponent) {
            component.chanModel = scope.bindChannel(modelChannel) {
                view.applyModel(it)
            }
            view.chanViewResult = scope.bindChannel(viewResultChannel) {
                component.onViewResult(it)
            }
            view.setCancelable(true)
        }
        return view
    }

    override fun createComponent(scope: StateNode, input: Any): ViewLifecycleAdapter {
        // Takes no input; anything but Unit throws ClassCastException.
        input as Unit
        return ObtaViaComponent().apply {
                chanOut = scope.bindChannel(outChannel, null)
                chanNeedToShowDelivery = scope.bindChannel(ActionKeys.NEED_TO_SHOW_DELIVERY, null)
            }
    }
}
