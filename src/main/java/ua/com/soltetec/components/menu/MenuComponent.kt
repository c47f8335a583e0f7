/*
 * Drives the app's side menu. It keeps a MenuViewModel and an OrdersViewModel in step with the
 * user, the city's support info, the discount, active orders, chat counts, donation, loyalty and
 * client-settings state, and it opens or closes child screens in answer to menu taps, deep links
 * and notification taps. Its lateinit channels, state holders and child components must be set
 * before use, and onAttached reads many of them. onAttached builds the first menu model, starts
 * the discount and client-settings loads and registers with ChatService. It then handles the first
 * of these that applies: a pending deep link, a language or theme change, or a tapped
 * notification, falling back to the profile-tooltip check. The on... callbacks handle a changed
 * value or a finished child screen, and several child results seed a new draft order through
 * chanNewOrder and chanActiveOrder. The companion holds a tag constant and pure value transforms,
 * many of which match updates made inside the class.
 */
package ua.com.soltetec.components.menu

import app.services2.remoteConfigLogger
import analytics.AnalyticsTracker
import app.chat.ChatCountListener
import app.chat.ChatService
import app.clientsettings.ClientSettingsService
import app.debt.DebtComponentOut
import discount.DiscountInput
import discount.DiscountOutput
import donation.AnalyticsOrigin
import app.compose.shapes.Input
import app.compose.shapes.Options
import app.compose.shapes.Output
import app.constants.AppFlavor
import app.helpdesk.chat.HelpdeskChatOut
import app.helpdesk.chat.HelpdeskChatRequest
import app.core3.MainAction
import mainscreen.MainActions
import app.menu.NoneAction
import app.menu.ChoiceSupportAction
import app.menu.CloseDrawerAction
import app.menu.ComponentAction
import app.menu.CreateOrderAction
import app.menu.DiscountAction
import app.menu.DonationAction
import app.menu.ForBusinessAction
import app.menu.LoginAction
import app.menu.OnLoyaltyProgramAction
import app.menu.MenuAction
import app.menu.MenuViewModel
import app.menu.MyAddressesAction
import app.menu.MyTripsAction
import app.menu.NewsAction
import app.menu.OpenBecomeDriverAction
import app.menu.OpenStatisticsAction
import app.menu.OrderInfo
import app.menu.OrdersViewModel
import app.menu.PaymentAction
import app.menu.PreloadedDiscount
import app.menu.SettingsAction
import app.menu.ShowProfileDescription
import app.menu.StartZohoChatAction
import app.menu.SupportAction
import app.menu.UserProfileAction
import app.mvi.ExecutableAction as AsyncAction
import app.mvi.ChanViewAction
import app.mvi.ChildComponent
import app.mvi.StateHolder
import app.mvi.ViewLifecycleAdapter
import app.neworder.NewOrderOptions
import app.news.ui.NewsDetailInput
import app.news.ui.OutDirection
import app.order.payment.EditMode
import app.order.payment.PaymentComponentOut
import addresses.PlaceOut
import app.profile.TripOrderOut
import app.services.MobileServices
import stories2.InputFrom
import com.zoho.salesiqembed.ZohoSalesIQ
import app.session2.ImmutableStringArgs
import app.session2.StringArgs as UiText
import app.trips.ui.OutItem
import app.storage2.CalendarUtils

import ua.com.soltetec.ClientApplication
import ua.com.soltetec.client.R
import ua.com.soltetec.models.City
import ua.com.soltetec.models.CitySelection
import ua.com.soltetec.models.DeepLink
import ua.com.soltetec.models.Discount
import ua.com.soltetec.models.Estimate
import ua.com.soltetec.models.FeatureDescriptionState
import ua.com.soltetec.models.MessageCount
import ua.com.soltetec.models.NotificationModel
import ua.com.soltetec.models.ToastModel
import ua.com.soltetec.models.User
import ua.com.soltetec.models.loyalty.LoyaltyProgramInfo
import ua.com.soltetec.models.order.Order
import ua.com.soltetec.models.order.OrderRoute
import ua.com.soltetec.models.order.OrderStatus
import ua.com.soltetec.models.promo.donation.DonationState
import ua.com.soltetec.models.rc.FeatureDescriptionEnabling
import ua.com.soltetec.models.rc.StateOfFetchRC
import ua.com.soltetec.notifications.RemoteMessageAction as MessageAction
import ua.com.soltetec.notifications.RemoteMessageType

import java.util.Date
import ua.com.soltetec.models.settings.ClientSettings
import ua.com.soltetec.models.settings.Settings

class MenuComponent : ViewLifecycleAdapter(), ChatCountListener {

