/*
 * Implements the app's navigation drawer menu: it draws the user panel, menu rows and active
 * orders from view models and turns taps into actions sent through channels. onFinishInflate wires
 * click listeners and the fixed row content once; bindViewModel and bindOrderItems then refresh
 * visibility, badges and the order list whenever new state arrives. Most taps go through onClick,
 * which closes the drawer and then sends an action to chanViewAction, while order rows send to
 * chanOrderViewAction. Attaching and detaching register the view as a listener of its DrawerLayout
 * parent, so onDrawerOpened can run the delayed profile-panel action. Every lateinit channel and
 * state holder must be set before a bind call or a tap reads it.
 */
package ua.com.soltetec.components.menu

import android.content.Context
import android.graphics.PorterDuff
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import android.view.ViewParent
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.res.ResourcesCompat
import androidx.drawerlayout.widget.DrawerLayout
import updates.AppUpdateStatus
import app.binding.MenuViewBinding
import androidx.work.impl.ViewActionFunction
import com.google.android.material.navigation.NavigationView
import app.session2.NumberFormats
import app.session2.SalesIqChat
import app.core.DeviceInfo.dpToPx
import app.storage2.AppUtils
import extensions.setDrawableStart
import app.core2.LocationSourceInterface
import app.dialog.ComponentActionAdapter
import app.menu.MenuActionHandler
import app.menu.MenuViewModel
import app.menu.ChoiceSupportAction
import app.menu.CreateOrderAction
import app.menu.DiscountAction
import app.menu.DonationAction
import app.menu.ForBusinessAction
import app.menu.LoginAction
import app.menu.MyAddressesAction
import app.menu.MyTripsAction
import app.menu.NewsAction
import app.menu.OnLoyaltyProgramAction
import app.menu.OpenStatisticsAction
import app.menu.PaymentAction
import app.menu.SettingsAction
import app.menu.StartZohoChatAction
import app.menu.SupportAction
import app.menu.UserProfileAction
import app.menu.OrdersViewModel
import app.mvi.ChanViewAction
import app.mvi.StateHolder
import app.ui.listeners.OrderItemView
import app.ui.util.ThemeAttrUtils
import ua.com.soltetec.api.image.ImageRequest
import ua.com.soltetec.client.R
import ua.com.soltetec.models.City
import ua.com.soltetec.models.MessagingToken
import ua.com.soltetec.models.User
import ua.com.soltetec.models.promo.donation.DonationInfo
import views.ViewUtils

/**
 * Acts as the click listener for its own rows and as the drawer listener of its parent, so all
 * menu behaviour stays inside this one view.
 */
class MenuView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NavigationView(context, attrs, defStyleAttr), View.OnClickListener, DrawerLayout.DrawerListener {
    /**
     * Action channel for menu item view actions.
     * This is a required dependency that must be set before the view is used.
     */
    lateinit var chanViewAction: ChanViewAction<Any>
    
    /**
     * Action channel for order view actions.
     * This is a required dependency that must be set before the view is used.
     */
    lateinit var chanOrderViewAction: ChanViewAction<Any>
    
    /**
     * Channel holding the current in-app update status.
     * This is a required dependency that must be set before the view is used.
     */
    lateinit var chanInAppUpdates: ChanViewAction<Any>
    
    /**
     * App update executor for initiating app updates.
     * This is a required dependency that must be set before the view is used.
     */
    lateinit var appUpdateExecutor: LocationSourceInterface
    
    /**
     * Action channel for settings.
     * This is a required dependency that must be set before the view is used.
     */
    lateinit var chanSettings: ChanViewAction<Any>
    
    /**
     * State holder for current user.
     * This is a required dependency that must be set before the view is used.
     */
    lateinit var stateUser: StateHolder<Any>
    
    /**
     * State holder for FCM token.
     * This is a required dependency that must be set before the view is used.
     */
    lateinit var stateFCMToken: StateHolder<Any>
    
    // Decides which support action is sent when the support item is clicked
    var hasSupportChat: Boolean = false
    // When set, the delayed user info action runs once the drawer is open
    var highlightPending: Boolean = false
    /**
     * Created by whichever member touches it first and cast to MenuViewBinding; every method below
     * reaches its child views only through this property.
     */
    private val binding: MenuViewBinding by lazy { ViewActionFunction(this, 26).invoke() as MenuViewBinding }
    /**
     * Starts at None and is overwritten on each bindViewModel call; until the first bind, a
     * support tap therefore sends ChoiceSupportAction.
     */
    var ticketChatProvider: City.SupportInfo.TicketChatProvider = City.SupportInfo.TicketChatProvider.None

