/*
 * Builds the menu's MenuComponent and MenuView and connects both to the surrounding state tree
 * through named channels. createComponent binds shared root channels and services onto the
 * component. It also creates each child feature with scope.createBinder and subscribes the
 * component to that child's output key. registerDefaults gives the menu's own channels, and every
 * child output key bound here, an initial value on the provider. inflateView then links the view
 * both ways: model channels held by the component get callbacks built on the view, and action
 * channels held by the view get callbacks built on the component.
 */
package app.menu

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.chat.ChatService
import app.compose.shapes.FeatureDescriptionFactory
import app.compose.shapes.Output
import app.core2.LocationSourceInterface
import app.core3.ActionKeys
import app.core3.RootComponentBuilder
import app.debt.DebtComponentFactory
import app.debt.DebtComponentOut
import app.helpdesk.chat.HelpdeskChatModule
import app.helpdesk.chat.HelpdeskChatOut
import app.loyalty.ui.LoyaltyProgramFeature
import app.menu.news.NewsBuilder
import app.menu.news.NewsView2
import app.mvi.ViewLifecycleAdapter as BaseComponent
import app.mvi.InflatingViewFactory
import app.mvi.StateNode
import app.news.ui.NewsDetailBuilder
import app.news.ui.OutDirection
import app.order.payment.PaymentComponentFactory
import app.order.payment.PaymentEventDismiss
import app.settings.SettingsFeature
import app.settings.SettingsView
import app.profile.TripOrderOut
import app.profile.UserProfileFactory
import app.profile.UserProfileView
import app.trips.ui.OutItem
import app.trips.ui.TripsFeature
import app.ui.support.ChoiceSupportBuilder
import addresses.MyAddressesFeature
import addresses.PlaceOut
import addpromo.AddPromoFactory
import addpromo.PromoOutput
import app.clientsettings.ClientSettingsService
import discount.DiscountFeature
import discount.DiscountOutput
import donation.DonationFeature
import loyalty.LoyaltyProgramStoriesBuilder
import stories2.YearStatsStoriesBuilder
import ua.com.soltetec.api.account.GetDiscountRequest
import ua.com.soltetec.client.R
import ua.com.soltetec.components.menu.MenuComponent
import ua.com.soltetec.components.menu.MenuView
import ua.com.soltetec.components.menu.discount.DiscountView
import ua.com.soltetec.models.City
import ua.com.soltetec.models.User
import java.util.UUID
import kotlin.reflect.KClass

/**
 * The view class goes straight to InflatingViewFactory, and the Unit input means building the menu
 * takes no arguments.
 */
class MenuComponentBuilder(viewClass: KClass<*>) : InflatingViewFactory<Unit>(viewClass) {
    /**
     * Each key is this class's qualified name plus a fixed suffix, e.g. the view model key ends in
     * _onviewmodel. registerDefaults seeds every key here except preloadedDiscountKey, which only
     * createComponent binds.
     */
    companion object {
        @JvmField
        val viewModelKey = MenuComponentBuilder::class.java.name + "_onviewmodel"

        @JvmField
        val ordersViewModelKey = MenuComponentBuilder::class.java.name + "_orders_view_model"

        @JvmField
        val ordersViewActionKey = MenuComponentBuilder::class.java.name + "_orders_view_action"

        @JvmField
        val viewActionKey = MenuComponentBuilder::class.java.name + "_onviewaction"

        @JvmField
        val componentActionKey = MenuComponentBuilder::class.java.name + "_component_action"

        @JvmField
        val preloadedDiscountKey = MenuComponentBuilder::class.java.name + "_preloaded_discount_serializable"

        // Random key of the trips child's output channel, fixed for the process lifetime
        @JvmField
        val instanceId = UUID.randomUUID().toString()
    }

