/*
 * Builds the NPS screen from an NpsInput and wires its channels through a state scope.
 * createComponent makes the component, gives it an output channel and a child alert binder, and
 * routes alert results back into it. createView then links view and component in both directions.
 * Channel keys are built from this class's name, so every binding here and each default uses the
 * same strings.
 */
package app.rating.events

import app.mvi.StateNode
import app.mvi.ViewLifecycleAdapter
import app.mvi.ViewFactory
import app.dialog.ComponentActionAdapter
import customalert.CustomAlertFactory
import customalert.Out
import app.component.ComponentDescriptor
import ua.com.soltetec.components.common.nps.NetPromoterScoreComponent
import android.content.Context
import android.view.View
import kotlin.reflect.KClass

class NpsComponentFactory(kc: KClass<*>) : ViewFactory<NpsInput>(kc) {


	companion object {
		val descriptor: ComponentDescriptor = ComponentDescriptor(16, 0)
		val viewModelKey: String = NpsComponentFactory::class.java.name.plus("_view_model")
		val viewActionKey: String = NpsComponentFactory::class.java.name.plus("_view_action")
		val outKey: String = NpsComponentFactory::class.java.name.plus("_out")
    }

	override fun createComponent(scope: StateNode, input: NpsInput): ViewLifecycleAdapter {
		val node = NetPromoterScoreComponent(input)
		node.chanOut = scope.bindChannel(outKey, null)
		node.childNewAlert = scope.createBinder(CustomAlertFactory(NpsComponentFactory::class.java.name))
        // Results from the child alert arrive on the alert factory's output key and are handed to
        // the component through an adapter of kind 7.
        scope.bindChannel(CustomAlertFactory.outKey, ComponentActionAdapter(node, 7))
		return node
	}

	override fun registerDefaults(provider: StateNode, scope: StateNode) {
		provider.defineChannel(OnBack.INSTANCE, viewActionKey)
		// Starting values are OnBack as the first view action, an NpsViewModel with its defaults
		// (rating 3, no answers, empty comment) and an empty alert output.
		provider.defineChannel(NpsViewModel(), viewModelKey)
		provider.defineChannel(Out(), CustomAlertFactory.outKey)
    }
	override fun createView(scope: StateNode, component: ViewLifecycleAdapter, context: Context): View {
        val component = component as NetPromoterScoreComponent
		val view = NetPromoterScoreView2(context)
        val callbackAdapter = NpsCallbackAdapter(component, 0)
        // View to component: the view writes actions to viewActionKey, and the kind 0 adapter
        // calls component.onViewAction with each one.
        view.chanViewAction = scope.bindChannel(viewActionKey, callbackAdapter)
        val chanInAdapter = NpsCallbackAdapter(view, 1)
        // Component to view: the component writes view models to viewModelKey, and the kind 1
        // adapter binds each one to the view.
        component.chanViewModel = scope.bindChannel(viewModelKey, chanInAdapter)
		return view
    }
}
