/*
 * Builds the discount screen. createComponent makes a DiscountComponent from a DiscountInput and
 * binds its out, user, toast and support-info channels and its promo executor. registerDefaults
 * seeds the model, result, loading and share channels. inflateView inflates the layout and wires
 * view and component to each other through the same keys. View results reach the component through
 * DiscountCallback action 0, and the component's model, loading and share values reach the view
 * through actions 1, 2 and 3.
 */
package discount

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.mvi.InflatingViewFactory
import app.mvi.StateNode
import app.mvi.ViewLifecycleAdapter
import app.session2.StringArgs
import kotlin.reflect.KClass
import ua.com.soltetec.api.account.GetDiscountRequest
import ua.com.soltetec.client.R
import ua.com.soltetec.components.menu.discount.DiscountComponent
import ua.com.soltetec.components.menu.discount.DiscountView

class DiscountFeature(componentClass: KClass<*>) :
        InflatingViewFactory<Any?,>(componentClass) {

    companion object {
        /**
         * Each key is the class's full name plus a suffix, so the component side and the view side
         * bind matching names.
         */
        val resultKey = "${DiscountFeature::class.java.name}_result"
        val modelKey = "${DiscountFeature::class.java.name}_model"
        val loadingKey = "${DiscountFeature::class.java.name}_loading"
        val sharePromoKey = "${DiscountFeature::class.java.name}_share_promo"
        val outKey = "${DiscountFeature::class.java.name}_out"
    }

    override fun createComponent(
        scope: StateNode,
        input: Any?,
    ): ViewLifecycleAdapter {
        // input must be a DiscountInput, or this cast throws.
        return DiscountComponent(input as DiscountInput).apply {
            chanOut = scope.bindChannel(DiscountFeature.outKey, null)
            chanUser =
                scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER_chan_user", null)
            asyncGetPromo = scope.wrapExecutor(GetDiscountRequest())
            chanToast =
                scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER_toast", null)
            stateSupportInfo =
                scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER_chan_support_info", null)
        }
    }

    override fun registerDefaults(provider: StateNode, scope: StateNode) {
        provider.apply {
            // The starting values are an empty code and description, BACK as the first result, not
            // loading, and a sharing model of four empty strings.
            defineChannel(DiscountViewModel("", StringArgs.EMPTY), key = DiscountFeature.modelKey)
            defineChannel(ViewResult(ViewResult.Action.BACK), key = DiscountFeature.resultKey)
            defineChannel(false, key = DiscountFeature.loadingKey)
            defineChannel(SharingModel("", "", "", ""), key = DiscountFeature.sharePromoKey)
        }
    }

    override fun inflateView(
        scope: StateNode,
        component: ViewLifecycleAdapter,
        inflater: LayoutInflater,
        container: ViewGroup,
    ): View {
        val view = inflater.inflate(R.layout.component_discount, container, false) as DiscountView
        (component as? DiscountComponent)?.also { c ->
            scope.apply {
                view.chanViewResult =
                    bindChannel(DiscountFeature.resultKey, DiscountCallback(c, 0))
                view.stateSupportInfo =
                    bindChannel("STATIC_PREFIX_ROOT_BUILDER_chan_support_info", null)
                view.stateSettings =
                    bindChannel("STATIC_PREFIX_ROOT_BUILDER_settings", null)

                c.chanModel =
                    bindChannel(DiscountFeature.modelKey, DiscountCallback(view, 1))
                c.chanLoading =
                    bindChannel(DiscountFeature.loadingKey, DiscountCallback(view, 2))
                c.chanSharePromo =
                    bindChannel(DiscountFeature.sharePromoKey, DiscountCallback(view, 3))
            }
        }
        return view
    }
}