    /**
     * The current user. isAuthorized() gates the discount load, the client-settings fetch, the
     * loyalty count and most deep links.
     */
    lateinit var stateUser: StateHolder<User>
    lateinit var stateCity: StateHolder<CitySelection>
    /**
     * The city's support info. Its contacts, its ticket chat provider and its business and driver
     * URLs decide which support and link items the menu shows.
     */
    lateinit var chanSupportInfo: ChanViewAction<City.SupportInfo>
    /**
     * Holds the last loaded discount and its load time in epoch milliseconds. preloadDiscount
     * reads both to skip a reload on the same day.
     */
    lateinit var chanPreloadedDiscount: ChanViewAction<PreloadedDiscount>
    /**
     * All active orders, as listed in the orders model. chanActiveOrder holds the one currently
     * shown, or Order.CREATION for a new draft.
     */
    lateinit var chanAllActiveOrders: ChanViewAction<Array<Order>>
    lateinit var chanActiveOrder: ChanViewAction<Order>
    /**
     * Ids of orders with unseen changes. onOrderSelected removes an id when that order is selected
     * in the menu.
     */
    lateinit var chanOrdersNotifications: ChanViewAction<Set<Long>>
    lateinit var chanNewOrder: ChanViewAction<NewOrderOptions>
    /**
     * The pending deep link. DeepLink.Empty means there is none, and each branch of onDeepLink
     * that completes writes Empty back.
     */
    lateinit var chanDeepLink: ChanViewAction<DeepLink>
    /**
     * The menu's view model. Every update copies the previous value, so fields set by other
     * handlers survive.
     */
    lateinit var chanViewModel: ChanViewAction<MenuViewModel>
    lateinit var chanEstimate: ChanViewAction<Estimate>
    lateinit var stateDonationState: StateHolder<DonationState>
    /**
     * Each child screen is opened with bind(input) and closed with unbind().
     * detachAllChildrenExcept closes most of them at once.
     */
    lateinit var childMyAddresses: ChildComponent<Unit>
    lateinit var childPayment: ChildComponent<EditMode>
    lateinit var childDiscount: ChildComponent<DiscountInput>
    lateinit var childChoiceSupport: ChildComponent<Unit>
    lateinit var childTrips: ChildComponent<Unit>
    lateinit var childUserProfile: ChildComponent<Unit>
    lateinit var childSettings: ChildComponent<Unit>
    lateinit var childHelpdeskChat: ChildComponent<HelpdeskChatRequest>
    lateinit var childDonation: ChildComponent<AnalyticsOrigin>
    lateinit var childDebt: ChildComponent<Unit>
    lateinit var clientSettingsService: ClientSettingsService
    lateinit var chanSettings: ChanViewAction<Settings>
    /**
     * Component-level actions for the view, such as closing the drawer or starting the support
     * chat.
     */
    lateinit var chanComponentAction: ChanViewAction<ComponentAction>
    lateinit var chatService: ChatService

    /**
     * Loads the user's discount. Its callback gets an error or a result, and only the error-free
     * case is stored.
     */
    lateinit var asyncDiscount: AsyncAction<Unit, Discount>
    lateinit var childNewsDetails: ChildComponent<NewsDetailInput>
    lateinit var childNews: ChildComponent<Unit>

    /**
     * The orders list model. updateOrdersViewModel rebuilds it whole, while CreateOrderAction and
     * the OpenMain deep link change only the selection flags.
     */
    lateinit var chanOrdersViewModel: ChanViewAction<OrdersViewModel>
    lateinit var chanToast: ChanViewAction<ToastModel>
    lateinit var chanMainAction: ChanViewAction<MainAction>

    /**
     * The last tapped notification. onAttached passes it to processOnNotificationClick only when
     * no deep link or settings reopen comes first.
     */
    lateinit var stateNotification: StateHolder<NotificationModel>
    lateinit var chanWebView: ChanViewAction<String>

    lateinit var chanFeatureDescriptionState: ChanViewAction<FeatureDescriptionState>
    lateinit var childFeatureDescription: ChildComponent<Input>
    /**
     * The remote-config switch for the profile tooltip. It is read once here under the
     * "featureDiscovery" key and read again whenever onStateOfFetchRCChanged sees SUCCESS.
     */
    private var featureDescriptionEnabling: FeatureDescriptionEnabling =
        remoteConfigLogger.getObject(FeatureDescriptionEnabling::class.java, "featureDiscovery") as FeatureDescriptionEnabling

    lateinit var childStories: ChildComponent<InputFrom>

    lateinit var childLoyaltyProgram: ChildComponent<AnalyticsOrigin>
    lateinit var childLoyaltyProgramStories: ChildComponent<Unit>
    /**
     * Its storiesShowed flag decides whether a tap on the loyalty item plays the loyalty stories
     * first.
     */
    lateinit var chanLoyaltyProgramInfo: ChanViewAction<LoyaltyProgramInfo>
    /**
     * Loyalty info. Its newChallengesCount is copied into the menu model only for authorized
     * users.
     */
    lateinit var stateLoyaltyProgramInfo: StateHolder<LoyaltyProgramInfo>

    /**
     * Builds the first menu state from the current values, then starts the loads that depend on
     * them, and only then routes a pending entry point.
     */
    override fun onAttached() {
        super.onAttached()
        val supportInfo = chanSupportInfo.value
        // A blank business or driver URL hides its menu item. A null preloaded discount hides the
        // discount item.
        chanViewModel.update {
            it.copy(
                user = stateUser.value,
                showDiscount = chanPreloadedDiscount.value.discount?.isDiscountAvailable() ?: false,
                hasSupportContacts = supportInfo.hasSupportContacts(),
                ticketChatProvider = supportInfo.ticketChatProvider,
                showForBusiness = !supportInfo.businessUrl.isBlank(),
                showBecomeDriver = !supportInfo.driversUrl.isBlank()
            )
        }
        // Each of these calls either updates part of the menu model or starts an async load. The
        // async results arrive later through callbacks that update chanViewModel again.
        updateOrdersViewModel(chanAllActiveOrders.value)
        onLoyaltyProgramInfoUpdated(stateLoyaltyProgramInfo.value)
        preloadDiscount()
        setupShowingByClientSettings()
        onDonationState(stateDonationState.value)

        // While registered, any chat count change calls onChatCountUpdated, which rebuilds the
        // orders list. onDetached removes the listener so no callback arrives after detach.
        chatService.addListener(this)
        // Only the first matching case runs: a pending deep link, then a language or theme change,
        // which reopens settings, then a tapped notification. When processOnNotificationClick
        // returns false, the profile tooltip check runs instead.
        if (chanDeepLink.value != DeepLink.Empty)
            // The theme and language screens clear these flags when they open again.
            onDeepLink(chanDeepLink.value) else if (ClientApplication.isLanguageChanged || ClientApplication.isThemeChanged)
            openSettings() else if (!processOnNotificationClick(stateNotification.value))
            updateFeatureDescriptionShowing()
    }

    /**
     * Removes the chat listener before the base class detaches.
     */
    override fun onDetached() {
        chatService.removeListener(this)
        super.onDetached()
    }

    /**
     * Only the discount depends on the city here. preloadDiscount itself skips the load for a
     * guest, or when a discount was already loaded today.
     */
    fun onCityChanged(city: CitySelection) {
        preloadDiscount()
    }

