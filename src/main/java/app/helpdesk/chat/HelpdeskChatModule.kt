/*
 * Builds the helpdesk chat screen: it seeds default channel values, creates a
 * HelpdeskChatComponent wired to request executors and shared channels, and inflates its view.
 * registerDefaults gives each channel keyed in the companion object its starting value.
 * createComponent attaches async requests, services and incoming-channel handlers to the
 * component. inflateView binds the model and message lists to view methods, tracks network status
 * while the view is attached, and routes view actions back into the component. The keys are the
 * module's class name plus a suffix, so all three steps refer to the same channels.
 */
package app.helpdesk.chat

import chat.ViewActionState
import chat.ComponentFactory
import alert.AlertComponentFactory
import alert.AlertOut
import android.net.ConnectivityManager
import android.net.Network
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.core3.ActivityResult2
import app.core2.MessageStore
import app.core3.ActionKeys
import app.mvi.InflatingViewFactory
import app.mvi.StateNode
import app.mvi.ViewLifecycleAdapter
import app.util.holders.DefaultHolder
import app.util.holders.GalleryFeature
import ua.com.soltetec.api.helpdesk.HelpdeskChatDeleteRequest
import ua.com.soltetec.api.helpdesk.HelpdeskChatReadRequest
import ua.com.soltetec.api.helpdesk.HelpdeskChatSendRequest
import ua.com.soltetec.api.helpdesk.HelpdeskGetChatRequest
import ua.com.soltetec.api.image.SendImageRequest
import ua.com.soltetec.client.R
import ua.com.soltetec.components.menu.support.HelpdeskChatComponent
import ua.com.soltetec.components.menu.support.HelpdeskChatView
import ua.com.soltetec.models.MessageCount
import ua.com.soltetec.models.helpdesk.Message