    /**
     * Switches the new-order row between its highlighted and normal look. Both branches set the
     * background, text color, font and icon tint, so no property is left over from an earlier
     * call.
     */
    private fun setNewOrderSelected(selected: Boolean) {
        if (selected) {
            binding.newOrderLayout.background =
                ThemeAttrUtils.resolveThemeDrawable(context, R.attr.selectableBackground)
            binding.txtNewOrder.setTextColor(
                ThemeAttrUtils.resolveThemeData(
                    context,
                    R.attr.otc_text_active
                )
            )
            binding.txtNewOrder.typeface = ResourcesCompat.getFont(context, R.font.ibmplexsans_semibold)
            // SRC_ATOP colors only the icon's drawn pixels and keeps its transparent areas clear.
            binding.imgNewOrder.setColorFilter(
                ThemeAttrUtils.resolveThemeData(
                    context,
                    R.attr.otc_primary
                ), PorterDuff.Mode.SRC_ATOP
            )
        } else {
            binding.newOrderLayout.background =
                ThemeAttrUtils.resolveThemeDrawable(context, R.attr.clickableBackground)
            binding.txtNewOrder.typeface = ResourcesCompat.getFont(context, R.font.ibmplexsans_text)
            binding.txtNewOrder.setTextColor(
                ThemeAttrUtils.resolveThemeData(
                    context,
                    R.attr.otc_text_primary
                )
            )
            binding.imgNewOrder.setColorFilter(
                ThemeAttrUtils.resolveThemeData(
                    context,
                    R.attr.otc_text_primary
                ), PorterDuff.Mode.SRC_ATOP
            )
        }
    }

    /**
     * Does nothing when the direct parent is not a DrawerLayout, for example when the menu sits
     * inside another container.
     */
    fun closeDrawer2() {
        val parent: ViewParent? = getParent()
        if (parent is DrawerLayout) {
            parent.closeDrawer(this)
        }
    }

    /**
     * Only UPDATE_AVAILABLE shows the banner; every other status hides it with GONE, so it takes
     * no space.
     */
    fun showUpdateAvailable(inAppUpdates: AppUpdateStatus) {
        binding.hasNewVersion.visibility = if (inAppUpdates == AppUpdateStatus.UPDATE_AVAILABLE) View.VISIBLE else View.GONE
    }

