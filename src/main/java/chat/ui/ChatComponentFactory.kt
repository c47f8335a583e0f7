/*
 * Builds the order chat's component and view and links them through named channels on the given
 * StateNode. registerDefaults gives the view model, view action, component action and location
 * output channels their first values. createComponent binds the component's output, state and
 * services and creates its child screens' binders, each paired with an out channel back to the
 * component. createView casts its component to ChatComponent, so it expects the one
 * createComponent made.
 */
package chat.ui

import android.content.Context
import app.chat.ChatService
import app.compose.shapes.FeatureDescriptionFactory
import app.core2.MessageStore
import app.core2.NotificationController
import app.core3.ActionKeys
import app.map.ui.ChatLocationModule
import app.map.ui.ChatLocationView
import app.map.ui.Out
import app.mvi.StateNode
import app.mvi.ViewFactory
import app.mvi.ViewLifecycleAdapter
import app.ui.listener.DriverReviewsFactory
import app.ui.support.ChoiceSupportBuilder
import app.util.holders.GalleryFeature
import customalert.CustomAlertFactory
import ua.com.soltetec.components.orders.accepted.chat.ChatComponent

/**
 * Builds the chat with the driver of one order, and the location, support, alert, driver, hint
 * and gallery screens it opens. The input is the order's OrderOrigin, or the order id alone.
 */
class ChatComponentFactory : ViewFactory<Any>(ChatView::class) {

    companion object {
        /**
         * Each key is the class name plus a suffix, giving names such as
         * chat.ui.ChatComponentFactory_out.
         */
        private val name = ChatComponentFactory::class.java.name
        private val VIEW_MODEL_KEY = "${name}_view_model"
        private val VIEW_ACTION_KEY = "${name}_view_action"
        private val COMPONENT_ACTION_KEY = "${name}_component_action"
        private val OUT_KEY = "${name}_out"

        /** Unit goes out here when the chat closes. */
        @JvmStatic
        fun outKey(): String = OUT_KEY

        @JvmStatic
        fun chatKey(): String = OUT_KEY
    }

    override fun createComponent(scope: StateNode, input: Any): ViewLifecycleAdapter =
        ChatComponent(input as? OrderOrigin ?: OrderOrigin(input as Long, false)).apply {
            chanOut = scope.bindChannel(OUT_KEY, null)
            chanFeatureDescriptionState = scope.bindChannel(ActionKeys.FEATURE_DESCRIPTION_STATE, null)
            chanMakeCall = scope.bindChannel(ActionKeys.makeCall, null)
            stateActiveOrder = scope.observeChannel("STATIC_PREFIX_ROOT_BUILDER_activeorder", ::onActiveOrderChanged)
            chatService = scope.getService(ChatService::class)
            notificationsExecutor = scope.getService(MessageStore::class) as NotificationController
            // Each child binder is followed by binding that child's out channel to a component
            // handler, so results from the child screen reach the component; the location child's
            // out channel gets its first value, Out(null), in registerDefaults.
            childChatLocation = scope.createBinder(ChatLocationModule(ChatLocationView::class))
            scope.bindChannel(ChatLocationModule.OUT_KEY, ::onChatLocationOut)
            childChoiceSupport = scope.createBinder(ChoiceSupportBuilder())
            scope.bindChannel(ChoiceSupportBuilder.chanOutKey, ::onChoiceSupportOut)
            childDriverReviews = scope.createBinder(DriverReviewsFactory())
            scope.bindChannel(DriverReviewsFactory.OUT_KEY, ::onFeedbackOut)
            childFeatureDescription = scope.createBinder(FeatureDescriptionFactory(0))
            scope.bindChannel(FeatureDescriptionFactory.outKey, ::onFeatureDescriptionOut)
            childGallery = scope.createBinder(GalleryFeature())
            scope.bindChannel(GalleryFeature.outKey, ::onGalleryOut)
            childCustomAlert = scope.createBinder(CustomAlertFactory(name))
            scope.bindChannel(CustomAlertFactory.outKey, ::onAlertOut)
        }

    override fun registerDefaults(provider: StateNode, scope: StateNode) {
        provider.defineChannel(ChatViewState(), VIEW_MODEL_KEY)
        // The view's actions; the chat starts unsubscribed from its updates.
        provider.defineChannel<Any>(UnsubscribeOnUpdatesAction, VIEW_ACTION_KEY)
        // Component actions start at Unit, which the view's handler passes over, since only
        // ChatSourceAction values launch the image picker.
        provider.defineChannel<Any>(Unit, COMPONENT_ACTION_KEY)
        provider.defineChannel(Out(null), ChatLocationModule.OUT_KEY)
    }

    override fun createView(scope: StateNode, component: ViewLifecycleAdapter, context: Context) =
        ChatView(context).apply {
            val chat = component as ChatComponent
            chat.chanViewModel = scope.bindChannel(VIEW_MODEL_KEY, ::updateViewModel)
            // Each view action is cast to ChatMessageEvent before it reaches the component, so a
            // value of any other type sent on this channel makes the cast throw.
            chanViewAction = scope.bindChannel<Any>(VIEW_ACTION_KEY) { chat.onViewAction(it as ChatMessageEvent) }
            chat.chanComponentAction = scope.bindChannel<Any>(COMPONENT_ACTION_KEY) {
                if (it is ChatSourceAction) launchImagePicker(it)
            }
        }
}