    /**
     * Same mapping as in onAttached. The user and discount fields are left untouched.
     */
    fun onSupportInfoChanged(info: City.SupportInfo) {
        chanViewModel.update {
            it.copy(
                hasSupportContacts = info.hasSupportContacts(),
                ticketChatProvider = info.ticketChatProvider,
                showForBusiness = !info.businessUrl.isBlank(),
                showBecomeDriver = !info.driversUrl.isBlank()
            )
        }
    }

    /**
     * Shared by the settings menu tap and by onAttached after a language or theme change.
     */
    private fun openSettings() {
        childSettings.bind(Unit)
    }

    /**
     * Loads the discount for an authorized user unless one is already held from today. Example: a
     * null dateLoaded becomes Date(0), which is not today, so the load starts. A dateLoaded from
     * earlier today with a non-null discount returns early.
     */
    private fun preloadDiscount() {
        val user = stateUser.value
        if (!user.isAuthorized())
            return

        // The discount is loaded at most once a day unless it is still missing
        if (CalendarUtils.isToday(Date(chanPreloadedDiscount.value.dateLoaded ?: 0L)) && chanPreloadedDiscount.value.discount != null)
            return

        // On error nothing is stored, so the old dateLoaded lets the next attach, city change or
        // sign-in try again. A null discount without an error is stored with today's time and
        // hides the item, and because the discount is still null the next trigger loads again.
        asyncDiscount.execute(Unit) { error, discount ->
            if (error == null) {
                chanPreloadedDiscount.update {
                    it.copy(dateLoaded = System.currentTimeMillis(), discount = discount)
                }
                chanViewModel.update {
                    it.copy(showDiscount = discount?.isDiscountAvailable() ?: false)
                }
            }
        }
    }

    /**
     * Rebuilds the whole orders list from the given orders. The new-order item is selected when
     * the active order is in CREATION status or there are no active orders. Example: orders 5 and
     * 7, active order 7 with another status, change set {5}. Order 5 gets hasChanges true and
     * isSelected false, order 7 gets isSelected true, and isNewOrderSelected is false.
     */
    private fun updateOrdersViewModel(orders: Array<Order>) {
        chanOrdersViewModel.update {
            // The emptiness check reads chanAllActiveOrders, not the orders argument.
            val hasOrders = chanActiveOrder.value.status == OrderStatus.CREATION || chanAllActiveOrders.value.isEmpty()
            // Each row falls back when data is missing. With no last route point the address is
            // UiText.EMPTY, a null status shows as COMPLETED, and an order with no chat info
            // counts as zero unread messages.
            OrdersViewModel(
                isNewOrderSelected = hasOrders,
                ordersInfo = orders.map { order ->
                    OrderInfo(
                        id = order.id,
                        isSelected = chanActiveOrder.value.id == order.id,
                        address = order.route.last()?.addressName ?: UiText.EMPTY,
                        orderStatus = order.status ?: OrderStatus.COMPLETED,
                        hasChanges = chanOrdersNotifications.value.contains(order.id),
                        hasUnreadChatMessages = (chatService.getChatInfo(order.id)?.unreadCount ?: 0) > 0
                    )
                }
            )
        }
    }

    /**
     * Shows the given list of orders as it is passed in.
     */
    fun onUpdateOrders(orders: Array<Order>) {
        updateOrdersViewModel(orders)
    }

    /**
     * Any count change rebuilds every row, because each row's unread flag is read from chatService
     * at build time.
     */
    override fun onChatCountUpdated(orderId: Long, count: Int) {
        updateOrdersViewModel(chanAllActiveOrders.value)
    }

    /**
     * Dispatches a menu tap by its action type. An object of any type not listed here is ignored.
     */
    fun onViewAction(action: Any) {
        when (action) {
            is LoginAction -> {
                // Sign-in is handed to the main screen through chanMainAction.
                chanMainAction.update { MainActions.Login }
            }

            is MyAddressesAction -> {
                val childMyAddresses = childMyAddresses
                childMyAddresses.bind(Unit)
            }

            is PaymentAction -> {
                // The payment screen opens for the selected city's id and the currency of the
                // current estimate.
                val chanCity = stateCity.value
                val chanEstResult = chanEstimate.value
                val childPayment = childPayment
                val childCalculationContract = EditMode(
                    chanCity.city.id,
                    chanEstResult.currency
                )
                childPayment.bind(childCalculationContract)
            }

            is MyTripsAction -> {
                val childTrips = childTrips
                childTrips.bind(Unit)
            }

            is UserProfileAction -> {
                val childUserProfile = childUserProfile
                childUserProfile.bind(Unit)
            }

            is SettingsAction -> {
                openSettings()
            }

            is DiscountAction -> {
                val childDiscount = childDiscount
                val chanDiscount = chanPreloadedDiscount.value
                // The discount screen starts from the preloaded discount, which may be null. Its
                // result comes back through onDiscountResult.
                childDiscount.bind(
                    DiscountInput(chanDiscount.discount)
                )
            }

            is CreateOrderAction -> {
                // Skipped only when the active order is already an empty CREATION draft. Otherwise
                // a fresh draft replaces it and every listed order is deselected, so the new-order
                // item shows as selected.
                if (chanActiveOrder.value.status != OrderStatus.CREATION || chanActiveOrder.value.isNotEmpty()) {
                    chanActiveOrder.update { Order.CREATION }
                    chanOrdersViewModel.update {
                        OrdersViewModel(
                            isNewOrderSelected = true,
                            ordersInfo = it.ordersInfo.map { info -> info.copy(isSelected = false) }
                        )
                    }
                }
            }

            is NewsAction -> {
                AnalyticsTracker.logEvent("menu_news_click", null, "NewsAnalytics")
                childNews.bind(Unit)
            }

            is SupportAction -> {
                // HelpdeskChatRequest is passed as an object value with no per-request data.
                childHelpdeskChat.bind(HelpdeskChatRequest)
            }

            is DonationAction -> {
                // The origin string tells the donation screen where it was opened from. Deep links
                // pass "deep_link" and notifications pass "notification".
                childDonation.bind(AnalyticsOrigin("menu"))
            }

            is NoneAction -> {
            }

            is ChoiceSupportAction -> {
                childChoiceSupport.bind(Unit)
            }

            is ForBusinessAction -> {
                // showForBusiness is set only for a non-blank businessUrl.
                chanWebView.update { chanSupportInfo.value.businessUrl }
            }

            is OpenBecomeDriverAction -> {
                // A blank driver URL becomes null, and the tap then does nothing.
                val url = chanSupportInfo.value.driversUrl.ifBlank { null }
                if (url != null) {
                    chanWebView.update { url }
                }
            }

            is StartZohoChatAction -> {
                chanMainAction.update { MainActions.StartZohoChat }
            }

            is ShowProfileDescription -> {
                // The tooltip is built from the options the view sends with the action.
                showProfileDescription(action.options)
            }

            is OpenStatisticsAction -> {
                // The statistics deep link opens the same child, but with "news" as the origin.
                childStories.bind(InputFrom("menu"))
            }

            is OnLoyaltyProgramAction -> {
                // In the ON_TAXI flavor the stories play first until storiesShowed is set, and
                // onLoyaltyProgramStoriesChildOut then sets it and opens the program. In other
                // flavors, or on a later tap, the click is logged and the program opens directly.
                if (AppFlavor.current == AppFlavor.ON_TAXI &&
                    !chanLoyaltyProgramInfo.value.storiesShowed
                ) {
                    childLoyaltyProgramStories.bind(Unit)
                } else {
                    AnalyticsTracker.logEvent("menu_loyalty_click", null, "LoyaltyProgramAnalytics")
                    childLoyaltyProgram.bind(AnalyticsOrigin("menu"))
                }
            }
        }
    }