    /**
     * The integer passed to each callback tells its handlers apart. Across this class the
     * MenuComponentCallback numbers run 0 to 29 with each used once, and MenuComponentBiCallback
     * uses 0 and 1.
     */
    override fun createComponent(scope: StateNode, input: Unit): BaseComponent {
        val component=MenuComponent()
        // A channel bound with a null callback gets no handler here; the component only keeps the
        // returned handle.
        component.chanMainAction = scope.bindChannel(ActionKeys.mainActionKey, null)
        // The user and the active order use observeChannel with a MenuComponentBiCallback, unlike
        // the bindChannel calls around them.
        component.stateUser = scope.observeChannel("STATIC_PREFIX_ROOT_BUILDER_chan_user", MenuComponentBiCallback(component,0))
        // This city key is bound twice: here the handle is stored with no handler, and the later
        // binding attaches callback 0 without keeping its handle.
        component.stateCity = scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER}_city", null)
        component.stateDonationState = scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER_chan_donation_state", MenuComponentCallback(component,18))
        component.chanEstimate = scope.bindChannel(ActionKeys.estimateKey, null)
        component.chanSupportInfo = scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER_chan_support_info", SupportInfoCallback(component))
        component.chanActiveOrder = scope.observeChannel("STATIC_PREFIX_ROOT_BUILDER_activeorder", MenuComponentBiCallback(component,1))
        component.chanToast = scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER_toast", null)
        component.chanAllActiveOrders = scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER_savedorders", MenuComponentCallback(component,19))
        component.chanOrdersNotifications = scope.bindChannel(ActionKeys.ordersNotificationsKey, null)
        component.chanNewOrder = scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER_new_order", null)
        component.chanSettings = scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER_settings", null)
        component.chanWebView = scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER_chan_app_webview", null)
        component.chanPreloadedDiscount = scope.bindChannel(preloadedDiscountKey, null)
        component.stateNotification = scope.bindChannel(RootComponentBuilder.notificationModelKey, MenuComponentCallback(component,20))
        component.chanDeepLink = scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER_deeplink", MenuComponentCallback(component,21))
        component.chanFeatureDescriptionState = scope.bindChannel(ActionKeys.featureDescriptionStateKey, null)
        // Loyalty program info is bound twice under one key: stateLoyaltyProgramInfo carries
        // callback 22 and chanLoyaltyProgramInfo carries none.
        component.stateLoyaltyProgramInfo = scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER_chan_loyalty_program_info", MenuComponentCallback( component,22))
        component.chanLoyaltyProgramInfo = scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER_chan_loyalty_program_info", null)
        // The returned handle is dropped; this binding exists only so that callback 23 is attached
        // to the channel.
        scope.bindChannel(
            "STATIC_PREFIX_ROOT_BUILDER_chan_remote_config_fetch_complete",
            MenuComponentCallback( component,23)
        )
        // Same key as stateCity above; only the subscription with callback 0 is kept.
        scope.bindChannel(
            "STATIC_PREFIX_ROOT_BUILDER}_city",
            MenuComponentCallback( component,0)
        )
        // Share-deeplink events reach the component through callback 1, and the handle is not
        // stored.
        scope.bindChannel(ActionKeys.shareDeeplink, MenuComponentCallback(component,1))
        // getService results are cast directly, so a missing or differently typed service makes
        // the cast throw during construction.
        component.chatService=scope.getService(ChatService::class) as ChatService
        component.clientSettingsService=scope.getService(ClientSettingsService::class) as ClientSettingsService