    /**
     * Most rows need an authorized user and their own flag. For example, an authorized user with
     * showDiscount false loses the free-rides row, and a logged-out user sees none of them. The
     * for-business and become-driver rows depend only on their flags and can show while logged
     * out. Payment and settings are never touched here, so they keep their layout visibility.
     */
    fun bindViewModel(viewModel: MenuViewModel) {
        binding.userInfo.pnlUserInfo.visibility = if (viewModel.user.isAuthorized()) VISIBLE else GONE
        binding.userInfo.txtName.text = viewModel.user.name
        binding.userInfo.imgAvatar.setAvatarUrl(ImageRequest(viewModel.user.avatar).url)
        // The rating is printed with one decimal and the coin balance with the trimmed number
        // format; coins are hidden when the loyalty program is off.
        binding.userInfo.txtRating.text = NumberFormats.decimalOneDecimal.format(viewModel.user.rating.toDouble())
        binding.userInfo.txtCoins.text = NumberFormats.formatTrimmed(viewModel.user.bonuses.toDouble())
        binding.userInfo.txtCoins.visibility = if (viewModel.loyaltyProgramEnabled) VISIBLE else GONE
        binding.userInfo.btnLogin.visibility = if (!viewModel.user.isAuthorized()) VISIBLE else GONE
        binding.pnlOrders.visibility = if (viewModel.user.isAuthorized()) VISIBLE else GONE
        binding.myTrips.root.visibility = if (viewModel.user.isAuthorized()) VISIBLE else GONE
        binding.myAddresses.root.visibility = if (viewModel.user.isAuthorized()) VISIBLE else GONE
        binding.freeRides.root.visibility =
            if (viewModel.user.isAuthorized() && viewModel.showDiscount) VISIBLE else GONE
        // An authorized user sees support when the city has support contacts or uses any ticket
        // chat provider other than None.
        binding.support.root.visibility =
            if (viewModel.user.isAuthorized() && (viewModel.hasSupportContacts || viewModel.ticketChatProvider != City.SupportInfo.TicketChatProvider.None)
            ) VISIBLE else GONE
        binding.donation.root.visibility =
            if (viewModel.user.isAuthorized() && viewModel.showDonationItem) VISIBLE else GONE
        binding.news.root.visibility = if (viewModel.user.isAuthorized()) VISIBLE else GONE
        binding.yearStats.root.visibility =
            if (viewModel.user.isAuthorized() && viewModel.showYearStatistics2024) VISIBLE else GONE
        binding.loyaltyProgram.root.visibility =
            if (viewModel.user.isAuthorized() && viewModel.loyaltyProgramEnabled) VISIBLE else GONE
        binding.loyaltyProgram.root.setBadge(viewModel.loyaltyProgramNewTasksCount)
        binding.forBusiness.root.visibility = if (viewModel.showForBusiness) VISIBLE else GONE
        binding.becomeDriverLayout.visibility = if (viewModel.showBecomeDriver) VISIBLE else GONE
        // Both values are kept for onClick, so a support tap always follows the most recent bind.
        ticketChatProvider = viewModel.ticketChatProvider
        hasSupportChat = viewModel.hasSupportContacts
        binding.news.root.setBadge(viewModel.unreadMsgCount)
        // Only the Internal provider shows the unread ticket count; with Zoho or None the badge
        // gets 0.
        binding.support.root.setBadge(if (ticketChatProvider == City.SupportInfo.TicketChatProvider.Internal) viewModel.unreadTicketMsgCount else 0)
        // Reads the update status at bind time; the cast needs the channel's value to be an
        // AppUpdateStatus.
        showUpdateAvailable(chanInAppUpdates.value as AppUpdateStatus)
        val parent = getParent()
        if (parent is DrawerLayout) {
            // highlightPending is only changed here, so while it stays true every later drawer
            // opening shows the profile description again, until a bind sets it false.
            highlightPending = viewModel.canShowProfileDescription
            // If the drawer is already open during the bind, no onDrawerOpened call comes for this
            // opening, so the same delayed action as in onDrawerOpened is posted here, 200 ms
            // later on the user panel.
            if (highlightPending && parent.isOpen) {
                ViewUtils.runDelayed(binding.userInfo.pnlUserInfo, 200){
                    ComponentActionAdapter(this@MenuView, 25).invoke(binding.userInfo.pnlUserInfo)
                }
            }
        }
    }

    /**
     * Rebuilds the list from scratch on each call, so repeated binds never duplicate rows; an
     * empty list leaves the container empty but still restyles the new-order row.
     */
    fun bindOrderItems(model: OrdersViewModel) {
        binding.ordersContainer.removeAllViews()
        for (orderInfo in model.ordersInfo) {
            val orderItem = OrderItemView(getContext())
            orderItem.setTitle(orderInfo.address)
            orderItem.setStatus(orderInfo.orderStatus)
            orderItem.setOrderChangedBadgeVisibility(orderInfo.hasChanges || orderInfo.hasUnreadChatMessages)
            orderItem.setSelected(orderInfo.isSelected)
            // The lambda captures this iteration's orderInfo, so each row sends its own id to
            // chanOrderViewAction.
            orderItem.setOnClickListener { chanOrderViewAction.update { orderInfo.id } }
            binding.ordersContainer.addView(orderItem)
        }
        setNewOrderSelected(model.isNewOrderSelected)
    }

