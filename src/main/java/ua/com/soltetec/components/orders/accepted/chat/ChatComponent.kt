/*
 * Drives the chat screen for one order: it turns view events into calls on the chat store and into
 * new view states, and it opens and closes child screens for alerts, driver reviews, support,
 * gallery, location picking and feature tooltips. ChatComponent owns one input order and pushes
 * every screen change through chanViewModel, navigation-style effects through chanOut,
 * chanMakeCall and chanComponentAction, and tooltip progress through chanFeatureDescriptionState.
 * Messages come back through a single listener that is registered on the chat store when the view
 * is shown and removed when it is hidden or detached. Sending adds a message with a temporary id
 * to the store first, then runs the network request with a handler that owns that message. Alerts
 * report back through onAlertOut, where the numeric item ids set when each alert was built select
 * the follow-up action.
 */
package ua.com.soltetec.components.orders.accepted.chat

import analytics.AnalyticsTracker
import android.net.Uri
import app.core3.MakeCallModel
import app.helpdesk.chat.ChatUpdateLambda as ChatRequestCallback
import app.map.ui.In
import app.map.ui.Out
import app.chat.ChatMessageSentHandler
import app.chat.ChatService
import app.chat.OrderChatStore
import app.chat.ChatUpdateInfo
import chat.ui.AttachAction as AttachClick
import chat.ui.BackAction as BackClick
import chat.ui.CallDriverAction as CallClick
import chat.ui.ChatAction
import chat.ui.ChatMessageEvent
import chat.ui.ChatViewState
import chat.ui.ErrorMessageDelete as DeleteMessage
import chat.ui.DriverInfo
import chat.ui.OpenDriverInfoAction as DriverInfoClick
import chat.ui.FeatureDescription
import chat.ui.OpenImageInGallery as ImageClick
import chat.ui.InputTextEvent as InputTextChange
import chat.ui.LoadMoreAction as LoadMoreMessages
import chat.ui.OpenLocation as LocationClick
import chat.ui.MenuAction as MenuClick
import chat.ui.OnReadMessages as MessagesRead
import chat.ui.OpenCameraAction
import chat.ui.OpenGalleryAction
import chat.ui.OrderOrigin
import chat.ui.QuickMessage
import chat.ui.QuickMessageEvent as QuickMessageClick
import chat.ui.ErrorMessageResend as ResendMessage
import chat.ui.InitialLoadTryAgainAction as RetryLoading
import chat.ui.SendAction as SendClick
import chat.ui.OnSendImageSelected as SendImage
import chat.ui.ShowAttachDescription
import chat.ui.ShowQuickMessagesDescription
import chat.ui.UnsubscribeOnUpdatesAction as ViewHidden
import chat.ui.SubscribeOnUpdatesAction as ViewShown
import customalert.ViewModelBuilder
import customalert.Out as CustomAlertOut
import customalert.ListItem
import app.ui.listener.DriverReviewsInput
import driverreviews.DriverReviewsOut as DriverReviewsOutput
import app.util.holders.DefaultHolder
import app.util.holders.GalleryInput
import kotlinx.collections.immutable.ImmutableList as ReadOnlyList
import kotlinx.collections.immutable.toImmutableList as toReadOnlyList
import app.core2.NotificationController
import app.mvi.ChanViewAction as Channel
import app.mvi.ChildComponent
import app.mvi.StateHolder
import app.mvi.ViewLifecycleAdapter
import requests.SendImageCallback
import app.session2.ImmutableStringArgs
import app.session2.StringArgs
import app.compose.shapes.ChatLambda as ImageUploadCallback
import app.compose.shapes.Input
import app.compose.shapes.Options
import app.compose.shapes.Output
import ua.com.soltetec.api.image.ImageRequest
import ua.com.soltetec.api.image.SendImageRequest
import ua.com.soltetec.api.order.chat.CloseChat
import ua.com.soltetec.api.order.chat.ReadChatMessages
import ua.com.soltetec.api.order.chat.SendChatMessage
import ua.com.soltetec.client.R
import ua.com.soltetec.models.Driver
import ua.com.soltetec.models.FeatureDescriptionState
import ua.com.soltetec.models.order.Order
import ua.com.soltetec.models.order.OrderFlags
import ua.com.soltetec.models.order.chat.ChatMessage
import ua.com.soltetec.models.rc.FeatureDescriptionEnabling
import app.services.MobileServices
import app.services2.remoteConfigLogger

