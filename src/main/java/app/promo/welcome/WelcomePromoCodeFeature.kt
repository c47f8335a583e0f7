/*
 * Builds the welcome promo code screen. createComponent makes the component from a
 * WelcomePromoCodeInput and binds its output channel. registerDefaults seeds the model and result
 * channels with empty values. inflateView then links the view and component through
 * ComponentFunctionAdapter, so models reach the view's bindViewModel and results reach the
 * component's onViewResult.
 */
package app.promo.welcome

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.mvi.InflatingViewFactory
import app.mvi.StateNode
import app.mvi.ViewLifecycleAdapter
import kotlin.reflect.KClass
import ua.com.soltetec.client.R
import ua.com.soltetec.components.promo.welcome.WelcomePromoCodeComponent
import ua.com.soltetec.components.promo.welcome.WelcomePromoCodeView

class WelcomePromoCodeFeature(clazz: KClass<*>) : InflatingViewFactory<Any?>(clazz) {

    companion object {
        private val tag = WelcomePromoCodeFeature::class.java.name
        /**
         * The keys are prefixed with the class name so these channels stay apart from other
         * features' channels in the same scope.
         */
        val viewResultKey = "${tag}_chan_view_result"
        val modelKey = "${tag}_chan_model"
        val outKey = "${tag}_chan_out"
    }

    override fun createComponent(scope: StateNode, args: Any?): ViewLifecycleAdapter {
        // Arguments of any other type, or null, make this cast throw.
        args as WelcomePromoCodeInput
        val component = WelcomePromoCodeComponent(args)
        val out = scope.bindChannel<Unit>(outKey, null)
        component.chanOut = out
        return component
    }

    override fun registerDefaults(provider: StateNode, byNode: StateNode) {
        // The initial model has no title and no promo info; the initial result carries the idle
        // action.
        provider.defineChannel(ViewModel2(null, null), modelKey)
        provider.defineChannel(ViewResult(), viewResultKey)
    }

    override fun inflateView(scope: StateNode, component: ViewLifecycleAdapter, inflater: LayoutInflater, container: ViewGroup): View {
        val bind = inflater.inflate(R.layout.component_welcome_promo_code, container, false)
        bind as WelcomePromoCodeView
        // If the component is of another type, the view is returned with no channels bound.
        if (component is WelcomePromoCodeComponent) {
            // Adapter mode 0 passes each model to the view; mode 1 below passes each result to the
            // component.
            val chanViewModel = scope.bindChannel<ViewModel2>(modelKey, ComponentFunctionAdapter(bind, 0))
            component.chanViewModel = chanViewModel
            val chanViewResult = scope.bindChannel<ViewResult>(viewResultKey, ComponentFunctionAdapter(component, 1))
            bind.chanViewResult = chanViewResult
        }
        return bind
    }
}
