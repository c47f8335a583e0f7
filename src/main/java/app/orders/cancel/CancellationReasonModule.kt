/*
 * Builds the order-cancellation dialog for an OrderIdentity. registerDefaults seeds channels with
 * starting values. createComponent builds the component and binds its output, reasons,
 * comment-field and posting hooks in the scope. inflateView inflates the layout and links view and
 * component without direct references: models reach renderModel through the viewModelKey channel,
 * and view actions reach component::onViewAction through viewActionKey.
 */
package app.orders.cancel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.compose.layout.FieldUpdateOut
import app.compose.layout.UpdateTextFieldFactory
import app.core3.ActionKeys
import app.mvi.InflatingViewFactory
import app.mvi.ViewLifecycleAdapter
import app.mvi.StateNode
import kotlin.reflect.KClass
import ua.com.soltetec.api.PostCancellationReason
import ua.com.soltetec.client.R
import ua.com.soltetec.components.orders.cancell.CancellationReasonComponent
import ua.com.soltetec.components.orders.cancell.CancellationReasonView

class CancellationReasonModule(key: KClass<*>): InflatingViewFactory<OrderIdentity>(key) {

    companion object {
        /**
         * Prefixing keys with the fully qualified class name keeps them distinct from keys built
         * the same way by other factories.
         */
        private val name = CancellationReasonModule::class.java.name

        val viewActionKey = "${name}_view_action"

        val viewModelKey = "${name}_view_model"

        val outKey = "${name}_out"
    }

    override fun registerDefaults(provider: StateNode, scope: StateNode) {
        // The starting model has no reasons and no selection, and Close is the initial view-action
        // value.
        provider.defineChannel(CancellationViewModel(emptyList(), null), viewModelKey)
        provider.defineChannel(ReasonAction.Close, viewActionKey)
        val childKey = UpdateTextFieldFactory.outKey
        provider.defineChannel(FieldUpdateOut(null), childKey)
    }

    override fun createComponent(scope: StateNode, input: OrderIdentity): CancellationReasonComponent {
        val component = CancellationReasonComponent(input)

        component.chanOut = scope.bindChannel(outKey, null)

        component.chanReasons = scope.bindChannel(ActionKeys.CANCELLATION_REASONS, null)

        component.childComment = scope.createBinder(UpdateTextFieldFactory())

        scope.bindChannel(UpdateTextFieldFactory.outKey, component::onCommentOut)

        val cancellationReason = PostCancellationReason()

        component.asyncPostCancellationReason = scope.wrapExecutor(cancellationReason)

        return component
    }



    override fun inflateView(scope: StateNode, component: ViewLifecycleAdapter,
        inflater: LayoutInflater, container: ViewGroup): View {
        // Throws ClassCastException if the adapter was not made by createComponent.
        val component = component as CancellationReasonComponent

        val layout = inflater.inflate(R.layout.component_dialog_cancellation, container, false)

        val view = layout as CancellationReasonView

        val state = view::renderModel
        val chan = scope.observeChannel(viewModelKey, state)
        component.chanModel = chan


        val action = component::onViewAction

        val viewActionChan = scope.bindChannel(viewActionKey, action)
        view.chanViewAction = viewActionChan


        return layout
    }


}