    /**
     * Selects the order with the given id, or the first active order when the id is not found. It
     * then drops the given id from the change set and rebuilds the list. With no active orders
     * nothing changes.
     */
    fun onOrderSelected(id: Long) {
        if (chanAllActiveOrders.value.isNotEmpty()) {
            chanActiveOrder.update {
                chanAllActiveOrders.value.firstOrNull { it.id == id } ?: chanAllActiveOrders.value.first()
            }
            chanOrdersNotifications.update { it - id }
            onUpdateOrders(chanAllActiveOrders.value)
        }
    }

    /**
     * Each child-out handler below closes its child. Some also update state from the result first.
     */
    fun onChoiceSupportChildOut(out: Unit) {
        val childChoiceSupport = childChoiceSupport
        childChoiceSupport.unbind()
    }

    /**
     * A null discount in the result keeps the current showDiscount instead of hiding the item.
     * dateLoaded is left as it was.
     */
    fun onDiscountResult(out: DiscountOutput) {
        chanPreloadedDiscount.update { it.copy(discount = out.discount) }
        chanViewModel.update {
            it.copy(showDiscount = out.discount?.isDiscountAvailable() ?: it.showDiscount)
        }

        childDiscount.unbind()
    }

    fun onHelpdeskChatChildOut(out: HelpdeskChatOut) {
        childHelpdeskChat.unbind()
    }

    fun onDonationChildOut(out: Unit) {
        childDonation.unbind()
    }

    fun onDeptOut(out: DebtComponentOut) {
        childDebt.unbind()
    }

    fun onNewsChildOut(out: Unit) {
        childNews.unbind()
    }

    fun onNewsDetailsChildOut(out: OutDirection) {
        childNewsDetails.unbind()
    }

    fun onPaymentResult(out: PaymentComponentOut) {
        childPayment.unbind()
    }

    /**
     * For an authorized user, the statistics and loyalty items follow the fetched client settings
     * and are applied when the callback runs. For a guest both are turned off at once.
     */
    private fun setupShowingByClientSettings() {
        if (stateUser.value.isAuthorized()) {
            clientSettingsService.fetchClientSettings { settings ->
                chanViewModel.update {
                    it.copy(
                        showYearStatistics2024 = settings.isAvailableStatsForYear,
                        loyaltyProgramEnabled = settings.isAvailableClientLoyalty
                    )
                }
            }
        } else {
            chanViewModel.update {
                it.copy(showYearStatistics2024 = false, loyaltyProgramEnabled = false)
            }
        }
    }

