/*
 * Builds the request-name screen from channels held in a StateNode. registerDefaults seeds the
 * view-model channel with an idle, error-free state and the action channel with a default action.
 * createComponent wires the component's channels and request executors. inflateView must run
 * afterwards, because it casts that component and connects it to the inflated view. All channel
 * keys come from the component class name.
 */
package app.requestname

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.mvi.InflatingViewFactory
import app.mvi.StateNode
import app.mvi.ViewLifecycleAdapter
import ua.com.soltetec.api.account.settings.UpdateNameRequest
import ua.com.soltetec.api.account.settings.facebook.AttachFacebookRequest
import ua.com.soltetec.api.account.settings.google.AttachGoogleRequest
import ua.com.soltetec.client.R
import ua.com.soltetec.components.auth.info.name.RequestNameComponent
import ua.com.soltetec.components.auth.info.name.RequestNameView

class RequestNameScreen :  InflatingViewFactory<Any?>(RequestNameView::class) {

    override fun createComponent(scope: StateNode, input: Any?): ViewLifecycleAdapter {
        // Throws ClassCastException when the input is not a RequestNameInput.
        input as RequestNameInput
        return RequestNameComponent(input).apply {
            // Bound here without a data handler. inflateView rebinds it with the view's bindState.
            chanViewModel = scope.bindChannel(viewModelKey, null)
            chanOut = scope.bindChannel(outKey, null)
            asyncUpdateName = scope.wrapExecutor(UpdateNameRequest())
            asyncAttachFacebook = scope.wrapExecutor(AttachFacebookRequest())
            asyncAttachGoogle = scope.wrapExecutor(AttachGoogleRequest())
        }
    }

    override fun registerDefaults(provider: StateNode, scope: StateNode) {
        // Initial state is not in progress, with no name error.
        provider.defineChannel(RequestNameState(false, false), viewModelKey)
        provider.defineChannel(RequestNameDefaultAction.INSTANCE, viewActionKey)
    }

    override fun inflateView(scope: StateNode, component: ViewLifecycleAdapter, inflater: LayoutInflater, container: ViewGroup): View {
        val view = inflater.inflate(R.layout.component_requestname, container, false) as RequestNameView
        val component = component as RequestNameComponent
        // State changes flow into view.bindState, and user actions flow back through the view's
        // channel into component.onViewAction.
        component.chanViewModel = scope.bindChannel(viewModelKey, view::bindState)
        view.chanViewAction = scope.bindChannel(viewActionKey, component::onViewAction)
        return view
    }

    companion object {
        /**
         * Each key adds a different suffix to the same class name, so the three channels never
         * collide.
         */
        val viewModelKey: String = RequestNameComponent::class.java.name + "_onviewmodel"
        val viewActionKey: String = RequestNameComponent::class.java.name + "_view_action"
        val outKey = RequestNameComponent::class.java.name + "_out"
    }

}