    /**
     * Registers only when attached under a DrawerLayout; onDetachedFromWindow removes the same
     * listener, so a detached menu gets no drawer callbacks.
     */
    protected override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        (parent as? DrawerLayout?)?.addDrawerListener(this)
    }

    /**
     * The drawer closes for every non-null view that reaches this method, even one whose id
     * matches no branch below. Each branch compares against the ids of binding views.
     */
    override fun onClick(v: View?) {
        if (v == null) {
            return
        }
        closeDrawer2()
        when (v.id) {
            binding.userInfo.btnLogin.id -> {
                chanViewAction.update { LoginAction.instance }
            }

            binding.userInfo.pnlUserInfo.id -> {
                chanViewAction.update { UserProfileAction.instance }
            }

            binding.myTrips.root.id -> {
                chanViewAction.update { MyTripsAction.instance }
            }

            binding.myAddresses.root.id -> {
                chanViewAction.update { MyAddressesAction.instance }
            }

            binding.payment.root.id -> {
                chanViewAction.update { PaymentAction.instance }
            }

            binding.freeRides.root.id -> {
                chanViewAction.update { DiscountAction.instance }
            }

            binding.news.root.id -> {
                chanViewAction.update { NewsAction.instance }
            }

            binding.loyaltyProgram.root.id -> {
                chanViewAction.update { OnLoyaltyProgramAction.instance }
            }

            binding.settings.root.id -> {
                chanViewAction.update { SettingsAction.instance }
            }

            binding.forBusiness.root.id -> {
                chanViewAction.update { ForBusinessAction.instance }
            }

            binding.newOrderLayout.id -> {
                chanViewAction.update { CreateOrderAction.instance }
            }

            binding.btnCloseOrder.id -> {
                // Unlike the other branches, this one passes a MenuActionHandler to update instead
                // of a lambda.
                chanViewAction.update(MenuActionHandler(20))
            }

            // Chooses the support action from the provider and hasSupportChat. None sends
            // ChoiceSupportAction. Zoho with a chat sends StartZohoChatAction, and without one it
            // starts SalesIqChat directly. Internal sends SupportAction with a chat and
            // ChoiceSupportAction without.
            binding.support.root.id -> {
                when (ticketChatProvider) {
                    City.SupportInfo.TicketChatProvider.None -> {
                        chanViewAction.update { ChoiceSupportAction.instance }
                    }

                    City.SupportInfo.TicketChatProvider.Zoho -> {
                        if (hasSupportChat) {
                            chanViewAction.update { StartZohoChatAction.instance }
                        } else {
                            // The casts need stateUser to hold a User and stateFCMToken to hold a
                            // MessagingToken at tap time.
                            SalesIqChat.startChatForUser(
                                stateUser.value as User,
                                stateFCMToken.value as MessagingToken
                            )
                        }
                    }

                    City.SupportInfo.TicketChatProvider.Internal -> {
                        if (hasSupportChat) {
                            chanViewAction.update { SupportAction.instance }
                        } else {
                            chanViewAction.update { ChoiceSupportAction.instance }
                        }
                    }
                }
            }

            binding.donation.root.id -> {
                chanViewAction.update { DonationAction.instance }
            }
        }
    }

    /**
     * The listener is removed before super runs, mirroring the order used on attach.
     */
    protected override fun onDetachedFromWindow() {
        (parent as? DrawerLayout?)?.removeDrawerListener(this)
        super.onDetachedFromWindow()
    }

    override fun onDrawerClosed(drawerView: View) {}
    /**
     * Posts the action on the user panel 200 ms after each opening while highlightPending is true.
     */
    override fun onDrawerOpened(drawerView: View) {
        if (highlightPending) {
            ViewUtils.runDelayed(
                binding.userInfo.pnlUserInfo,
                200
            ) { ComponentActionAdapter(this@MenuView, 25).invoke(binding.userInfo.pnlUserInfo) }
        }
    }

    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {}
    override fun onDrawerStateChanged(newState: Int) {
    }

    /**
     * Views are ready only after inflation, so all listeners and fixed content are set here. Year
     * stats and the update banner get their own lambdas instead of this view, so tapping them does
     * not close the drawer.
     */
    protected override fun onFinishInflate() {
        super.onFinishInflate()

        binding.userInfo.btnLogin.setOnClickListener(this)
        binding.userInfo.pnlUserInfo.setOnClickListener(this)
        binding.newOrderLayout.setOnClickListener(this)
        binding.btnCloseOrder.setOnClickListener(this)

        // The star icon is given 16 dp square bounds and tinted with otc_star_active; if the
        // drawable cannot be loaded, null is passed on.
        binding.userInfo.txtRating.setDrawableStart((AppCompatResources.getDrawable(getContext(), R.drawable.ic_star_filled)?.also { vectorDrawable ->
            vectorDrawable.setBounds(
                0,
                0,
                dpToPx(16).toInt(),
                dpToPx(16).toInt(),
            )
            vectorDrawable.setTint(
                ThemeAttrUtils.resolveThemeData(
                    context,
                    R.attr.otc_star_active
                )
            )
        }))
        // The coin icon gets the same 16 dp bounds but no tint, so it keeps its own colors.
        binding.userInfo.txtCoins.setDrawableStart((AppCompatResources.getDrawable(getContext(), R.drawable.ic_coin)?.also { vectorDrawable ->
            vectorDrawable.setBounds(
                0,
                0,
                dpToPx(16).toInt(),
                dpToPx(16).toInt(),
            )
        }))
        binding.myTrips.root.apply {
            setItemFromResource(R.drawable.ic_book, R.string.ui_menu_myTrips)
            setOnClickListener(this@MenuView)
        }
        binding.myAddresses.root.apply {
            setItemFromResource(R.drawable.ic_star, R.string.ui_menu_myAddresses)
            setOnClickListener(this@MenuView)
        }
        binding.payment.root.apply {
            setItemFromResource(R.drawable.ic_money, R.string.ui_menu_payment)
            setOnClickListener(this@MenuView)
        }
        binding.loyaltyProgram.root.apply {
            setItemFromResource(R.drawable.ic_target, R.string.ui_menu_loyaltyProgram)
            setOnClickListener(this@MenuView)
        }
        binding.freeRides.root.apply {
            setItemFromResource(R.drawable.ic_gift, R.string.ui_menu_freeRides)
            setOnClickListener(this@MenuView)
        }
        binding.support.root.apply {
            setItemFromResource(R.drawable.ic_support, R.string.ui_menu_support)
            setOnClickListener(this@MenuView)
        }
        binding.news.root.apply {
            setItemFromResource(R.drawable.ic_leading, R.string.ui_menu_news)
            setOnClickListener(this@MenuView)
        }
        binding.settings.root.apply {
            setItemFromResource(R.drawable.ic_settings, R.string.ui_menu_settings)
            setOnClickListener(this@MenuView)
        }
        binding.donation.root.apply {
            // Title and icon come from DonationInfo instead of resources; null is passed where the
            // for-business row passes otc_icon_label.
            bindItem(
                DonationInfo.donationIcon24dp,
                DonationInfo.donationTitle.format(this@MenuView.context),
                null,
                R.attr.otc_text_primary
            )
            setOnClickListener(this@MenuView)
        }
        binding.forBusiness.root.apply {
            // The title string is formatted with the app name as its argument.
            bindItem(
                R.drawable.ic_poi_business,
                this@MenuView.context.getString(R.string.ui_menu_forBusiness, this@MenuView.context.getString(R.string.app_name)),
                R.attr.otc_icon_label,
                R.attr.otc_text_primary
            )
            setOnClickListener(this@MenuView)
        }
        // Top padding equals the status bar height when an activity can be found for this view,
        // otherwise 0.
        setPadding(
            0,
            ViewUtils.findActivity(this)?.let { AppUtils.getStatusBarHeight(it) } ?: 0,
            0,
            0
        )
        // The navigation bar height is added to the banner's existing bottom padding rather than
        // replacing it, so the text stays above the system bar.
        binding.hasNewVersion.setPadding(
            binding.hasNewVersion.paddingLeft, binding.hasNewVersion.paddingTop, binding.hasNewVersion.paddingRight,
            binding.hasNewVersion.paddingBottom + (ViewUtils.findActivity(this)
                ?.let { AppUtils.getNavigationBarHeight(it) } ?: 0)
        )
        binding.hasNewVersion.movementMethod = LinkMovementMethod.getInstance()
        // The executor runs only when the status is UPDATE_AVAILABLE at tap time; any other status
        // makes the tap do nothing.
        binding.hasNewVersion.setOnClickListener {
            val appUpdateState = (chanInAppUpdates.value as AppUpdateStatus)
            if (appUpdateState == AppUpdateStatus.UPDATE_AVAILABLE) {
                appUpdateExecutor.execute()
            }
        }
        // Builds the text as part one, a space, then part two in the link color.
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the color from spreading to text inserted at the span
        // edges, and SpannedString makes the result immutable.
        binding.hasNewVersion.text = SpannedString(SpannableStringBuilder().also { paragraph2 ->
            paragraph2.append(resources.getString(R.string.ui_menu_updatePart1))
            paragraph2.append(" ")
            paragraph2.append(
                resources.getString(R.string.ui_menu_updatePart2),
                ForegroundColorSpan(ThemeAttrUtils.resolveThemeData(context, R.attr.otc_text_link)),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        })

        // The color filter is cleared so the plus-one icon keeps its own colors, and the row gets
        // the new-message background to set it apart.
        binding.yearStats.apply {
            iconImage.setImageResource(R.drawable.ic_plus_one)
            iconImage.colorFilter = null
            val year = context.getString(R.string.ui_menu_yearStats, context.getString(R.string.app_name))
            headerText.text = year
            headerText.setTextColor(ThemeAttrUtils.resolveThemeData(context, R.attr.otc_text_primary))
            root.setBackgroundColor(ThemeAttrUtils.resolveThemeData(context, R.attr.otc_background_message_in_new))
            // Sends OpenStatisticsAction straight to the channel, without going through onClick.
            root.setOnClickListener {
                chanViewAction.update { OpenStatisticsAction.instance }
            }
        }
    }

}