        component.asyncDiscount = scope.wrapExecutor(GetDiscountRequest())
        // Each child follows one pattern: createBinder for the feature, then bindChannel on that
        // feature's output key with the next callback number, 2 through 17. The initial value of
        // each output key comes from registerDefaults.
        component.childMyAddresses = scope.createBinder(MyAddressesFeature())
        scope.bindChannel(
                MyAddressesFeature.outKey,
                MenuComponentCallback(component,2)
        )
        component.childPayment = scope.createBinder(PaymentComponentFactory())
        scope.bindChannel(
                PaymentComponentFactory.OUT_KEY,
                MenuComponentCallback(component,3)
        )
        component.childSettings = scope.createBinder(SettingsFeature(SettingsView::class))
        scope.bindChannel(
                SettingsFeature.OUT_KEY,
                MenuComponentCallback(component,4)
        )
        component.childUserProfile = scope.createBinder(UserProfileFactory(UserProfileView::class))
        scope.bindChannel(
                UserProfileFactory.outKey,
                MenuComponentCallback(component,5)
        )
        component.childDiscount = scope.createBinder(DiscountFeature(DiscountView::class))

        scope.bindChannel(
                DiscountFeature.outKey,
                MenuComponentCallback(component,6)
        )
        component.childHelpdeskChat = scope.createBinder(HelpdeskChatModule())
        scope.bindChannel(
                HelpdeskChatModule.outKey,
                MenuComponentCallback(component,7)
        )
        component.childNews = scope.createBinder(NewsBuilder(NewsView2::class))
        scope.bindChannel(
                "menu.news.NewsBuilder_out", MenuComponentCallback(component,8)
        )
        component.childNewsDetails = scope.createBinder(NewsDetailBuilder())
        scope.bindChannel(
                "menu.news.detail.NewsDetailBuilder_out",
                MenuComponentCallback(component,9)
        )
        component.childDonation = scope.createBinder(DonationFeature())
        scope.bindChannel(
                DonationFeature.outKey,
                MenuComponentCallback(component,10)
        )
        component.childChoiceSupport = scope.createBinder(ChoiceSupportBuilder())
        scope.bindChannel(
                ChoiceSupportBuilder.chanOutKey,
                MenuComponentCallback(component,11)
        )
        component.childDebt = scope.createBinder(DebtComponentFactory())
        scope.bindChannel(
                DebtComponentFactory.chanOutKey,
                MenuComponentCallback(component,12)
        )
        // The trips output key is instanceId, so this factory argument, the binding below and the
        // default in registerDefaults all rely on the same companion value.
        component.childTrips =scope.createBinder(TripsFeature(instanceId))
        scope.bindChannel(
            instanceId,
            MenuComponentCallback(component,13)
        )

        component.childLoyaltyProgram = scope.createBinder(LoyaltyProgramFeature())
        scope.bindChannel(
                LoyaltyProgramFeature.outKey,
                MenuComponentCallback(component,14)
        )
        component.childFeatureDescription = scope.createBinder(FeatureDescriptionFactory(R.id.pnlAlertUnderFlowView))
        scope.bindChannel(
        FeatureDescriptionFactory.outKey,
                MenuComponentCallback(component,15)
        )
        component.childStories = scope.createBinder(YearStatsStoriesBuilder())
        scope.bindChannel(
        "stories.statistics.YearStatsStoriesBuilder_out",
                MenuComponentCallback(component,16)
        )
        component.childLoyaltyProgramStories = scope.createBinder(LoyaltyProgramStoriesBuilder())
        scope.bindChannel(
                "stories.loyalty.LoyaltyProgramStoriesBuilder_out",
                MenuComponentCallback(component,17)
        )