/**
 * Screen logic bound to the order in input; every store call, notification group and comparison
 * uses input.orderId, so one instance never serves a second order.
 */
class ChatComponent(private val input: OrderOrigin) : ViewLifecycleAdapter() {
    /**
     * All lateinit channels, children and services here must be assigned before onAttached or any
     * handler runs; reading one earlier throws UninitializedPropertyAccessException.
     */
    lateinit var chanComponentAction: Channel<Any>
    lateinit var chanFeatureDescriptionState: Channel<FeatureDescriptionState>
    lateinit var chanMakeCall: Channel<MakeCallModel>
    lateinit var chanOut: Channel<Unit>
    lateinit var chanViewModel: Channel<ChatViewState>
    lateinit var chatService: ChatService
    lateinit var childChatLocation: ChildComponent<In>
    lateinit var childChoiceSupport: ChildComponent<Unit>
    lateinit var childCustomAlert: ChildComponent<ViewModelBuilder>
    lateinit var childDriverReviews: ChildComponent<DriverReviewsInput>
    lateinit var childFeatureDescription: ChildComponent<Input>
    lateinit var childGallery: ChildComponent<GalleryInput>
    lateinit var notificationsExecutor: NotificationController
    lateinit var stateActiveOrder: StateHolder<Order>

    /**
     * Read once, when the component is built, from the remote config object under
     * "featureDiscovery"; both tooltip checks take it as their first argument.
     */
    private val featureDescriptionEnabling: FeatureDescriptionEnabling = remoteConfigLogger
        .getObject(FeatureDescriptionEnabling::class.java, "featureDiscovery") as FeatureDescriptionEnabling

    /**
     * Marks this order's chat as the open one and clears its notifications before filling the view
     * from the active order.
     */
    override fun onAttached() {

        notificationsExecutor.also {
            // Cleared again in onDetached, so lastChatOrderId is only set while the screen is
            // attached.
            it.lastChatOrderId = input.orderId
            it.cancelGroup("ORDER_CHAT_${input.orderId}")
        }

        // Driver, flags and the analytics event are only applied when the active order is the same
        // order this chat was opened for; otherwise they are skipped and only the tooltip state
        // below is computed.
        stateActiveOrder.value.takeIf { it.id == input.orderId }?.also { order ->

            onDriverUpdate(order.driver)

            onFlagsUpdate(order.flags)

            AnalyticsTracker.logEvent("chat_view",
                AnalyticsTracker.buildBundle("enabled" to "${order.flags.chatEnabled}")
            )
        }

        // Runs after onFlagsUpdate, since the tooltip checks read chatEnabled from the current
        // view state.
        updateFeatureDescriptionShowing()
    }

    override fun onDetached() {
        notificationsExecutor.lastChatOrderId = null

        // Drops the store listener so no update reaches this component after detaching, even if
        // the view never sent its hidden event.
        unsubscribeOnUpdates()

        super.onDetached()
    }

