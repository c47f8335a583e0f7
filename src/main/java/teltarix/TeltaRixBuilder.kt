/*
 * Builds the phones alert in three stages. registerDefaults seeds the view-model channel with
 * empty phone lists and the view-action channel with PhoneSelectionNone. createComponent turns
 * TeltaRixData into a TeltaRixComponent and binds its output and make-call channels. inflateView
 * inflates the layout and connects the component to the view: the view model drives showPhones,
 * and view actions go to onViewAction. inflateView casts the component to TeltaRixComponent, so it
 * must receive the component that createComponent returned.
 */
package teltarix

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.core3.ActionKeys
import app.mvi.InflatingViewFactory
import app.mvi.StateNode
import app.mvi.ViewLifecycleAdapter
import ua.com.soltetec.client.R
import ua.com.soltetec.components.common.alert.phones.TeltaRixComponent
import ua.com.soltetec.components.common.alert.phones.TeltaRixView

class TeltaRixBuilder : InflatingViewFactory<Any>(TeltaRixView::class) {

    companion object {
        // Channel keys are derived from the builder's class name
        val viewActionKey = TeltaRixBuilder::class.java.name + "_view_action"
        val viewModelKey = TeltaRixBuilder::class.java.name + "_view_model"

        val outKey = TeltaRixBuilder::class.java.name + "_out"
    }

    override fun createComponent(scope: StateNode, input: Any): ViewLifecycleAdapter {
        // Throws ClassCastException if input is not TeltaRixData.
        input as TeltaRixData

        return TeltaRixComponent(input).apply {
            chanOut = scope.bindChannel(outKey, null)
            chanMakeCall = scope.bindChannel(ActionKeys.makeCall, null)
        }
    }

    override fun registerDefaults(provider: StateNode, scope: StateNode) {
        provider.defineChannel(
            TeltaRixViewModel(emptyList(), emptyList()),
            viewModelKey
        )
        // The alert starts with no phone selected.
        provider.defineChannel(PhoneSelectionNone, viewActionKey)
    }

    override fun inflateView(
        scope: StateNode,
        component: ViewLifecycleAdapter,
        inflater: LayoutInflater,
        container: ViewGroup
    ): View {
        return (inflater.inflate(
            R.layout.component_phones_alert,
            container, false
        ) as TeltaRixView).also { view ->
            (component as TeltaRixComponent).apply {
                // Bound here, not in createComponent, because these channels need the inflated
                // view's showPhones.
                chanViewModel = scope.bindChannel(viewModelKey, view::showPhones)
                // The view pushes actions into this channel, and the component handles them in
                // onViewAction.
                view.chanViewAction = scope.bindChannel(viewActionKey, ::onViewAction)
            }
        }
    }
}
