/*
 * Builds the trip details screen by creating a TripDetailsComponent, connecting it to named
 * channels in the given StateNode, and building the TripDetailsView that talks to it.
 * createComponent wires shared channels, request executors and child screens whose outputs route
 * back to component handlers. registerDefaults seeds each channel's starting value on the parent.
 * createView then rebinds channels so model changes reach the view and view actions reach the
 * component.
 */
package app.tripdetails

import addresses.MyAddressesFeature
import addresses.PlaceOut
import alert.AlertComponentFactory
import android.content.Context
import android.view.View
import customalert.CustomAlertFactory
import app.helpdesk.chat.HelpdeskChatModule
import app.helpdesk.chat.HelpdeskChatOut
import kotlin.reflect.KClass
import app.mvi.StateNode
import app.mvi.ViewFactory
import app.mvi.ViewLifecycleAdapter
import teltarix.TeltaRixBuilder
import app.compose.layout.UpdateTextFieldFactory
import app.compose.layout.FieldUpdateOut
import ua.com.soltetec.api.BlacklistAddRequest
import ua.com.soltetec.api.DeleteTemplateRequest
import ua.com.soltetec.api.SendReportRequest
import ua.com.soltetec.api.TemplateAddRequest
import ua.com.soltetec.api.order.DeleteOrderRequest
import ua.com.soltetec.api.places.address.AddMyAddressRequest
import ua.com.soltetec.api.places.address.DeleteMyAddressRequest
import ua.com.soltetec.api.trips.GetTripDetailsRequest
import ua.com.soltetec.components.menu.trips.tripdetails.TripDetailsComponent

class TripDetailsFeature(viewClass: KClass<*>) : ViewFactory<Any?>(viewClass) {

    /**
     * params must be a TripDetailsInput; anything else, including null, makes the cast throw
     * before any channel is bound.
     */
    override fun createComponent(scope: StateNode, params: Any?): ViewLifecycleAdapter {
        val component = TripDetailsComponent(params as TripDetailsInput)
        // Bound with no listener here; createView binds the same key again with a listener that
        // forwards each new model to the view.
        component.chanModel = scope.bindChannel(viewModelKey, null)
        component.chanOut = scope.bindChannel(outKey, null)
        // These keys are literal strings, not derived from this class, so any code binding the
        // same names reaches the same toast, support info, FCM token and user channels.
        component.chanToast = scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER_toast", null)
        component.stateSupportInfo = scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER_chan_support_info", null)
        component.stateFCMToken = scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER_chan_fcm_token", null)
        component.stateUser = scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER_chan_user", null)
        // Each request object is wrapped by the scope and stored in the component field that
        // issues it.
        component.asyncDeleteTemplate = scope.wrapExecutor(DeleteTemplateRequest())
        component.asyncDeleteOrder = scope.wrapExecutor(DeleteOrderRequest())
        component.asyncGetTripDetailsRequest = scope.wrapExecutor(GetTripDetailsRequest())
        component.asyncSendTripReportRequest = scope.wrapExecutor(SendReportRequest())
        component.asyncAddToBlackList = scope.wrapExecutor(BlacklistAddRequest())
        component.asyncAddFavouritePlace = scope.wrapExecutor(AddMyAddressRequest())
        component.asyncRemoveFavouritePlace = scope.wrapExecutor(DeleteMyAddressRequest())
        component.asyncAddTemplate = scope.wrapExecutor(TemplateAddRequest())
        // Each child binder is paired with a binding on that child's out key, so the child's
        // output reaches a component handler chosen by router kind; for example, kind 0 calls
        // onBlackListItemOut with a FieldUpdateOut.
        component.childBlacklistItemComponent = scope.createBinder(UpdateTextFieldFactory())
        scope.bindChannel(
            UpdateTextFieldFactory.outKey,
            TripDetailsReferenceRouter(component, 0)
        )
        component.childHelpdeskChat = scope.createBinder(HelpdeskChatModule())
        scope.bindChannel(
            HelpdeskChatModule.outKey,
            TripDetailsReferenceRouter(component, 1)
        )
        component.childMyPlaces = scope.createBinder(MyAddressesFeature())
        scope.bindChannel(
            MyAddressesFeature.outKey,
            TripDetailsReferenceRouter(component, 2)
        )
        // The alert factories get the component's class name as id; TripDetailsOutDispatcher
        // compares alert outputs with that same name and ignores the rest.
        component.childAlert =
            scope.createBinder(AlertComponentFactory(TripDetailsComponent::class.java.getName()))
        scope.bindChannel(
            AlertComponentFactory.dialogOutChannelKey,
            TripDetailsOutDispatcher(component, 0)
        )
        component.childCustomAlert =
            scope.createBinder(CustomAlertFactory(TripDetailsComponent::class.java.getName()))
        scope.bindChannel(
            CustomAlertFactory.outKey,
            TripDetailsOutDispatcher(component, 1)
        )
        component.childTeltaRix = scope.createBinder(TeltaRixBuilder())
        scope.bindChannel(
            TeltaRixBuilder.outKey,
            TripDetailsReferenceRouter(component, 3)
        )
        return component
    }

    /**
     * Defines the view model, view action, component action and four child out channels on the
     * parent with starting values whose types match the router casts, for example PlaceOut(null)
     * for kind 2's cast to PlaceOut and Unit for kind 3.
     */
    override fun registerDefaults(parent: StateNode, scope: StateNode) {
        parent.defineChannel(TripDetailsViewModel(), viewModelKey)
        parent.defineChannel(BackAction.INSTANCE, viewActionKey)
        parent.defineChannel(EmptyAction.INSTANCE, componentActionKey)
        parent.defineChannel(
            FieldUpdateOut(null),
            UpdateTextFieldFactory.outKey
        )
        parent.defineChannel(
            PlaceOut(null),
            MyAddressesFeature.outKey
        )
        parent.defineChannel(
            HelpdeskChatOut,
            HelpdeskChatModule.outKey
        )
        parent.defineChannel(
            Unit,
            TeltaRixBuilder.outKey
        )
    }

    /**
     * The component must be the TripDetailsComponent made by createComponent; another type makes
     * the cast throw.
     */
    override fun createView(
        scope: StateNode,
        component: ViewLifecycleAdapter,
        context: Context
    ): View {
        val view = TripDetailsView(context = context)
        (component as TripDetailsComponent).chanModel = scope.bindChannel(
            viewModelKey,
            TripDetailsReferenceRouter(view, 4)
        )
        // Closes the loop: the view sends OrderAction values that router kind 5 passes to
        // onViewAction. Component actions travel back through kind 6, which starts the support
        // chat for StartZohoChat.
        view.chanViewAction = scope.bindChannel(
            viewActionKey,
            TripDetailsReferenceRouter(component, 5)
        )
        component.chanComponentAction = scope.bindChannel(
            componentActionKey,
            TripDetailsReferenceRouter(view, 6)
        )
        return view
    }

    companion object {
        /**
         * Keys are prefixed with this class's name, e.g.
         * "app.tripdetails.TripDetailsFeature_view_model", so renaming the class changes every key.
         */
        val viewModelKey: String = TripDetailsFeature::class.java.name + "_view_model"
        /**
         * Key for the OrderAction values the view sends; it starts as BackAction.INSTANCE.
         */
        val viewActionKey: String = TripDetailsFeature::class.java.name + "_view_action"
        val componentActionKey: String = TripDetailsFeature::class.java.name + "_component_action"
        val outKey: String = TripDetailsFeature::class.java.name + "_out"
    }
}