    /**
     * Registers the listener for this order and starts the first page load; it is called when the
     * view reports it is shown.
     */
    private fun subscribeOnUpdates() {
        val service = chatService as OrderChatStore
        val orderId = input.orderId
        val chatUpdateListener: (ChatUpdateInfo) -> Unit = { chatUpdateInfo ->
            // Messages are made distinct by id; a duplicate is reported, not thrown
            val messages: ReadOnlyList<ChatMessage>? = chatUpdateInfo.messages?.let { list ->
                val ids = HashSet<Any?>()
                val unique = ArrayList<ChatMessage>()
                var hasCopy = false
                for (message in list) {
                    // HashSet.add returns false for an id already seen, so for ids 1, 2, 1 the
                    // list becomes the first two messages and hasCopy is true, giving one logged
                    // exception for the whole update.
                    if (ids.add(message.id)) unique.add(message) else hasCopy = true
                }
                if (hasCopy) {
                    MobileServices.getAnalytics()
                        .logException(IllegalArgumentException("Collections.distinctBy() found a copy: OnChatChange"))
                }
                unique.toReadOnlyList()
            }
            chanViewModel.update { viewModel -> updateChatState(chatUpdateInfo, messages, viewModel) }
        }
        // The service holds one listener, keyed by order id. It is set before loading starts so
        // the results of requestMessages reach this screen.
        service.pendingCallback = Pair(orderId) { info: ChatUpdateInfo? -> if (info != null) chatUpdateListener(info) }
        val info = service.getChatInfo(orderId)
        // With no chat info stored for the order nothing is requested here.
        if (info != null) {
            if (info.messages == null) {
                // No cached messages: the first page is requested with no page token and no
                // current list.
                service.requestMessages(orderId, null, null)
            } else {
                // Cached messages are passed along with the request, and notifyListeners then
                // pushes the same cached list at once.
                service.requestMessages(orderId, null, info.messages.messages)
                service.notifyListeners(orderId, info.messages.messages)
            }
        }
    }

    /**
     * Clears the single listener slot on the store, whichever order set it.
     */
    private fun unsubscribeOnUpdates() {
        (chatService as OrderChatStore).pendingCallback = null
    }

    /**
     * Always consumes the back press and signals the host through chanOut to leave the screen.
     */
    override fun onBack(): Boolean {
        chanOut.update { Unit }
        return true
    }

    //region State changes
    fun onActiveOrderChanged(newOrder: Order, oldOrder: Order) {
        // Only a change within the same order updates the screen; a different active order, or an
        // order whose id changed, closes the chat through onBack.
        if (newOrder.id == input.orderId && newOrder.id == oldOrder.id) {
            // Driver and flags are compared separately so an update that changes only one of them
            // leaves the other part of the view state untouched.
            if (newOrder.driver != oldOrder.driver) {
                onDriverUpdate(newOrder.driver)
            }
            if (newOrder.flags != oldOrder.flags) {
                onFlagsUpdate(newOrder.flags)
            }
        } else onBack()
    }

    private fun onDriverUpdate(driver: Driver?) {
        // With no driver yet assigned, the existing driver info in the view state is kept.
        driver ?: return

        // The avatar path is turned into a full image URL before parsing; a missing car number
        // shows as an empty string.
        chanViewModel.update {
            it.copy(
                driverInfo = DriverInfo(
                    photo = driver.avatar?.let { url ->
                        Uri.parse(ImageRequest.getUrl(url))
                    },
                    name = driver.name,
                    carNumber = driver.car.number ?: ""
                )
            )
        }
    }

    private fun onFlagsUpdate(flags: OrderFlags) {
        // Both flags must hold: chatAvailable true with chatEnabled false gives chatEnabled false
        // in the view state, which also feeds the tooltip checks.
        chanViewModel.update { it.copy(chatEnabled = flags.chatAvailable && flags.chatEnabled) }
    }
    //endregion