class HelpdeskChatModule : InflatingViewFactory<Any>(
    HelpdeskChatView::class
) {
    /**
     * Each default is what a channel holds before anything is published; the sent-message channel
     * starts with temp id -1 and no message, and the delete channel starts with an empty Message.
     */
    override fun registerDefaults(provider: StateNode, scope: StateNode) {
        provider.defineChannel(ViewModel2(false, ChatSenderType.SUPPORT, false, false), modelKey)
        provider.defineChannel(emptyList<Message>(), allMessagesKey)
        provider.defineChannel(emptyList<Message>(), newMessagesKey)
        provider.defineChannel(emptyList<Message>(), messagesFromHistoryKey)
        provider.defineChannel(ViewActionState.None, viewActionKey)
        provider.defineChannel(SentMessage(-1L, false, null), sentMessageKey)
        provider.defineChannel(Message(), deleteMessageKey)
        // The gallery output starts at the shared DefaultHolder instance, typed as nullable.
        provider.defineChannel<DefaultHolder?>(DefaultHolder.INSTANCE, GalleryFeature.outKey)
        provider.defineChannel("", ActionKeys.eventKey)
    }

    override fun createComponent(scope: StateNode, input: Any): ViewLifecycleAdapter {
        // The input must be a HelpdeskChatRequest; any other type makes this cast throw.
        val chatInput = input as HelpdeskChatRequest
        val component = HelpdeskChatComponent(chatInput)
        // Each request is wrapped by the scope's executor, giving the component asynchronous
        // delete, fetch, mark-read, send and image-upload calls.
        component.asyncDeleteMessage = scope.wrapExecutor(HelpdeskChatDeleteRequest())
        component.asyncGetMessages = scope.wrapExecutor(HelpdeskGetChatRequest())
        component.asyncMarkAsRead = scope.wrapExecutor(HelpdeskChatReadRequest())
        component.asyncSendMessage = scope.wrapExecutor(HelpdeskChatSendRequest())
        component.asyncSendImage = scope.wrapExecutor(SendImageRequest())
        component.chanToast = scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER_toast", null)
        component.stateSupportInfo = scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER_chan_support_info", null)
        // Alert and gallery children are created through the scope's binder, and their outputs
        // come back on the channels bound below.
        component.childAlert = scope.createBinder(AlertComponentFactory(HelpdeskChatComponent::class.java.name))
        component.childGallery = scope.createBinder(GalleryFeature())
        component.notificationExecutor = scope.getService(MessageStore::class)
        // Event values are only cast, so a non-String value makes this handler throw.
        scope.bindChannel<Any>(ActionKeys.eventKey) { self ->
            (self as String)
        }
        // Alert dialog results reach the component with the error flag and message the alert was
        // about.
        scope.bindChannel<Any>(AlertComponentFactory.dialogOutChannelKey) { self ->
            component.onAlertResult(self as AlertOut)
        }
        scope.bindChannel<Any>(GalleryFeature.outKey) { self ->
            component.onGalleryOut(self as DefaultHolder)
        }
        // The order socket's unread help desk count fetches the new replies.
        scope.bindChannel<Any>(ActionKeys.MESSAGES_COUNT) { self ->
            component.onNewMessages(self as MessageCount)
        }
        // Outgoing results are published on chanOut, which is bound with no handler here.
        component.chanOut = scope.bindChannel(outKey, null)
        return component
    }

    override fun inflateView(
        scope: StateNode,
        component: ViewLifecycleAdapter,
        inflater: LayoutInflater,
        container: ViewGroup
    ): View {
        // The layout root must be a HelpdeskChatView, or this cast throws.
        val view = inflater.inflate(R.layout.component_helpdesk_chat, container, false) as HelpdeskChatView
        (component as? HelpdeskChatComponent)?.let { item0 ->
            item0.chanModel = scope.bindChannel(modelKey) { self ->
                view.bindState(self as ViewModel2)
            }
            // The full list, new messages and history arrive on separate channels, so the view
            // applies each kind with its own method: append, prepend or append history.
            item0.chanAllMessages = scope.bindChannel(allMessagesKey) { self ->
                view.appendMessages(self as List<Message>)
            }
            item0.chanNewMessages = scope.bindChannel(newMessagesKey) { self ->
                view.prependNewMessages(self as List<Message>)
            }
            item0.chanMessagesFromHistory = scope.bindChannel(messagesFromHistoryKey) { self ->
                view.appendHistory(self as List<Message>)
            }
            // Send results reach the view as a SentMessage carrying the temporary id, the error
            // flag and the message.
            item0.chanMessageSent = scope.bindChannel(sentMessageKey) { self ->
                view.replaceSentMessage(self as SentMessage)
            }
            item0.chanDeleteMessage = scope.bindChannel(deleteMessageKey) { self ->
                view.removeMessage(self as Message)
            }
            // The connectivity service is taken from the application context.
            val manager = view.getContext().applicationContext.getSystemService("connectivity") as ConnectivityManager
            // Keeps the component's connection status in step with the default network
            // while the view is attached
            val networkCallback = object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) {
                    item0.currentConnectionStatus = ComponentFactory.OK
                }

                override fun onLost(network: Network) {
                    item0.currentConnectionStatus = ComponentFactory.LOST
                }
            }
            // The callback is registered on attach and unregistered on detach, so status updates
            // arrive only while the view is in a window.
            view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    manager.registerDefaultNetworkCallback(networkCallback)
                }

                override fun onViewDetachedFromWindow(v: View) {
                    manager.unregisterNetworkCallback(networkCallback)
                }
            })
            // The starting status is read now, because the callback reports only after attach;
            // with no active network it is LOST.
            item0.currentConnectionStatus = if (manager.activeNetworkInfo?.isConnected == true) ComponentFactory.OK else ComponentFactory.LOST
            // View actions must be HelpdeskAction values, and each is handed straight to the
            // component.
            view.chanViewAction = scope.bindChannel(viewActionKey, { self -> (self as HelpdeskAction).let { action ->
                item0.onViewAction(action)
            } })
            // Activity results are rendered by the view, not the component.
            scope.bindChannel<Any>("STATIC_PREFIX_ROOT_BUILDER_onActivityResult") { self ->
                view.render(self as ActivityResult2)
            }
            return view
        }
        // A component of any other type gets the inflated view with no channel bindings.
        return view
    }

    companion object {
        val modelKey: String = HelpdeskChatModule::class.java.name + "_chanModel"
        val allMessagesKey: String = HelpdeskChatModule::class.java.name + "_chanAllMessages"
        val newMessagesKey: String = HelpdeskChatModule::class.java.name + "_chanNewMessages"
        val messagesFromHistoryKey: String = HelpdeskChatModule::class.java.name + "_chanMessagesFromHistory"
        val viewActionKey: String = HelpdeskChatModule::class.java.name + "_chanViewAction"
        val sentMessageKey: String = HelpdeskChatModule::class.java.name + "_chanSentMessage"
        val deleteMessageKey: String = HelpdeskChatModule::class.java.name + "_chanDeleteMessage"
        val outKey: String = HelpdeskChatModule::class.java.name + "_chanOut"
    }
}
