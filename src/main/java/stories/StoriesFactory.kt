/*
 * Wires a stories screen into the MVI state tree. createComponent builds the component and binds
 * its output channel, and registerDefaults seeds the view-action and view-model channels.
 * createView builds a StoriesView and cross-binds those two channels, so that model updates reach
 * the view and view actions reach the component. Subclasses supply the component and the three
 * channel keys.
 */
package stories

import android.content.Context
import android.view.View

import app.mvi.StateNode
import app.mvi.ViewFactory
import app.mvi.ViewLifecycleAdapter
import ua.com.soltetec.components.common.stories.StoriesComponent

abstract class StoriesFactory : ViewFactory<Any>(StoriesView::class) {

	abstract fun newComponent(scope: StateNode, input: Any): StoriesComponent<Unit>

	abstract fun componentKey(): String

	abstract fun viewActionKey(): String

	abstract fun viewModelKey(): String


	override fun createComponent(scope: StateNode, input: Any): ViewLifecycleAdapter {
		return newComponent(scope, input).also {
			val stateNode = scope
			it.chanOut = stateNode.bindChannel(componentKey(), null)
		}
	}

	/**
	 * Channels start with initial values: Back for view actions and a default StoriesViewModel for
	 * rendering.
	 */
	override fun registerDefaults(provider: StateNode, scope: StateNode) {
		provider.defineChannel(Back.instance, viewActionKey())
		provider.defineChannel(StoriesViewModel(), viewModelKey())
	}

	/**
	 * component must be the StoriesComponent made by newComponent; the generic part of this cast
	 * is unchecked.
	 */
	override fun createView(scope: StateNode, component: ViewLifecycleAdapter, context: Context): View {
		val storiesComponent = component as StoriesComponent<Unit>
		return StoriesView(context).also {
			val stateNode = scope
			// Kind 0 makes each later model on the view-model channel call onRender on this view.
			storiesComponent.chanViewModel = stateNode.bindChannel(viewModelKey(), ViewActionAdapter(it, kind = 0))
			// Kind 1 forwards each view action to the component's onViewAction, cast to PageEvent.
			it.chanViewAction = stateNode.bindChannel(viewActionKey(), ViewActionAdapter(storiesComponent, kind = 1))
			// The view starts from the channel's current model; the adapter renders only later changes.
			it.onRender(storiesComponent.chanViewModel.value)
		}
	}
}