    //region "View action"
    fun onViewAction(action: ChatMessageEvent) {
        // Each branch maps one view event to a state change, a store call or a child screen;
        // object events are compared by their singleton instance, data events by type.
        when (action) {
            BackClick.instance -> onBack()

            MenuClick.instance -> openMenu()

            is InputTextChange -> chanViewModel.update { it.copy(inputText = action.text) }

            SendClick.instance -> sendTextMessage()

            AttachClick.instance -> showAttachMenu()

            is QuickMessageClick -> setQuickMessage(action.quickMessage, action.message)

            CallClick.instance -> callToDriver(false)

            // Asks for the next page only when the stored chat has a nextPageToken; with none, the
            // event does nothing.
            LoadMoreMessages.instance -> {
                val service = chatService as OrderChatStore
                val orderId = input.orderId
                service.getChatInfo(orderId)?.messages?.nextPageToken?.let { nextPageToken ->
                    service.requestMessages(orderId, nextPageToken, null)
                }
            }

            is MessagesRead -> {
                val service = chatService as OrderChatStore
                val orderId = input.orderId
                // The read request carries the ids of messages the view reports as read, and the
                // same list goes to the callback with the store and order id.
                service.readMessagesRequest.execute(
                    ReadChatMessages.In(orderId, action.messages),
                    ChatRequestCallback(service, orderId, action.messages, 2)::invoke
                )
            }

            is ResendMessage -> resendMessage(action.message)

            is DeleteMessage -> deleteErrorMessage(action.message)

            is SendImage -> sendImageMessage(action.newChatImage)

            is ImageClick -> openImageInGallery(action.image)

            is LocationClick -> childChatLocation.bind(In(action.location))

            RetryLoading.instance -> {
                // Dropping the stored messages before requesting again makes the store treat this
                // as a fresh first load rather than a continuation.
                val service = chatService as OrderChatStore
                val orderId = input.orderId
                service.getChatInfo(orderId)?.let { info ->
                    service.putChatInfo(orderId, info.copy(messages = null))
                }
                service.requestMessages(orderId, null, null)
            }

            DriverInfoClick.instance -> showDriverInfo(false)

            // These two events bracket the period in which store updates are delivered.
            ViewShown -> subscribeOnUpdates()

            ViewHidden -> unsubscribeOnUpdates()

            is ShowAttachDescription -> showAttachDescription(action.options)

            is ShowQuickMessagesDescription -> showQuickMessagesDescription(action.options)
        }
    }
    //endregion

    //region Menu
    private fun openMenu() {
        // Builds a list alert whose item ids 123, 234, 345 and 456 are matched again in
        // onAlertOut.
        AnalyticsTracker.logEvent("chat_context_menu_click")
        stateActiveOrder.value.also { order ->
            ViewModelBuilder().apply {
                listItems = buildList {
                    add(ListItem(R.drawable.ic_phone, StringArgs(R.string.ui_myTrips_details_callDriver), 123))
                    add(ListItem(R.drawable.ic_person, StringArgs(R.string.ui_order_chat_menu_driver_info), 234))
                    add(ListItem(R.drawable.ic_support, StringArgs(R.string.ui_order_chat_menu_support), 345))
                    // The disable item is only offered while the order's chatEnabled flag is set;
                    // unlike the view state, chatAvailable is not checked here.
                    if (order.flags.chatEnabled)
                        add(ListItem(R.drawable.ic_error, StringArgs(R.string.ui_order_chat_menu_disable), 456))
                }
                setNegativeButton(StringArgs(R.string.buttons_close), null)
            }.also { alert -> childCustomAlert.bind(alert) }
        }

    }

    /**
     * fromAlert only selects which analytics event is logged; the call itself is the same from the
     * menu and from the call button.
     */
    private fun callToDriver(fromAlert: Boolean) {
        if (fromAlert) AnalyticsTracker.logEvent(
            "chat_context_menu_view",
            AnalyticsTracker.buildBundle("action" to "call_to_driver")
        )
        else AnalyticsTracker.logEvent("chat_call_to_driver_click")

        val order = stateActiveOrder.value
        // The event is still logged when no driver is assigned, but no call model is emitted.
        if (order.driver == null) return

        chanMakeCall.update { MakeCallModel(order.driver.phone) }
    }

    /**
     * fromMenu selects the analytics event; the rest of the flow does not depend on it.
     */
    private fun showDriverInfo(fromMenu: Boolean) {
        if (fromMenu) AnalyticsTracker.logEvent(
            "chat_context_menu_view",
            AnalyticsTracker.buildBundle("action" to "driver_info")
        )
        else AnalyticsTracker.logEvent("chat_driver_info_click")

        // When the chat was opened from driver info, leaving via onBack is used instead of binding
        // the driver reviews child again.
        if (input.isFromDriverInfo) {
            onBack()
        } else {
            val order = stateActiveOrder.value
            order.driver ?: return
            childDriverReviews.bind(
                DriverReviewsInput(
                    orderId = input.orderId,
                    driver = order.driver,
                    showFullDriverInfo = order.flags.enableDriverFullInfo,
                    chatEnabled = order.flags.chatAvailable && order.flags.chatEnabled,
                    isFromChat = true
                )
            )
        }
    }