    /**
     * Routes a deep link. Most branches bind the target child first, then close every other child
     * except the target, the support chooser and the helpdesk chat. They then close the drawer and
     * clear the link. Branches wrapped in checkUserAuthorizationBeforeDeepLink leave the link
     * pending when they request a login instead.
     */
    fun onDeepLink(deepLink: DeepLink) {
        when (deepLink) {
            // Both links open the same addresses screen.
            DeepLink.AddFavorite,
            DeepLink.OpenMyAddresses,
            -> {
                checkUserAuthorizationBeforeDeepLink {
                    childMyAddresses.bind(Unit)
                    detachAllChildrenExcept(childMyAddresses, childChoiceSupport, childHelpdeskChat)
                    chanComponentAction.update { CloseDrawerAction.instance }
                    chanDeepLink.update { DeepLink.Empty }
                }
            }

            DeepLink.OpenCharity -> {
                checkUserAuthorizationBeforeDeepLink {
                    // With donations disabled nothing opens, and the link stays in chanDeepLink.
                    if (stateDonationState.value.isEnabled) {
                        childDonation.bind(AnalyticsOrigin("deep_link"))
                        detachAllChildrenExcept(childDonation, childChoiceSupport, childHelpdeskChat)
                        chanComponentAction.update { CloseDrawerAction.instance }
                        chanDeepLink.update { DeepLink.Empty }
                    }
                }
            }

            // Keeps the active order selected in the list unless it is empty or a CREATION draft,
            // in which case the new-order item is selected. Example: active order 9 in progress
            // leaves row 9 selected, while a CREATION draft selects the new-order item. All
            // children are closed.
            DeepLink.OpenMain -> {
                val activeOrder = chanActiveOrder.value
                val selectedOrder =
                    if (!activeOrder.isNotEmpty() || activeOrder.status == OrderStatus.CREATION) null else activeOrder
                chanOrdersViewModel.update {
                    OrdersViewModel(
                        isNewOrderSelected = selectedOrder == null,
                        ordersInfo = it.ordersInfo.map { info ->
                            info.copy(isSelected = selectedOrder != null && info.id == selectedOrder.id)
                        }
                    )
                }
                detachAllChildrenExcept()
                chanComponentAction.update { CloseDrawerAction.instance }
                chanDeepLink.update { DeepLink.Empty }
            }

            DeepLink.OpenMyRides -> {
                checkUserAuthorizationBeforeDeepLink {
                    childTrips.bind(Unit)
                    detachAllChildrenExcept(childTrips, childChoiceSupport, childHelpdeskChat)
                    chanComponentAction.update { CloseDrawerAction.instance }
                    chanDeepLink.update { DeepLink.Empty }
                }
            }

            // Here every child is closed first and the news child is bound afterwards. In the
            // other order, detachAllChildrenExcept() would close the news screen it had just
            // opened.
            DeepLink.OpenNotifications -> {
                checkUserAuthorizationBeforeDeepLink {
                    detachAllChildrenExcept()
                    childNews.bind(Unit)
                    chanComponentAction.update { CloseDrawerAction.instance }
                    chanDeepLink.update { DeepLink.Empty }
                }
            }

            // Payments and settings open without the authorization check.
            DeepLink.OpenPayments -> {
                val chanCity = stateCity.value
                val chanEstResult = chanEstimate.value
                val childPayment = childPayment
                val childCalculationContract = EditMode(
                    chanCity.city.id,
                    chanEstResult.currency
                )
                childPayment.bind(childCalculationContract)
                detachAllChildrenExcept(childPayment, childChoiceSupport, childHelpdeskChat)
                chanComponentAction.update { CloseDrawerAction.instance }
                chanDeepLink.update { DeepLink.Empty }
            }

            DeepLink.OpenProfile -> {
                checkUserAuthorizationBeforeDeepLink {
                    childUserProfile.bind(Unit)
                    detachAllChildrenExcept(childUserProfile, childChoiceSupport, childHelpdeskChat)
                    chanComponentAction.update { CloseDrawerAction.instance }
                    chanDeepLink.update { DeepLink.Empty }
                }
            }

            DeepLink.OpenSettings -> {
                val childSettings = childSettings
                childSettings.bind(Unit)
                detachAllChildrenExcept(childSettings, childChoiceSupport, childHelpdeskChat)
                chanComponentAction.update { CloseDrawerAction.instance }
                chanDeepLink.update { DeepLink.Empty }
            }

            DeepLink.OpenSupport -> {
                checkUserAuthorizationBeforeDeepLink {
                    val supportInfo = chanSupportInfo.value
                    // None opens the chooser. The Zoho case opens the chooser when
                    // hasSupportContacts() is true, and otherwise sends StartZohoChatAction.
                    // Internal opens the helpdesk chat. Every case then closes the drawer and
                    // clears the link.
                    when (supportInfo.ticketChatProvider) {
                        // With no chat the chooser offers the city's phones and e-mail, as the menu's support item does.
                        City.SupportInfo.TicketChatProvider.None -> {
                            childChoiceSupport.bind(Unit)
                            detachAllChildrenExcept(childChoiceSupport, childHelpdeskChat)
                        }

                        City.SupportInfo.TicketChatProvider.Zoho -> {
                            if (supportInfo.hasSupportContacts()) {
                                childChoiceSupport.bind(Unit)
                                detachAllChildrenExcept(childChoiceSupport, childHelpdeskChat)
                            } else {
                                chanComponentAction.update { StartZohoChatAction.instance }
                                detachAllChildrenExcept(childChoiceSupport, childHelpdeskChat)
                            }
                        }

                        City.SupportInfo.TicketChatProvider.Internal -> {
                            childHelpdeskChat.bind(HelpdeskChatRequest)
                            detachAllChildrenExcept(childChoiceSupport, childHelpdeskChat)
                        }
                    }
                    chanComponentAction.update { CloseDrawerAction.instance }
                    chanDeepLink.update { DeepLink.Empty }
                }
            }

            // Opens the stories child without closing other children or the drawer, and clears the
            // link right away.
            DeepLink.OpenStatistics2024 -> {
                childStories.bind(InputFrom("news"))
                chanDeepLink.update { DeepLink.Empty }
            }

            is DeepLink.OpenLoyaltyProgram,
            is DeepLink.OpenLoyaltyProgramStore,
            is DeepLink.OpenLoyaltyProgramHistory,
            is DeepLink.OpenLoyaltyProgramPolicies,
            -> {
                // Loyalty links act only for an authorized user, after client settings confirm
                // loyalty and while the program is not already open. Only OpenLoyaltyProgram
                // clears the link here. A non-local store, history or policies link opens the
                // program with an empty origin and leaves the link in place. For a guest nothing
                // happens.
                if (stateUser.value.isAuthorized()) {
                    clientSettingsService.fetchClientSettings { settings ->
                        if (settings.isAvailableClientLoyalty && !childLoyaltyProgram.isBound) {
                            if (deepLink == DeepLink.OpenLoyaltyProgram) {
                                chanDeepLink.update { DeepLink.Empty }
                                childLoyaltyProgram.bind(AnalyticsOrigin("deep_link"))
                            } else if ((deepLink as? DeepLink.OpenLoyaltyProgramStore)?.local != true &&
                                (deepLink as? DeepLink.OpenLoyaltyProgramHistory)?.local != true &&
                                (deepLink as? DeepLink.OpenLoyaltyProgramPolicies)?.local != true
                            ) {
                                // Local store, history and policies links are handled by the loyalty screen itself
                                childLoyaltyProgram.bind(AnalyticsOrigin(""))
                            }
                        }
                    }
                }
            }

            else -> {
            }
        }
    }

