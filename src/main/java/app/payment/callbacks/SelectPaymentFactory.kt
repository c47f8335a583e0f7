/*
 * Builds and wires the select-payment component inside a StateNode scope. registerDefaults seeds
 * the actions, view model and add-card output channels. createComponent builds a
 * SelectPaymentComponent from SelectPaymentIn and binds its output channel, donation-info executor
 * and add-card child. inflateView then links the view-model channel to view.render and the view's
 * actions to onViewAction. It casts the component, so it needs the one made by createComponent.
 */
package app.payment.callbacks

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.mvi.InflatingViewFactory
import app.mvi.StateNode
import app.mvi.ViewLifecycleAdapter
import app.payment2.AddCardFeature
import app.payment2.AddCardOut
import kotlin.reflect.KClass
import ua.com.soltetec.api.donation.GetDonationInfo
import ua.com.soltetec.client.R
import ua.com.soltetec.components.donation.payment.SelectPaymentComponent
import ua.com.soltetec.components.donation.payment.SelectPaymentView

class SelectPaymentFactory(
    viewClass: KClass<*>,
) : InflatingViewFactory<Any>(viewClass) {

    override fun createComponent(scope: StateNode, creationParams: Any): ViewLifecycleAdapter =
        SelectPaymentComponent(
            creationParams as SelectPaymentIn
        ).apply {

            chanOut = scope.bindChannel(OUT, null)

            asyncGetDonationInfo = scope.wrapExecutor(
                GetDonationInfo(
                    scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER_is_google_play_allowed", null)
                )
            )

            childAddCard = scope.createBinder(AddCardFeature())

            // Results published on the add-card output channel are handled by onFinishAddCard.
            scope.bindChannel(AddCardFeature.outKey, ::onFinishAddCard)

        }

    override fun registerDefaults(provider: StateNode, scope: StateNode) {
        provider.defineChannel(DefaultPaymentOption.INSTANCE, key = ACTIONS)
        // The starting view model is not in progress, has card adding enabled, lists no methods
        // and has nothing selected.
        provider.defineChannel(
            SelectPaymentViewModel(
                inProgress = false,
                isPaymentCardAddEnabled = true,
                paymentMethods = emptyList(),
                selectedPaymentMethod = null
            ),
            key = VIEW_MODEL
        )

        provider.defineChannel(AddCardOut(), AddCardFeature.outKey)
    }

    override fun inflateView(
        scope: StateNode,
        component: ViewLifecycleAdapter,
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup
    ): View {

        // The layout root must be a SelectPaymentView, or the cast fails. Passing false inflates
        // against viewGroup without attaching to it.
        val view = layoutInflater.inflate(R.layout.component_select_payment, viewGroup, false) as SelectPaymentView

        (component as SelectPaymentComponent).run {
            // Each view-model value on this channel is drawn through view.render.
            chanViewModel = scope.bindChannel(VIEW_MODEL, view::render)

            view.chanViewAction = scope.bindChannel(ACTIONS, ::onViewAction)
        }

        return view
    }

    companion object {
        @JvmField
        val ACTIONS: String

        @JvmField
        val VIEW_MODEL: String

        @JvmField
        val OUT: String

        init {
            // Every key is prefixed with the class name, so ACTIONS becomes
            // "app.payment.callbacks.SelectPaymentFactory_view_actions".
            val name = SelectPaymentFactory::class.java.name
            ACTIONS = name + "_view_actions"
            VIEW_MODEL = name + "_view_model"
            OUT = name + "_out"
        }
    }
}