    private fun openSupport() {
        AnalyticsTracker.logEvent(
            "chat_context_menu_view",
            AnalyticsTracker.buildBundle("action" to "support")
        )
        // The support child reports back through onChoiceSupportOut, which only unbinds it.
        childChoiceSupport.bind(Unit)
    }

    fun onChoiceSupportOut(out: Unit) { childChoiceSupport.unbind() }
    //endregion

    //region Disable chat
    private fun askToDisableChat() {
        AnalyticsTracker.logEvent(
            "chat_context_menu_view",
            AnalyticsTracker.buildBundle("action" to "disable")
        )
        // The payload tag lets onAlertOut log a cancel for this alert when no button id comes
        // back; the positive button id 567 leads to disableChat.
        ViewModelBuilder().apply {
            payload = ALERT_DISABLE_CHAT_TAG
            setHeader(StringArgs(R.string.ui_order_chat_alert_ask_disable_title))
            message = StringArgs(R.string.ui_order_chat_alert_ask_disable_description)
            setPositiveButton(StringArgs(R.string.ui_order_chat_alert_disable), 567)
            setNegativeButton(StringArgs(R.string.buttons_cancel), null)
        }.also { alert -> childCustomAlert.bind(alert) }
    }

    private fun disableChat() {
        AnalyticsTracker.logEvent("chat_disable_modal_view",
            AnalyticsTracker.buildBundle("action" to "disable_approve")
        )
        // Loading is turned on before the request and turned off in onComplete whatever the
        // result.
        chanViewModel.update { it.copy(loading = true) }

        val service = chatService as OrderChatStore
        val orderId = input.orderId
        // Only a result of exactly true disables the chat: true gives chatEnabled false, while
        // false or null leaves chatEnabled true.
        val onComplete: (Any?) -> Unit = { closed ->
            chanViewModel.update { it.copy(chatEnabled = closed != true, loading = false) }
        }
        service.closeChatRequest.execute(
            CloseChat.In(orderId),
            ChatRequestCallback(onComplete, service, orderId)::invoke
        )
    }
    //endregion

    //region Send message
    private fun sendTextMessage() {
        AnalyticsTracker.logEvent(
            "chat_send_message_click"
        )
        // The text is read before the input is cleared; for example "  hi " is sent as "hi".
        val text = chanViewModel.value.inputText.trim()
        chanViewModel.update { it.copy(loading = true, inputText = "") }

        val service = chatService as OrderChatStore
        val orderId = input.orderId
        val onComplete: () -> Unit = { chanViewModel.update { it.copy(loading = false) } }
        // The chat must exist in the store before a temporary id is taken and the message is added
        // to it.
        service.ensureChat(orderId)
        // The message gets a temporary id and is added to the store before the request runs; the
        // handler receives this same message object with the store, order id and onComplete.
        val message = ChatMessage.sendNew(service.nextTmpMessageId(orderId), text)
        service.addMessage(orderId, message)
        service.sendMessageRequest.execute(
            SendChatMessage.In(orderId, text),
            ChatMessageSentHandler(service, orderId, message, onComplete, 2)::invoke
        )
    }