    /**
     * Runs the action for an authorized user. Otherwise it requests sign-in and leaves the deep
     * link uncleared, so onUser can push it again after login.
     */
    private fun checkUserAuthorizationBeforeDeepLink(onAuthorized: () -> Unit) {
        if (stateUser.value.isAuthorized()) {
            onAuthorized.invoke()
        } else {
            chanMainAction.update { MainActions.Login }
        }
    }

    /**
     * Closes each of the fourteen listed children that is not passed in, and contains compares
     * with equals. With no arguments all fourteen close. childFeatureDescription and
     * childLoyaltyProgramStories are not in the list and are left as they are.
     */
    private fun detachAllChildrenExcept(
        vararg childs: ChildComponent<*>
    ) {
        if (!childs.contains(childMyAddresses)) childMyAddresses.unbind()
        if (!childs.contains(childPayment)) childPayment.unbind()
        if (!childs.contains(childTrips)) childTrips.unbind()
        if (!childs.contains(childUserProfile)) childUserProfile.unbind()
        if (!childs.contains(childSettings)) childSettings.unbind()
        if (!childs.contains(childDiscount)) childDiscount.unbind()
        if (!childs.contains(childHelpdeskChat)) childHelpdeskChat.unbind()
        if (!childs.contains(childDonation)) childDonation.unbind()
        if (!childs.contains(childChoiceSupport)) childChoiceSupport.unbind()
        if (!childs.contains(childDebt)) childDebt.unbind()
        if (!childs.contains(childNews)) childNews.unbind()
        if (!childs.contains(childNewsDetails)) childNewsDetails.unbind()
        if (!childs.contains(childStories)) childStories.unbind()
        if (!childs.contains(childLoyaltyProgram)) childLoyaltyProgram.unbind()
    }

    /**
     * Starts a new draft from a past order. Its options and route go to chanNewOrder, and the
     * active order becomes the CREATION draft.
     */
    private fun processOrderFromTrips(order: Order) {
        chanNewOrder.update {
            NewOrderOptions(orderOptions = order.options, orderRoute = order.route)
        }
        chanActiveOrder.update { Order.CREATION }
    }

    /**
     * Opens the screen a tapped notification asks for and reports whether it took the tap. Only
     * Message notifications are handled, and the three actions are checked before the loyalty
     * message type.
     */
    private fun processOnNotificationClick(
        notification: NotificationModel
    ): Boolean {
        if (notification is NotificationModel.Message) {
            when {
                // A broadcast id or a non-empty message id opens the details screen. Unbinding
                // first replaces any details screen already open. Without either id the helpdesk
                // chat is reopened and the function still returns false.
                notification.messageAction == MessageAction.SHOW_MESSAGES -> {
                    if (notification.broadcastId != null || !notification.messageId.isNullOrEmpty()) {
                        childNewsDetails.unbind()
                        childNewsDetails.bind(
                            NewsDetailInput(
                                null,
                                notification.messageId,
                                notification.broadcastId
                            )
                        )
                        return true
                    }
                    childHelpdeskChat.unbind()
                    childHelpdeskChat.bind(HelpdeskChatRequest)
                }

                notification.messageAction == MessageAction.SHOW_DONATIONS -> {
                    childDonation.bind(AnalyticsOrigin("notification"))
                    return true
                }

                notification.messageAction == MessageAction.SHOW_DEBT -> {
                    childDebt.bind(Unit)
                    return true
                }

                // Returns true even for a guest, or when loyalty turns out to be unavailable, so
                // onAttached does not go on to the tooltip check.
                notification.messageType == RemoteMessageType.CLIENT_LOYALTY_PROGRAM_NEW -> {
                    if (stateUser.value.isAuthorized()) {
                        clientSettingsService.fetchClientSettings { settings ->
                            if (settings.isAvailableClientLoyalty && !childLoyaltyProgram.isBound) {
                                childLoyaltyProgram.bind(AnalyticsOrigin("push"))
                            }
                        }
                    }
                    return true
                }

                else -> {
                    return false
                }
            }
        }
        return false
    }

    /**
     * The result is ignored here; only onAttached uses it.
     */
    fun onNotification(model: NotificationModel) {
        processOnNotificationClick(model)
    }

    fun onLoyaltyProgram(out: Unit) {
        childLoyaltyProgram.unbind()
    }

    fun onSettingsResult(out: Unit) {
        childSettings.unbind()
    }

    /**
     * storiesShowed is set before the program opens, so the next tap on the loyalty item goes
     * straight to the program.
     */
    fun onLoyaltyProgramStoriesChildOut(out: Unit) {
        AnalyticsTracker.logEvent("menu_loyalty_click", null, "LoyaltyProgramAnalytics")
        chanLoyaltyProgramInfo.update { it.copy(storiesShowed = true) }
        childLoyaltyProgram.bind(AnalyticsOrigin("menu"))
        childLoyaltyProgramStories.unbind()
    }

    fun onStoriesChildOut(out: Unit) {
        childStories.unbind()
    }

    /**
     * Closes the tooltip child, then records which tooltip was shown, using its tag.
     */
    fun onFeatureDescriptionOut(out: Output) {
        childFeatureDescription.unbind()
        onFeatureDescriptionShowed(out.tag)
    }

    /**
     * Only the profile tooltip tag is handled; any other tag is ignored.
     */
    private fun onFeatureDescriptionShowed(tag: String) {
        if (tag == PROFILE_DESCRIPTION_TAG) {
            profileDescriptionShowed()
        }
    }

    /**
     * Records the tooltip as shown in the menu part of the feature state, and turns off
     * canShowProfileDescription so the tooltip is not offered again.
     */
    private fun profileDescriptionShowed() {
        chanFeatureDescriptionState.update { it.copy(menu = it.menu.copy(true)) }
        chanViewModel.update { it.copy(canShowProfileDescription = false) }
    }

