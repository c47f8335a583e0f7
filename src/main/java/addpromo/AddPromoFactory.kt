/*
 * Builds the add-promo screen. registerDefaults seeds the app state node with an empty
 * AddPromoViewModel under modelKey and BackAction.instance under actionKey. createComponent makes
 * an AddPromoComponent from a PromoInput and binds its output, payments-changed and request
 * channels. createView builds an AddPromoView whose model and action channels are bound under
 * those same two keys.
 */
package addpromo

import android.content.Context
import android.view.View
import app.mvi.StateNode
import app.mvi.ViewFactory
import app.mvi.ViewLifecycleAdapter
import kotlin.reflect.KClass
import app.core3.ActionKeys
import ua.com.soltetec.api.AddPromoRequest
import ua.com.soltetec.components.menu.payment.addpromo.AddPromoComponent

class AddPromoFactory(
    inputType: KClass<*>,
) : ViewFactory<Any>(inputType) {

    companion object {
        /**
         * Each key is this class's full name plus its own suffix, so the three keys always differ
         * from each other.
         */
        val modelKey = "${AddPromoFactory::class.java.name}_model"
        val actionKey = "${AddPromoFactory::class.java.name}_action"
        val outKey = "${AddPromoFactory::class.java.name}_out"
    }

    override fun createComponent(
        parentStateNode: StateNode,
        input: Any
    ): ViewLifecycleAdapter {
        // Throws ClassCastException when input is not a PromoInput.
        val promoInput = input as PromoInput
        val component = AddPromoComponent(input = promoInput).apply {
            chanOut = parentStateNode.bindChannel(outKey, null)
            asyncAddPromo = parentStateNode.wrapExecutor(AddPromoRequest())
            chanPaymentsChanged = parentStateNode.bindChannel(ActionKeys.paymentsChangedKey, null)
        }
        return component
    }

    override fun registerDefaults(
        appStateNode: StateNode,
        createViewStateNode: StateNode,
    ) {
        appStateNode.defineChannel(AddPromoViewModel(), key = modelKey)
        appStateNode.defineChannel(
            value = BackAction.instance,
            key = actionKey,
        )
    }

    override fun createView(
        parentStateNode: StateNode,
        adapter: ViewLifecycleAdapter,
        context: Context
    ): View = (adapter as AddPromoComponent).let { component ->
        AddPromoView(context).apply {
            // Model updates reach the view through updateViewModel; view actions go to the component's
            // onViewAction.
            component.chanViewModel = parentStateNode.bindChannel(modelKey, ::updateViewModel)
            chanViewAction = parentStateNode.bindChannel(actionKey, component::onViewAction)
        }
    }
}