    /**
     * Sends a failed message again by its type, reusing the message object instead of adding a new
     * one.
     */
    private fun resendMessage(message: ChatMessage) {
        AnalyticsTracker.logEvent(
            "chat_message_action_click",
            AnalyticsTracker.buildBundle("action" to "resend")
        )
        chanViewModel.update { it.copy(loading = true) }

        val service = chatService as OrderChatStore
        val orderId = input.orderId
        val onComplete: () -> Unit = { chanViewModel.update { it.copy(loading = false) } }
        val sentHandler = ChatMessageSentHandler(service, orderId, message, onComplete, 1)
        when (message.type) {
            ChatMessage.Type.Text ->
                service.sendMessageRequest.execute(SendChatMessage.In(orderId, message.text), sentHandler::invoke)

            // An image that already has a server id is sent by that id without uploading again;
            // otherwise the local file is uploaded first.
            ChatMessage.Type.Image -> {
                val serverId = message.image?.serverId
                if (serverId != null) {
                    service.sendMessageRequest.execute(
                        SendChatMessage.In(orderId, imageId = serverId),
                        sentHandler::invoke
                    )
                } else {
                    val localImageUri = message.image?.localImageUri
                    if (localImageUri != null) {
                        val onImageUploaded = ImageUploadCallback(1, orderId, service, sentHandler, onComplete)
                        val path = localImageUri.path
                        // A local URI without a file path skips the upload and goes straight to
                        // the upload callback with null.
                        if (path == null) {
                            onImageUploaded.invoke(null)
                        } else {
                            service.sendImageRequest.execute(
                                SendImageRequest.In(path),
                                SendImageCallback(onImageUploaded, 1)
                            )
                        }
                    }
                }
            }

            ChatMessage.Type.Location ->
                service.sendMessageRequest.execute(
                    SendChatMessage.In(orderId, location = message.location),
                    sentHandler::invoke
                )

            else -> Unit
        }
    }

    private fun deleteErrorMessage(message: ChatMessage) {
        AnalyticsTracker.logEvent(
            "chat_message_action_click",
            AnalyticsTracker.buildBundle("action" to "delete")
        )
        // Removes the given failed message from the store for this order; no request is made.
        chatService.removeMessage(input.orderId, message)
    }
    //endregion

    //region Attach
    private fun showAttachMenu() {
        // Item ids 678, 789 and 890 are matched in onAlertOut to open the camera, the gallery or
        // the location picker.
        val items = listOf(
            ListItem(R.drawable.ic_photo, StringArgs(R.string.ui_order_chat_attach_camera), 678),
            ListItem(R.drawable.ic_picture, StringArgs(R.string.ui_order_chat_attach_gallery), 789),
            ListItem(R.drawable.ic_place, StringArgs(R.string.ui_order_chat_attach_location), 890)
        )
        ViewModelBuilder().apply {
            // onAlertOut compares out.tag with this tag when no item id matched, to log that the
            // attach menu was closed.
            payload = ALERT_ATTACH_TAG
            listItems = items
            setNegativeButton(StringArgs(R.string.buttons_close), null)
        }.also { alert -> childCustomAlert.bind(alert) }
    }

    private fun attachPhoto() {
        AnalyticsTracker.logEvent("chat_add_media_click",
            AnalyticsTracker.buildBundle("action" to "camera")
        )
        // Camera and gallery are opened by the host through chanComponentAction; a picked image
        // comes back as a SendImage view event.
        chanComponentAction.update { OpenCameraAction.instance }
    }

    private fun attachImageFromGallery() {
        AnalyticsTracker.logEvent("chat_add_media_click",
            AnalyticsTracker.buildBundle("action" to "gallery")
        )
        chanComponentAction.update { OpenGalleryAction.instance }
    }

    /**
     * Only images with a server URL can be opened; the gallery gets a one-item list starting at
     * index 0.
     */
    private fun openImageInGallery(image: ChatMessage.ChatImage) {
        val url = image.serverImageUrl
        if (url == null) return
        childGallery.bind(GalleryInput(listOf(url), 0))
    }

    private fun attachLocation() {
        AnalyticsTracker.logEvent("chat_add_media_click",
            AnalyticsTracker.buildBundle("action" to "geo")
        )
        // A null location opens the picker for a new place, whereas a LocationClick event binds it
        // with the message's location to view it.
        childChatLocation.bind(In(location = null))
    }
    //endregion

    //region "Feature Discovery"
    private fun updateFeatureDescriptionShowing() {
        // The stored tooltip state is read first and combined with the current chat state in
        // updateFeatureDescription.
        val fds = chanFeatureDescriptionState.value
        chanViewModel.update { viewModel -> updateFeatureDescription(fds, this, viewModel) }
    }