    /**
     * The isBound guard stops a repeated action from stacking a second tooltip. The input carries
     * the tag that onFeatureDescriptionOut later matches, an empty first text and the profile
     * tooltip string.
     */
    private fun showProfileDescription(options: Options) {
        if (!childFeatureDescription.isBound) {

            val childFeatureDiscoveryContract = Input(
                PROFILE_DESCRIPTION_TAG,
                options,
                ImmutableStringArgs.EMPTY,
                ImmutableStringArgs(R.string.ui_featureTooltip_menu_profile)
            )

            childFeatureDescription.bind(childFeatureDiscoveryContract)
        }
    }

    /**
     * Whether the tooltip may be offered depends on the stored menu state, the remote-config
     * switch and the current user. It is recomputed on attach, on every user change and after a
     * remote-config fetch.
     */
    private fun updateFeatureDescriptionShowing() {
        val chanFeatureDescriptionState = chanFeatureDescriptionState.value
        chanViewModel.update {
            it.copy(
                canShowProfileDescription = chanFeatureDescriptionState.menu.canShowMenuTooltip(
                    featureDescriptionEnabling,
                    stateUser.value
                )
            )
        }
    }

    /**
     * Any other fetch state keeps the value read at construction.
     */
    fun onStateOfFetchRCChanged(stateOfFetchRC: StateOfFetchRC) {
        if (stateOfFetchRC == StateOfFetchRC.SUCCESS) {
            val type = FeatureDescriptionEnabling::class.java
            val tag = "featureDiscovery"
            featureDescriptionEnabling = remoteConfigLogger.getObject(type, tag) as FeatureDescriptionEnabling
            updateFeatureDescriptionShowing()
        }
    }

    /**
     * Closes the places screen. A chosen place starts a new draft with that place as place1 of the
     * route, but only when the active order is not empty.
     */
    fun onPlacesResult(out: PlaceOut) {
        childMyAddresses.unbind()
        val order = chanActiveOrder.value
        if (out.place != null && order.isNotEmpty()) {
            chanNewOrder.update {
                NewOrderOptions(orderRoute = OrderRoute(place1 = out.place))
            }
            chanActiveOrder.update { Order.CREATION }
        }
    }

    /**
     * A trip picked in the result becomes a new draft. Without one, the screen just closes.
     */
    fun onTripsOut(out: OutItem) {
        childTrips.unbind()
        val order = out.order
        if (order != null) {
            processOrderFromTrips(order)
        }
    }

    fun onUserProfileOut(out: TripOrderOut) {
        childUserProfile.unbind()
        val order = out.order
        if (order != null) {
            processOrderFromTrips(order)
        }
    }

    /**
     * Rebuilds the list only when the selected order's id changes. A status change on the same
     * order does not rebuild here.
     */
    fun onActiveOrderChanged(
        newOrder: Order,
        oldOrder: Order,
    ) {
        if (newOrder.id != oldOrder.id)
            onUpdateOrders(chanAllActiveOrders.value)
    }

    /**
     * Copies both unread counts into the menu model.
     */
    fun onNewMessages(messageCount: MessageCount) {
        chanViewModel.update {
            it.copy(
                unreadMsgCount = messageCount.unreadMsgCount,
                unreadTicketMsgCount = messageCount.unreadTicketMsgCount
            )
        }
    }

    /**
     * Refreshes the user and support fields on every change, then reacts to sign-in and sign-out.
     * Example: guest to authorized reloads the loyalty count, discount and client settings and
     * re-emits the pending link. Authorized to guest clears the chat SDK data and turns the
     * settings items off. The tooltip flag is recomputed in every case.
     */
    fun onUser(newUser: User, oldUser: User) {
        val chanSupportInfo = chanSupportInfo.value
        chanViewModel.update {
            it.copy(
                user = newUser,
                hasSupportContacts = chanSupportInfo.hasSupportContacts(),
                ticketChatProvider = chanSupportInfo.ticketChatProvider
            )
        }
        if (!oldUser.isAuthorized() && newUser.isAuthorized()) {
            onLoyaltyProgramInfoUpdated(stateLoyaltyProgramInfo.value)
            preloadDiscount()
            setupShowingByClientSettings()
            // Re-emit the pending deep link now that the user is authorized
            chanDeepLink.update { it }
        }
        if (oldUser.isAuthorized() && !newUser.isAuthorized()) {
            // Any failure while clearing the chat SDK data is logged, and the sign-out handling
            // goes on.
            try {
                ZohoSalesIQ.clearData(ClientApplication.instance)
            } catch (e: Throwable) {
                MobileServices.getAnalytics().logException(e)
            }
            setupShowingByClientSettings()
        }
        updateFeatureDescriptionShowing()
    }

    /**
     * For a guest the count is left as it was.
     */
    fun onLoyaltyProgramInfoUpdated(loyaltyProgramInfo: LoyaltyProgramInfo) {
        val user = stateUser.value

        if (user.isAuthorized()) {
            chanViewModel.update {
                it.copy(loyaltyProgramNewTasksCount = loyaltyProgramInfo.newChallengesCount)
            }
        }
    }

    /**
     * Writes only when the flag differs from the model's current value.
     */
    fun onDonationState(donationState: DonationState) {
        if (chanViewModel.value.showDonationItem != donationState.isEnabled)
            chanViewModel.update { it.copy(showDonationItem = donationState.isEnabled) }
    }