        return component
    }

    /**
     * Seeds initial values on provider, value first and key second. Child outputs start from
     * placeholders such as null-wrapping outputs, Unit or DebtComponentOut(false), so subscribers
     * have a value before the child publishes anything.
     */
    public override fun registerDefaults(provider: StateNode, scope: StateNode) {
        // The initial menu state starts from User.EMPTY and TicketChatProvider.None. The arguments
        // are positional, so their order must match MenuViewModel's constructor.
        provider.defineChannel(
            MenuViewModel(
                User.EMPTY,
                0,
                0,
                true,
                false,
                false,
                City.SupportInfo.TicketChatProvider.None,
                false,false,false,false,false,0
            ),
            viewModelKey
        )
        // The orders list starts empty with new-order not selected.
        provider.defineChannel(OrdersViewModel(false, emptyList()), ordersViewModelKey)

        // The view action channel starts at NoneAction, and the component action channel starts at
        // a fixed action instance.
        provider.defineChannel(NoneAction.instance, viewActionKey)

        provider.defineChannel(StartZohoChatAction.instance, componentActionKey)
        // The orders view action channel holds a Long, starting at 0L.
        provider.defineChannel(0L, ordersViewActionKey)
        // Trips output default, keyed by the same instanceId that TripsFeature receives in
        // createComponent.
        provider.defineChannel(OutItem(null), instanceId)


        provider.defineChannel(PlaceOut(null), MyAddressesFeature.outKey)
        provider.defineChannel(PaymentEventDismiss.INSTANCE, PaymentComponentFactory.OUT_KEY)

        provider.defineChannel(Unit, SettingsFeature.OUT_KEY)
        provider.defineChannel(DiscountOutput(null), DiscountFeature.outKey)
        provider.defineChannel(TripOrderOut(null), UserProfileFactory.outKey)
        provider.defineChannel(PromoOutput(null), AddPromoFactory.outKey)
        provider.defineChannel(HelpdeskChatOut, HelpdeskChatModule.outKey)


        provider.defineChannel(Unit, DonationFeature.outKey)
        provider.defineChannel(Unit, ChoiceSupportBuilder.chanOutKey)
        provider.defineChannel(DebtComponentOut(false), DebtComponentFactory.chanOutKey)
        provider.defineChannel(Output(""), FeatureDescriptionFactory.outKey)
        provider.defineChannel(Unit, "menu.news.NewsBuilder_out")
        provider.defineChannel(OutDirection(), "menu.news.detail.NewsDetailBuilder_out")
        provider.defineChannel(Unit, "stories.statistics.YearStatsStoriesBuilder_out")
        provider.defineChannel(Unit, LoyaltyProgramFeature.outKey)
        provider.defineChannel(Unit, "stories.loyalty.LoyaltyProgramStoriesBuilder_out")
    }

    /**
     * Inflates component_menu without attaching it to container and casts the root to MenuView; a
     * root of another type makes that cast throw. Channels are bound only when component is a
     * MenuComponent, so any other component gets the bare view.
     */
    override fun inflateView(scope: StateNode, component: BaseComponent, inflater: LayoutInflater, container: ViewGroup): View {
        return (inflater.inflate(R.layout.component_menu, container, false) as MenuView).also {
            view ->
            if(component is MenuComponent){
                // For model channels, the component keeps the handles and callbacks 24 to 26 are
                // built on the view.
                component?.chanViewModel = scope.bindChannel(viewModelKey, MenuComponentCallback(view,24))
                component?.chanOrdersViewModel = scope.bindChannel(ordersViewModelKey, MenuComponentCallback(view,25))
                component?.chanComponentAction = scope.bindChannel(componentActionKey, MenuComponentCallback(view,26))
                // The view binds the settings key itself, the same key the component bound in
                // createComponent.
                view.chanSettings = scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER_settings", null)

                // Action channels run the other way: the view keeps the handles, and callbacks 27
                // and 28 are built on the component.
                view.chanViewAction = scope.bindChannel(viewActionKey, MenuComponentCallback(component,27))
                view.chanOrderViewAction = scope.bindChannel(ordersViewActionKey, MenuComponentCallback(component,28))
                view.chanInAppUpdates = scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER_in_app_updates", MenuComponentCallback(view,29))
                view.appUpdateExecutor = scope.getService(LocationSourceInterface::class) as LocationSourceInterface
                // The view reads the user key with no handler, separately from the component's
                // observeChannel subscription on the same key.
                view.stateUser = scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER_chan_user", null)
                view.stateFCMToken = scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER_chan_fcm_token", null)
            }

        }
    }
}