    private fun showQuickMessagesDescription(options: Options) {
        // Only one tooltip is shown at a time; a request while one is bound is ignored.
        if (childFeatureDescription.isBound) return

        childFeatureDescription.bind(
            Input(
                tag = TAG_DESC_QUICK_MESSAGE,
                options = options,
                title = ImmutableStringArgs.EMPTY,
                description = ImmutableStringArgs(R.string.ui_featureTooltip_chat_quickMessages)
            )
        )
    }

    private fun showAttachDescription(options: Options) {
        if (childFeatureDescription.isBound) return

        childFeatureDescription.bind(
            Input(
                tag = TAG_DESC_ATTACH,
                options = options,
                title = ImmutableStringArgs.EMPTY,
                description = ImmutableStringArgs(R.string.ui_featureTooltip_chat_attach)
            )
        )
    }

    /**
     * Unbinds the tooltip first, then records which tooltip was seen by its tag; an unknown or
     * null tag records nothing.
     */
    fun onFeatureDescriptionOut(out: Output) {
        childFeatureDescription.unbind()
        onFeatureDescriptionShowed(out.tag)
    }

    private fun onFeatureDescriptionShowed(tag: String?) {
        when (tag) {
            TAG_DESC_QUICK_MESSAGE -> quickMessagesDescriptionShowed()

            TAG_DESC_ATTACH -> attachDescriptionShowed()
        }
    }

    private fun quickMessagesDescriptionShowed() {
        // The stored state is updated first, so the attach check below reads the new value with
        // quickMessagesTooltipShowed set.
        chanFeatureDescriptionState.update {
            it.copy(chat = it.chat.copy(quickMessagesTooltipShowed = true))
        }
        // The quick message tooltip is switched off and the attach tooltip is re-checked, so it
        // can follow once the first one is dismissed.
        chanViewModel.update { viewModel ->
            viewModel.copy(
                featureDescription = FeatureDescription(
                    false,
                    chanFeatureDescriptionState.value.chat.canShowAttachTooltip(
                        featureDescriptionEnabling,
                        chanViewModel.value.chatEnabled
                    )
                )
            )
        }
    }

    private fun attachDescriptionShowed() {
        // Marks the attach tooltip as seen and turns it off, keeping whatever the quick message
        // flag already was.
        chanFeatureDescriptionState.update {
            it.copy(chat = it.chat.copy(attachTooltipShowed = true))
        }
        chanViewModel.update { viewModel ->
            viewModel.copy(
                featureDescription = FeatureDescription(
                    viewModel.featureDescription.canShowQuickMessagesDescription,
                    false
                )
            )
        }
    }
    //endregion

    private fun setQuickMessage(quickMessage: QuickMessage, text: String) {
        // For example "Call me..." becomes "Call me " and "  ok " becomes "ok "; the trailing
        // space leaves the cursor ready for more text, and the existing input is replaced.
        AnalyticsTracker.logEvent(
            "chat_predictive_answer_click",
            AnalyticsTracker.buildBundle("text" to quickMessage.analyticId)
        )
        chanViewModel.update {
            it.copy(inputText = "${
                if (text.endsWith("...")) text.removeSuffix("...") else text
            }".trim() + " ")
        }
    }

    //region After alert and out
    fun onAlertOut(out: CustomAlertOut) {
        // The alert is unbound before the chosen action runs, so an action that binds a new alert,
        // such as askToDisableChat, can use the same child.
        childCustomAlert.unbind()
        when (out.actionId) {
            123 -> callToDriver(true)
            234 -> showDriverInfo(true)
            345 -> openSupport()
            456 -> askToDisableChat()
            567 -> disableChat()
            678 -> attachPhoto()
            789 -> attachImageFromGallery()
            890 -> attachLocation()
            else -> when (out.tag) {
                ALERT_ATTACH_TAG -> AnalyticsTracker.logEvent(
                    "chat_add_media_click",
                    AnalyticsTracker.buildBundle("action" to "close")
                )
                ALERT_DISABLE_CHAT_TAG -> AnalyticsTracker.logEvent(
                    "chat_disable_modal_view",
                    AnalyticsTracker.buildBundle("action" to "disable_cancel")
                )
            }
        }
    }

    fun onFeedbackOut(out: DriverReviewsOutput) {
        childDriverReviews.unbind()
    }

