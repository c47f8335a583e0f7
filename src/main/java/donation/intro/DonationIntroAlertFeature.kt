/*
 * Wires up the donation intro alert. registerDefaults seeds the view-action and view-model
 * channels, createComponent builds the component with an out channel, and createView connects the
 * view and the component through those channels. Actions from the view reach
 * component::onViewAction, and view models the component sends reach the view's onRender.
 */
package donation.intro

import android.content.Context
import android.view.View
import app.mvi.StateNode as AddressListItemsBuilder
import app.mvi.ViewLifecycleAdapter
import app.mvi.ViewFactory
import ua.com.soltetec.components.donation.alert.intro.DonationIntroAlertComponent
import kotlin.reflect.KClass

internal class DonationIntroAlertFeature(klass: KClass<*>) :
    ViewFactory<Unit>(klass) {
    override fun registerDefaults(
        provider: AddressListItemsBuilder,
        scope: AddressListItemsBuilder
    ) {
        // Registers OnCancelEvent under the view-action key and a default IntroAlertViewModel under the
        // view-model key.
        provider.defineChannel(OnCancelEvent.INSTANCE, viewActionsKey)
        provider.defineChannel(IntroAlertViewModel(), viewModelKey)
    }

    override fun createComponent(scope: AddressListItemsBuilder,
                                 input: Unit
    ): DonationIntroAlertComponent = DonationIntroAlertComponent().apply {
        // The out channel is bound with no handler on this side.
        chanOut = scope.bindChannel<MoreDetailsOut>(outKey, null)
    }

    override fun createView(scope: AddressListItemsBuilder, component: ViewLifecycleAdapter, context: Context
    ): View {
        // createView must be given the component built by createComponent; any other type fails
        // this cast.
        val component = component as DonationIntroAlertComponent
        return DonationIntroAlertView(context).apply {
        chanViewAction = scope.bindChannel(viewActionsKey, component::onViewAction)
        component.chanViewModel = scope.bindChannel<IntroAlertViewModel>(viewModelKey, ::onRender)
    }
    }

    companion object {
        /**
         * Each key is the class name plus its own suffix, so the three channels never share a key.
         */
        val viewActionsKey = DonationIntroAlertFeature::class.java.name + "_view_actions"
        val viewModelKey = DonationIntroAlertFeature::class.java.name + "_view_model"
        val outKey = DonationIntroAlertFeature::class.java.name + "_out"
    }
}