    companion object {
        /**
         * onFeatureDescriptionShowed matches Output.tag against this value to recognise the
         * profile tooltip.
         */
        private const val PROFILE_DESCRIPTION_TAG = "profile_description"

        /** Channel transforms of [app.menu.MenuActionHandler]: each clears or resets the value it is given. */
        @JvmStatic fun emptyDeepLinkAfterNewsDetails(deepLink: DeepLink): DeepLink = DeepLink.Empty
        @JvmStatic fun emptyDeepLinkAfterProfile(deepLink: DeepLink): DeepLink = DeepLink.Empty
        @JvmStatic fun emptyDeepLinkAfterSupportCheck(deepLink: DeepLink): DeepLink = DeepLink.Empty
        @JvmStatic fun emptyDeepLinkAfterDonation(deepLink: DeepLink): DeepLink = DeepLink.Empty
        @JvmStatic fun emptyDeepLinkAfterNews(deepLink: DeepLink): DeepLink = DeepLink.Empty
        @JvmStatic fun emptyDeepLinkAfterTrips(deepLink: DeepLink): DeepLink = DeepLink.Empty
        @JvmStatic fun emptyDeepLinkAfterLoyalty(deepLink: DeepLink): DeepLink = DeepLink.Empty
        @JvmStatic fun emptyDeepLinkAfterAddresses(deepLink: DeepLink): DeepLink = DeepLink.Empty
        /**
         * Ignores the given order and yields the CREATION draft, as processOrderFromTrips does.
         */
        @JvmStatic fun defaultCreationOrderForTrips(order: Order): Order = Order.CREATION
        @JvmStatic fun emptyActionAfterUserProfile(action: ComponentAction): ComponentAction = CloseDrawerAction.instance
        @JvmStatic fun emptyActionAfterSupportLoyalty(action: ComponentAction): ComponentAction = CloseDrawerAction.instance
        @JvmStatic fun emptyActionAfterSupport(action: ComponentAction): ComponentAction = CloseDrawerAction.instance
        @JvmStatic fun emptyActionAfterDonationState(action: ComponentAction): ComponentAction = CloseDrawerAction.instance
        @JvmStatic fun toDefaultStateAction(action: ComponentAction): ComponentAction = CloseDrawerAction.instance
        @JvmStatic fun emptyActionAfterTrips(action: ComponentAction): ComponentAction = CloseDrawerAction.instance
        @JvmStatic fun resetActionAfterMyAddresses(action: ComponentAction): ComponentAction = CloseDrawerAction.instance
        /**
         * The same reset as the guest branch of setupShowingByClientSettings.
         */
        @JvmStatic fun resetClientSettingsState(viewModel: MenuViewModel): MenuViewModel =
            viewModel.copy(showYearStatistics2024 = false, loyaltyProgramEnabled = false)
        /**
         * Ignores the incoming action and yields the Login request, which
         * checkUserAuthorizationBeforeDeepLink also sends for a guest.
         */
        @JvmStatic fun passThroughAuthState(action: MainAction): MainAction = MainActions.Login

        /** The unread counts, as [app.menu.MessageCountHandler] applies them. */
        @JvmStatic fun applyMessageCounts(messageCount: MessageCount, viewModel: MenuViewModel): MenuViewModel =
            viewModel.copy(
                unreadMsgCount = messageCount.unreadMsgCount,
                unreadTicketMsgCount = messageCount.unreadTicketMsgCount
            )

        /** The menu items that the client settings switch on, as [app.menu.SettingsHandler] applies them. */
        @JvmStatic fun applyClientSettingsState(settings: ClientSettings, viewModel: MenuViewModel): MenuViewModel =
            viewModel.copy(
                showYearStatistics2024 = settings.isAvailableStatsForYear,
                loyaltyProgramEnabled = settings.isAvailableClientLoyalty
            )

        /** The deep link passed on unchanged when the user changes. */
        fun passThroughDeepLinkOnUser(deepLink: DeepLink): DeepLink = deepLink

        /** The loyalty info with the stories marked as shown. */
        fun markStoriesShowed(action: LoyaltyProgramInfo): LoyaltyProgramInfo = action.copy(storiesShowed = true)

        /** A fresh draft order, when the places screen asks for one. */
        fun defaultCreationOrderForPlaces(action: Order): Order = Order.CREATION

        /** The feature state with the menu's profile tooltip marked as shown. */
        fun markMenuDescriptionShown(state: FeatureDescriptionState): FeatureDescriptionState =
            state.copy(menu = state.menu.copy(true))

        /** The menu model that no longer offers the profile tooltip. */
        fun clearProfileDescriptionState(menu: MenuViewModel): MenuViewModel = menu.copy(canShowProfileDescription = false)

        /** The sign-in request. */
        fun resetViewState(action: MainAction): MainAction = MainActions.Login

        /** A fresh draft order, when the new-order item is chosen. */
        fun defaultCreationOrderOnViewAction(action: Order): Order = Order.CREATION

        /** The orders model with the new-order item selected and no listed order selected. */
        fun markOrdersNotRead(action: OrdersViewModel): OrdersViewModel = OrdersViewModel(
            isNewOrderSelected = true,
            ordersInfo = action.ordersInfo.map { info -> info.copy(isSelected = false) }
        )

        /** The support chat request. */
        fun returnHelpState(action: MainAction): MainAction = MainActions.StartZohoChat

        /** The drawer closes once a deep link is handled. */
        fun toDefaultStateActionAfterDeepLink(menu: ComponentAction): ComponentAction = CloseDrawerAction.instance

        /** The deep link is cleared after the donation check. */
        fun emptyDeepLinkAfterDonationCheck(action: DeepLink): DeepLink = DeepLink.Empty

        /** The deep link is cleared after the helpdesk opens. */
        fun emptyDeepLinkAfterHelpdesk(menu: DeepLink): DeepLink = DeepLink.Empty

        /** The drawer closes when an order is selected. */
        fun emptyActionOnOrderSelect(menu: ComponentAction): ComponentAction = CloseDrawerAction.instance

        /** The deep link is cleared after the orders open. */
        fun emptyDeepLinkAfterOrders(action: DeepLink): DeepLink = DeepLink.Empty

        /** The drawer closes after the loyalty program opens. */
        fun emptyActionAfterLoyalty(menu: ComponentAction): ComponentAction = CloseDrawerAction.instance
    }
}