    fun onGalleryOut(out: DefaultHolder) {
        childGallery.unbind()
    }

    fun onChatLocationOut(out: Out) {
        // The picker is unbound whatever it returns; a null location sends nothing.
        childChatLocation.unbind()
        out.location?.also { location ->
            AnalyticsTracker.logEvent("chat_media_sent",
                AnalyticsTracker.buildBundle("type" to "geo")
            )
            chanViewModel.update { it.copy(loading = true) }

            val service = chatService as OrderChatStore
            val orderId = input.orderId
            val onComplete: () -> Unit = { chanViewModel.update { it.copy(loading = false) } }
            // Same order as text sending: ensure the chat, take a temporary id, add the message,
            // then send with a handler that owns the message.
            service.ensureChat(orderId)
            val message = ChatMessage.sendNew(service.nextTmpMessageId(orderId), location)
            service.addMessage(orderId, message)
            service.sendMessageRequest.execute(
                SendChatMessage.In(orderId, location = location),
                ChatMessageSentHandler(service, orderId, message, onComplete, 0)::invoke
            )
        }
    }
    //endregion

    //region GalleryCallback
    private fun sendImageMessage(newChatImage: ChatMessage.ChatImage) {
        AnalyticsTracker.logEvent("chat_media_sent",
            AnalyticsTracker.buildBundle("type" to "photo")
        )
        chanViewModel.update { it.copy(loading = true) }

        val service = chatService as OrderChatStore
        val orderId = input.orderId
        val onComplete: () -> Unit = { chanViewModel.update { it.copy(loading = false) } }
        service.ensureChat(orderId)
        val localImageUri = newChatImage.localImageUri
        // Without a local URI nothing is added to the store; loading is simply turned off again.
        if (localImageUri == null) {
            onComplete()
        } else {
            val message = ChatMessage.sendNew(service.nextTmpMessageId(orderId), newChatImage)
            service.addMessage(orderId, message)
            // The upload callback gets the message already added to the store, so the result can
            // be attached to it.
            val onImageUploaded = ImageUploadCallback(2, orderId, service, message, onComplete)
            val path = localImageUri.path
            if (path == null) {
                // A URI with no file path skips the upload request and reports null to the
                // callback directly.
                onImageUploaded.invoke(null)
            } else {
                service.sendImageRequest.execute(
                    SendImageRequest.In(path),
                    SendImageCallback(onImageUploaded, 1)
                )
            }
        }
    }
    //endregion

    companion object {
        /** The state with the loading flag and the messages of [info]; no messages is a load error. */
        fun updateChatState(info: ChatUpdateInfo, messages: ReadOnlyList<ChatMessage>?, viewModel: ChatViewState): ChatViewState =
            viewModel.copy(
                loading = info.loading,
                initLoadingError = messages == null,
                messages = messages
            )

        /** The state with the tooltips that the feature state and the chat allow. */
        fun updateFeatureDescription(fds: FeatureDescriptionState, component: ChatComponent, viewModel: ChatViewState): ChatViewState =
            viewModel.copy(
                featureDescription = FeatureDescription(
                    fds.chat.canShowQuickMessagesTooltip(
                        component.featureDescriptionEnabling,
                        component.chanViewModel.value.chatEnabled,
                        component.chanViewModel.value.quickMessages
                    ),
                    fds.chat.canShowAttachTooltip(
                        component.featureDescriptionEnabling,
                        component.chanViewModel.value.chatEnabled
                    )
                )
            )

        /**
         * Alert payloads compared in onAlertOut when an alert closes without an item id.
         */
        private const val ALERT_DISABLE_CHAT_TAG = "ALERT_DISABLE_CHAT_TAG"
        private const val ALERT_ATTACH_TAG = "ALERT_ATTACH_TAG"

        /**
         * Tooltip tags given to the tooltip child and matched in onFeatureDescriptionShowed to
         * record which tooltip was seen.
         */
        private const val TAG_DESC_QUICK_MESSAGE = "quick_messages_description"
        private const val TAG_DESC_ATTACH = "attach_description"
    }
}
