/*
 * Builds the payment-details component and its view, and joins them through channels on the host
 * node. createComponent binds the output and shared channels, creates binders for a text-field
 * child and an alert child, subscribes to their results and wraps three requests as executors.
 * createView binds the view-model channel to the view and the view-actions channel back to the
 * component. State then flows from component to view, and actions flow from view to component.
 * registerDefaults seeds these channels with their initial values on the parent node.
 */
package app.payment.details

import android.content.Context
import android.view.View
import app.compose.layout.FieldUpdateOut
import app.compose.layout.UpdateTextFieldFactory
import alert.AlertComponentFactory
import app.mvi.ViewLifecycleAdapter as BaseComponent
import app.mvi.ViewFactory as FClassFactory
import app.mvi.StateNode as Node
import ua.com.soltetec.api.DeleteCardRequest
import ua.com.soltetec.api.PaymentDefaultRequest
import ua.com.soltetec.api.PaymentDescriptionRequest
import ua.com.soltetec.components.menu.payment.paymentdetails.PaymentDetailsComponent
import app.core3.ActionKeys
import kotlin.reflect.KClass

class PaymentDetailsFactory(cls: KClass<*>) : FClassFactory<Any?>(cls) {
    override fun createComponent(hostNode: Node, input: Any?): BaseComponent {
        // Any input that is not a PaymentDetailsInput throws ClassCastException here, before the
        // component is built.
        val input = input as PaymentDetailsInput
        val comp = PaymentDetailsComponent(input).apply {
            chanOut = hostNode.bindChannel(keyOut, null)
            chanGlobalPayment = hostNode.bindChannel(ActionKeys.chanGlobalPayment, null)
            chanMainActions = hostNode.bindChannel(ActionKeys.chanMainActions, null)
            stateUser = hostNode.bindChannel("STATIC_PREFIX_ROOT_BUILDER_chan_user", null)
            // child components
            childNamePicker = hostNode.createBinder(UpdateTextFieldFactory())
            val name = PaymentDetailsComponent::class.java.name
            // The alert factory gets the component's class name. PaymentDetailsDispatch compares
            // componentId with this same name, so only alerts opened by this component reach
            // onDialogResult.
            childAlert = hostNode.createBinder(AlertComponentFactory(name))
            // results of the child components
            hostNode.bindChannel(UpdateTextFieldFactory.outKey, PaymentDetailsRef(this, 0))
            hostNode.bindChannel(AlertComponentFactory.dialogOutChannelKey, PaymentDetailsDispatch(this, 0))
            asyncDeleteCard = hostNode.wrapExecutor(DeleteCardRequest())
            asyncPaymentDefault = hostNode.wrapExecutor(PaymentDefaultRequest())
            asyncPaymentDescription = hostNode.wrapExecutor(PaymentDescriptionRequest())
        }
        return comp
    }

    override fun createView(hostNode: Node, compInst: BaseComponent, context: Context): View {
        compInst as PaymentDetailsComponent
        val view = PaymentDetailsView(context)
        // rendering
        compInst.chanViewModel =
            hostNode.bindChannel(keyViewModel, PaymentDetailsRef(view, 1))
        // sending actions
        view.chanViewAction =
            hostNode.bindChannel(keyViewActions, PaymentDetailsRef(compInst, 2))
        return view
    }
    override fun registerDefaults(parent: Node, hostNode: Node) {
        parent.defineChannel(PaymentDetailsViewModel(), keyViewModel)
        // Confirm.instance is the value the actions channel holds before the view sends its first
        // action.
        parent.defineChannel(Confirm.instance, keyViewActions)
        val textFieldKey = UpdateTextFieldFactory.outKey
        parent.defineChannel(FieldUpdateOut(null), textFieldKey)
    }
    companion object {
        @JvmField
        val keyViewModel: String
        @JvmField
        val keyViewActions: String
        @JvmField
        val keyOut: String

        /**
         * Each key is the factory's class name plus a suffix, for example
         * app.payment.details.PaymentDetailsFactory_view_model. This keeps the three keys distinct
         * from each other and from other factories' keys.
         */
        init {
            val name = PaymentDetailsFactory::class.java.name
            keyViewModel = name + "_view_model"
            keyViewActions = name + "_view_actions"
            keyOut = name + "_out"
        }
    }
}
