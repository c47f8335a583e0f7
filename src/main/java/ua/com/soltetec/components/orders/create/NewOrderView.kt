/*
 * Runs the order-creation panel: a bottom sheet with pickup and destination rows, tariff, price,
 * options, time and payment, plus a toolbar and footer that change shape as the sheet is dragged.
 * onFinishInflate looks up the sheet's behavior and wires the click targets. bindViewModel then
 * pushes each new OrderViewModel into the views, comparing it with the previous model to decide
 * whether the badge and loyalty promo need refreshing. The drag offset flows through
 * applySlideOffset, which derives alphas, sizes, colours and arrow animations from one number
 * between 0 and 1, while updateBottomPanelHeight measures the header and animates the collapsed
 * peek height to fit. A PlacesEditorView can be inserted as a child, taking over the title and
 * forwarding its offset changes to the same OnActionsListener; the lateinit chat service and state
 * holders must be assigned before attach or bind, because both paths can read them.
 */
package ua.com.soltetec.components.orders.create

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size

import app.ui.util.AppUtils
import app.ui.util.ThemeAttrUtils

import com.chauthai.swipereveallayout.SwipeRevealLayout
import com.google.android.gms.internal.measurement.PriceFormatter
import com.google.android.material.bottomsheet.BottomSheetBehavior

import app.neworder.FeatureDescription
import app.neworder.ShowPriceDescription
import app.neworder.ShowTariffDescription
import app.neworder.ShowMyAddressesDescription
import app.neworder.OrderViewModel
import app.neworder.NewOrderClickHandler
import app.neworder.OverlayViewHandler
import app.neworder.NewOrderAction
import app.neworder.NewOrderViewAction
import app.neworder.NewOrderClickListener
import app.neworder.BottomSheetStateCallback
import app.neworder.IndexedCallback
import app.neworder.SwipeLongClickListener
import app.neworder.OrderViewAction
import app.neworder.SwipeClickListener
import app.neworder.SwipeRevealAction
import app.neworder.UnlockOrderViewAction
import app.neworder.LoyaltyContentView
import app.neworder.TooltipViewModel

import app.binding.NewOrderViewBinding

import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import kotlin.reflect.KClass

import app.mvi.ChanViewAction
import app.mvi.StateHolder
import app.mvi.ViewGroupProvider

import app.chat.ChatCountListener
import app.chat.ChatService

import app.compose.shapes.Options
import app.compose.shapes.PlacementAnchor

import app.core.DeviceInfo.dpToPx
import ext.withAlpha

import app.storage2.AppUtils.hideSoftKeyboard

import app.widgets.ShadowHoleView

import events.Subscription

import app.storage2.AppUtils.clearLightStatusBar
import extensions.cornerRadius
import app.storage2.AppUtils.getNavigationBarHeight
import app.storage2.AppUtils.getStatusBarHeight
import app.storage2.AppUtils.setLightStatusBar
import extensions.dpToPx

import app.session2.StringArgs
import app.session2.NumberFormats

import app.ui.listeners.BasePanelLayout
import app.ui.listeners.HomeWorkClickListener
import app.ui.listeners.OnActionsListener

import visibility.VisibilityEvents

import flow.AppFlowView

import views.ViewUtils

import updates.AppUpdateStatus

import ua.com.soltetec.client.R
import ua.com.soltetec.components.orders.create.placeseditor.PlacesEditorView
import ua.com.soltetec.models.MessageCount
import ua.com.soltetec.models.PromoCode
import ua.com.soltetec.models.loyalty.LoyaltyProgramInfo
import ua.com.soltetec.models.promo.donation.DonationInfo
import ua.com.soltetec.ui.bottomsheet.LockableBottomSheetBehavior
import ua.com.soltetec.ui.kit.AppCornersLayout
import ua.com.soltetec.ui.view.AppPlaceView
import ua.com.soltetec.ui.view.AppPriceView

/**
 * Hosts the new-order sheet and implements the flow, container and chat-count callbacks, so the
 * surrounding navigation can ask it about back handling, dismissal and scrim colour, and
 * unread-chat changes can refresh the orders badge.
 */
class NewOrderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : BasePanelLayout(context, attrs, 0),
    AppFlowView, ViewGroupProvider, ChatCountListener {

    /**
     * The binding is produced lazily by the NewOrderViewAction built with index 0, and the binding
     * property below casts it on every read.
     */
    private val bindingLazy = lazy(NewOrderViewAction(this@NewOrderView, 0))

    private val binding: NewOrderViewBinding
        get() = bindingLazy.value as NewOrderViewBinding

    /**
     * Reports the sheet's live peek height, which stays 0 until onFinishInflate has assigned
     * bottomSheetBehavior.
     */
    override fun getBehaviorHeight(): Int =
        bottomPanelBehaviorHeight

    /**
     * Milliseconds for the peek-height animation, also the base of the origin-tooltip delay (250 +
     * 200 = 450 ms).
     */
    val animationDuration = 250L

    /**
     * Locked is set whenever the model has no estimation: the footer is hidden and the header sum
     * leaves out peekHeight. The setter posts a height recalculation because both the header sum
     * and the minimum peek depend on this flag, and posting lets pending layout settle first.
     */
    var isLocked: Boolean = true
        set(value) {
            field = value
            post { updateBottomPanelHeight() }
        }

    init {
        resources.getDimension(R.dimen.bottom_panel_behavior_height)
    }

    /**
     * Base colour of the create-order button text; applySlideOffset rewrites only its alpha from
     * this value, and black is used when the theme attribute yields no colour list.
     */
    val defaultButtonTextColor: Int = AppUtils.getColorStateListFromAttr(
        context,
        R.attr.button_default_text_selector
    )?.defaultColor ?: Color.BLACK
    /**
     * Handler passed to the loyalty compose content as its onViewAction in bindViewModel.
     */
    val dragListener = NewOrderClickHandler(this@NewOrderView, 1)
    /**
     * Text colours are resolved once at construction and reused by setUiEnabled, which switches
     * between these role colours and the single disabled colour.
     */
    val primaryTextColor: Int = ThemeAttrUtils.resolveThemeData(
        context,
        R.attr.otc_text_primary
    )
    val secondaryTextColor: Int = ThemeAttrUtils.resolveThemeData(
        context,
        R.attr.otc_text_secondary
    )
    val positiveTextColor: Int = ThemeAttrUtils.resolveThemeData(
        context,
        R.attr.otc_text_positive
    )
    val disabledTextColor: Int = ThemeAttrUtils.resolveThemeData(
        context,
        R.attr.otc_text_disabled
    )

    /**
     * Footer geometry in pixels: the footer is peekHeight tall when collapsed and peekHeight +
     * expandHeight when fully expanded, and the scroll view's bottom padding reserves that full
     * sum.
     */
    val peekHeight = resources.getDimension(R.dimen.bottom_panel_height)
    val expandHeight = resources.getDimension(R.dimen.bottom_panel_expand_height)

    /**
     * Lazily built listener shared by the home/work shortcuts of both place rows.
     */
    private val homeWorkClickListenerLazy = lazy(NewOrderViewAction(this@NewOrderView, 1))

    /**
     * Registered with the sheet behavior on attach and removed on detach, so sheet callbacks only
     * reach this view while it is in a window.
     */
    val bottomSheetCallback = BottomSheetStateCallback(this)

    /**
     * Holds the latest featureDescription received in bindViewModel.
     */
    var tooltipsState: FeatureDescription = FeatureDescription()

    /**
     * Last peek height requested through setBehaviorHeight. It is compared instead of the live
     * peek so that a repeated request for the same target during an animation does not start
     * another animator.
     */
    var targetBehaviorHeight: Int = 0
    var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    var drawerArrowDrawable: DrawerArrowDrawable? = null
    @JvmField var onActionsListener: OnActionsListener? = null
    var pendingLayout = false
    var drawerPending = false

    /**
     * These must be assigned before onAttachedToWindow and before any badge or loyalty update
     * reads them; reading a lateinit property earlier throws UninitializedPropertyAccessException.
     */
    lateinit var chatService: ChatService
    lateinit var stateLoyaltyProgramInfo: StateHolder<Any>
    lateinit var stateInAppUpdates: StateHolder<Any>
    lateinit var stateMessagesCount: StateHolder<Any>
    lateinit var chanViewAction: ChanViewAction<Any>
    /**
     * One-shot request: the next bindViewModel expands the sheet, snaps the UI to the expanded
     * look and clears this flag together with drawerPending.
     */
    var openDrawer: Boolean = false
    var hasActiveOrder: Boolean = false
    /**
     * Non-null only while a PlacesEditorView child is attached; addView sets it, removeView clears
     * it, and it changes what back handling and height updates do.
     */
    var placesEditor: PlacesEditorView? = null
    var loyaltyPromoView: ShadowHoleView? = null
    /**
     * Copied from viewModel.userAuthorized in bindViewModel; it gates the badge, the loyalty
     * button and the promo.
     */
    var isOrderActive: Boolean = false
    /**
     * Read by the long-click handlers: a row starts a drag only while its offset is below 0.02.
     */
    var firstSwipeOffset: Float = 0f
    var secondSwipeOffset: Float = 0f
    /**
     * Holds the R.attr id of the arrow animation last started (0 before any), so applySlideOffset
     * replays an animation only when the phase changes.
     */
    var arrowAnimationState: Int = 0
    /**
     * Offset from the previous applySlideOffset call, used to tell the drag direction and to
     * detect arrival at exactly 0 or 1.
     */
    var lastSlideOffset: Float = 0f
    /**
     * Copied from viewModel.loyaltyEnabled; when true it hides the donation button and allows the
     * loyalty button.
     */
    var hasRideInfo: Boolean = false
    var donationVisible: Boolean = false
    var wasExpanded: Boolean = false

    private val onHomeWorkClickListener: HomeWorkClickListener
        get() = homeWorkClickListenerLazy.value as HomeWorkClickListener

    private val bottomPanelBehaviorHeight
        get() = bottomSheetBehavior?.peekHeight ?: 0

    /**
     * Animates peekHeight from its current value to height over animationDuration, and does
     * nothing when height is already the target. Example: a peek of 240 and a target of 300
     * animate through the intermediate ints up to 300 in 250 ms.
     */
    fun setBehaviorHeight(height: Int) {
        if (targetBehaviorHeight != height) {
            targetBehaviorHeight = height
            ValueAnimator.ofInt(bottomSheetBehavior?.peekHeight ?: 0, height)
                .apply {
                    // The animator yields Int values because it was created with ofInt, so this
                    // cast holds; a null behavior simply skips each frame.
                    addUpdateListener { bottomSheetBehavior?.peekHeight = it.animatedValue as Int }
                    duration = animationDuration
                    start()
                }
        }
    }

    /**
     * Toggles the place rows, tariff, payment, comment, options and time controls together. When
     * disabled, every text uses the one disabled colour; when enabled, each field gets back its
     * own primary, secondary or positive colour.
     */
    private fun setUiEnabled(enabed: Boolean) {
        if (enabed) {
            binding.bottomSheetContent.placeFrom.setNameTextColor(primaryTextColor)
            binding.bottomSheetContent.placeFrom.setAddressTextColor(secondaryTextColor)
            binding.bottomSheetContent.placeFrom.setHelpTextColor(positiveTextColor)

            binding.bottomSheetContent.placeTo.setNameTextColor(primaryTextColor)
            binding.bottomSheetContent.placeTo.setAddressTextColor(secondaryTextColor)
            binding.bottomSheetContent.placeTo.setHelpTextColor(positiveTextColor)

            (binding.bottomSheetContent.payment.txtPaymentType as AppCompatTextView).setTextColor(primaryTextColor)

            binding.txtTariffName.setTextColor(primaryTextColor)
            binding.txtTariffPassengers.setTextColor(secondaryTextColor)
        } else {
            binding.bottomSheetContent.placeFrom.setNameTextColor(disabledTextColor)
            binding.bottomSheetContent.placeFrom.setAddressTextColor(disabledTextColor)
            binding.bottomSheetContent.placeFrom.setHelpTextColor(disabledTextColor)

            binding.bottomSheetContent.placeTo.setNameTextColor(disabledTextColor)
            binding.bottomSheetContent.placeTo.setAddressTextColor(disabledTextColor)
            binding.bottomSheetContent.placeTo.setHelpTextColor(disabledTextColor)

            binding.txtTariffName.setTextColor(disabledTextColor)
            binding.txtTariffPassengers.setTextColor(disabledTextColor)

            (binding.bottomSheetContent.payment.txtPaymentType as AppCompatTextView).setTextColor(disabledTextColor)
        }

        // In both branches the enabled flags are set after the colours, so look and clickability
        // change together.
        binding.tariffLayout.isEnabled = enabed
        binding.bottomSheetContent.commentView.isEnabled = enabed
        binding.bottomSheetContent.optionsView.isEnabled = enabed
        (binding.bottomSheetContent.payment.paymentsTypesContainer as LinearLayout).isEnabled = enabed
        binding.bottomSheetContent.timeView.isEnabled = enabed

        binding.bottomSheetContent.placeFrom.isEnabled = enabed
        binding.bottomSheetContent.placeTo.isEnabled = enabed
    }

    /**
     * Shows the price-breakdown tooltip on the price view only when the model carries one; a null
     * tooltip leaves the price view untouched.
     */
    fun bindTooltips(tooltipsViewModel: TooltipViewModel) {
        tooltipsViewModel.priceDetailsTooltip?.let { priceDetailsTooltip ->
            binding.priceView.showPriceDetailsTooltip(
                priceDetailsTooltip.distance,
                priceDetailsTooltip.cost,
                priceDetailsTooltip.costBase,
                priceDetailsTooltip.costPoints,
                priceDetailsTooltip.tips,
                priceDetailsTooltip.promo,
                priceDetailsTooltip.surcharge,
                priceDetailsTooltip.options,
                priceDetailsTooltip.highDemand,
                priceDetailsTooltip.isMinPrice
            )
        }
    }

    /**
     * Header height = corner-layout top margin + content top margin + measured places block +
     * divider top margin, plus peekHeight when unlocked. Example, locked: 8 + 12 + 180 + 10 = 210.
     * Because it reads a measured height, callers post it after layout.
     */
    fun updateBottomPanelHeight() {
        val panelTopMargin =
            (binding.bottomSheetCorners.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
        val panelHeaderHeight = panelTopMargin +
                binding.bottomSheetContent.bottomSheetContentMainLayout.run {
                    (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
                } +
                binding.bottomSheetContent.placesLayout.height +
                (binding.bottomSheetContent.dividerUnderAddress.run {
                    (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
                }) +
                if (isLocked) 0 else peekHeight.toInt()
        // Skipped when the value already equals the live peek, which avoids a new animation and a
        // listener callback; setBottomPanelBehaviorHeight can still raise the value to its floor.
        if (bottomPanelBehaviorHeight != panelHeaderHeight) {
            setBottomPanelBehaviorHeight(panelHeaderHeight)
        }
    }

    /**
     * The badge needs the active-order flag plus any one of: unread message count, new loyalty
     * challenges, an available app update, hasActiveOrder, or unread chat. Because &&
     * short-circuits, the state holders and chat service are not read while isOrderActive is
     * false, and the casts expect the holders to carry MessageCount and LoyaltyProgramInfo.
     */
    fun updateOrdersBadge() {
        binding.ordersChangedBadge.visibility =
            if (isOrderActive &&
                (
                        (stateMessagesCount.value as MessageCount).hasUnread() ||
                                (stateLoyaltyProgramInfo.value as LoyaltyProgramInfo).newChallengesCount > 0 ||
                                stateInAppUpdates.value == AppUpdateStatus.UPDATE_AVAILABLE ||
                                hasActiveOrder ||
                                chatService.hasUnreadMessages()
                        )
            ) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }

    /**
     * Applies a floor taken from the locked or unlocked dimension and reports the final value to
     * the listener. Example: with a floor of 240, a request of 210 animates to and reports 240,
     * while a request of 300 stays 300.
     */
    private fun setBottomPanelBehaviorHeight(newValue: Int) {
        val normalHeight = if (isLocked)
            resources.getDimension(R.dimen.bottom_panel_behavior_height_locked).toInt()
        else
            resources.getDimension(R.dimen.bottom_panel_behavior_height).toInt()

        if (newValue > normalHeight) {
            setBehaviorHeight(newValue)
            onActionsListener?.onOffsetChanged(newValue)
        } else {
            setBehaviorHeight(normalHeight)
            onActionsListener?.onOffsetChanged(normalHeight)
        }
    }

    override fun isFlowEnabled(): Boolean {
        return true
    }

    /**
     * Dismissal is allowed only when collapsed; expanded, any other state, or a missing behavior
     * all give false.
     */
    override fun canDismiss(): Boolean {
        return if (bottomSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED) {
            false
        } else {
            bottomSheetBehavior?.state == BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    override fun isDrawerEnabled(): Boolean {
        return true
    }

    /**
     * Only the single-argument addView is intercepted. A PlacesEditorView child takes over the
     * toolbar title, hides the toolbar action, receives the sheet's current state and has its
     * offset and drawer callbacks relayed to this view's listener. Every non-null child is then
     * added normally.
     */
    override fun addView(child: View?) {
        if (child == null) return
        if (child is PlacesEditorView) {
            placesEditor = child
            binding.txtTitle.setText(R.string.terms_alongRoute)
            binding.btnToolbarAction.visibility = GONE
            placesEditor?.setOnActionsListener(object : OnActionsListener {
                override fun onOffsetChanged(height: Int) {
                    onActionsListener?.onOffsetChanged(height)
                }

                override fun openDrawer() {
                    onActionsListener?.openDrawer()
                }
            })
            // The !! operators require onFinishInflate to have run and the editor to report a
            // height; otherwise a NullPointerException is thrown before the child is added.
            placesEditor?.setBehaviorState(bottomSheetBehavior?.state!!)
            onActionsListener?.onOffsetChanged(placesEditor?.getBehaviorHeight()!!)
        }
        super.addView(child)
    }

    /**
     * Maps the slide offset s (0 collapsed, 1 expanded) onto every element that changes with the
     * drag. It is called with each new offset and also directly with 0 or 1 to snap the UI.
     * Several sub-ranges are remapped to 0..1, so elements fade at different points of the drag.
     */
    fun applySlideOffset(newSlideOffset: Float) {
        // The toolbar title and action fade in over the last 30%: s 0.7 gives 0, 0.85 gives 0.5
        // and 1 gives 1; anything below 0.7 clamps to 0.
        val pnlSlideOffset = ((newSlideOffset.toDouble() - 0.7) / 0.3)
            .toFloat()
            .run { if (this < 0f) 0f else this }

        // Equals 0.85 − s, set to 0 below 0.15: s 0 gives 0.85, s 0.5 gives 0.35 and s 0.75 gives
        // 0 (hidden). For s ≥ 0 the upper clamp to 1 is not reached.
        val donationSlideOffset = (1 - newSlideOffset - 0.15F).run {
            when {
                toDouble() < 0.15 -> 0f
                toDouble() > 0.85 -> 1f
                else -> this
            }
        }

        drawerArrowDrawable?.progress = newSlideOffset

        binding.btnMenu.rotation = -90f * newSlideOffset
        // Menu background alpha in 0..255: s 0.5 gives 127.5, which rounds to 128; s 1 gives 0.
        binding.btnMenu.background.alpha = (255.0 * (1 - newSlideOffset).toDouble()).roundToInt()
        binding.txtTitle.alpha = pnlSlideOffset
        binding.btnToolbarAction.alpha = pnlSlideOffset
        binding.btnDonation.alpha = donationSlideOffset
        // The donation button needs a positive fade value, donation on and the loyalty flag off.
        // The loyalty button and promo need the fade value, an active order and the loyalty flag,
        // so the two buttons are not shown together.
        binding.btnDonation.visibility = if (donationSlideOffset > 0F && donationVisible && !hasRideInfo) View.VISIBLE else View.GONE
        binding.btnLoyaltyProgram.alpha = donationSlideOffset
        loyaltyPromoView?.alpha = donationSlideOffset
        binding.btnLoyaltyProgram.visibility = if (donationSlideOffset > 0F && isOrderActive && hasRideInfo) View.VISIBLE else View.GONE
        loyaltyPromoView?.visibility = if (donationSlideOffset > 0F && isOrderActive && hasRideInfo) View.VISIBLE else View.GONE
        binding.pnlFooter.apply {
            layoutParams =
                (layoutParams as FrameLayout.LayoutParams).apply {
                    // The footer grows linearly from peekHeight to peekHeight + expandHeight,
                    // which matches the scroll view's bottom padding at s = 1.
                    height = (expandHeight * newSlideOffset + peekHeight).toInt()
                }
        }
        (binding.tariffLayout.layoutParams as ViewGroup.MarginLayoutParams).apply {
            // The tariff row moves down by up to defaultMargin as the sheet opens.
            topMargin = (defaultMargin * newSlideOffset).toInt()
            binding.tariffLayout.layoutParams = this
        }
        ((newSlideOffset - 0.4F) / 0.4F * -1F)
            .run {
                if (this > 0F) this else 0f
            }
            .let {
                // The map-action icon fades out over the first 40%: s 0 gives 1, 0.2 gives 0.5,
                // and 0.4 or more gives 0. The button itself is hidden from s 0.5.
                binding.btnMapAction.setIconAlpha(it)
            }
        if (newSlideOffset.toDouble() < 0.5) {
            binding.btnMapAction.visibility = View.VISIBLE
        } else {
            binding.btnMapAction.visibility = View.GONE
        }
        // Two ramps drive the create-order button: its text alpha follows (s−0.7)/0.3 and its
        // slide-in follows (s−0.3)/0.7. Example: at s 0.65 the slide value is 0.5, so translationX
        // is half of pnlWidth and the text alpha is 0; at s 1 the button sits at 0 with fully
        // opaque text.
        binding.btnCreateOrder.apply {
            (((newSlideOffset - 0.7F) / 0.3F).run {
                if (this > 0F) this else 0f
            })
                .let {
                    (((newSlideOffset - 0.3F) / 0.7F).run {
                        if (this > 0F) this else 0f
                    })
                        .let { offset ->
                            animate()
                                .translationX(pnlWidth - pnlWidth * offset)
                                .setDuration(0L)
                                .start()
                            // withAlpha takes a value in 0..255: a ramp of 0.5 gives 127 after
                            // toInt truncation.
                            setTextColor(defaultButtonTextColor.withAlpha((it * 255f).toInt()))
                            binding.priceView.setButtonsAlpha(offset)
                        }
                }
        }
        // At 0.85 the status bar and toolbar icons switch palette and the expanded toolbar starts
        // to fade in: s 0.925 gives alpha 0.5 and s 1 gives 1.
        if (newSlideOffset.toDouble() < 0.85) {
            ViewUtils.findActivity(this)?.let { setLightStatusBar(it) }
            binding.btnMenu.setIconColor(ThemeAttrUtils.resolveThemeData(context, R.attr.otc_text_primary))
            binding.btnToolbarAction.setIconColor(ThemeAttrUtils.resolveThemeData(context, R.attr.otc_text_primary))
            (binding.expandedToolbar.container as LinearLayout).visibility = View.GONE
        } else {
            ViewUtils.findActivity(this)?.let { clearLightStatusBar(it) }
            binding.btnMenu.setIconColor(ThemeAttrUtils.resolveThemeData(context, R.attr.otc_on_toolbar))
            binding.btnToolbarAction.setIconColor(ThemeAttrUtils.resolveThemeData(context, R.attr.otc_on_toolbar))
            (binding.expandedToolbar.container as LinearLayout).visibility = View.VISIBLE
            (binding.expandedToolbar.container as LinearLayout).alpha = ((newSlideOffset.toDouble() - 0.85) / 0.15).toFloat()
        }
        if (binding.bottomSheetContent.swipeLayoutFrom.m == 2) binding.bottomSheetContent.swipeLayoutFrom.e(true)
        if (binding.bottomSheetContent.swipeLayoutTo.m == 2) binding.bottomSheetContent.swipeLayoutTo.e(true)
        // Arrow phases are checked in priority order. Reaching exactly 1 from below plays up-end,
        // and reaching exactly 0 from above plays down-end; only otherwise does the direction pick
        // down-start or up-start. Each branch shows one of the four animation views, hides the
        // rest, and is skipped when that phase is already recorded, so a continuous drag starts
        // its animation once.
        when {
            newSlideOffset == 1f && lastSlideOffset < 1f -> {
                if (arrowAnimationState != R.attr.lottie_up_end) {
                    binding.arrowNewOrderAnimationViewUpEnd.visibility = View.VISIBLE
                    binding.arrowNewOrderAnimationViewUpEnd.playAnimation()
                    binding.arrowNewOrderAnimationViewUpStart.visibility = View.GONE
                    binding.arrowNewOrderAnimationViewDownEnd.visibility = View.GONE
                    binding.arrowNewOrderAnimationViewDownStart.visibility = View.GONE
                    arrowAnimationState = R.attr.lottie_up_end
                }
            }
            newSlideOffset == 0f && lastSlideOffset > 0f -> {
                if (arrowAnimationState != R.attr.lottie_down_end) {
                    binding.arrowNewOrderAnimationViewUpEnd.visibility = View.GONE
                    binding.arrowNewOrderAnimationViewUpStart.visibility = View.GONE
                    binding.arrowNewOrderAnimationViewDownEnd.visibility = View.VISIBLE
                    binding.arrowNewOrderAnimationViewDownEnd.playAnimation()
                    binding.arrowNewOrderAnimationViewDownStart.visibility = View.GONE
                    arrowAnimationState = R.attr.lottie_down_end
                }
            }
            newSlideOffset < lastSlideOffset -> {
                if (arrowAnimationState != R.attr.lottie_down_start) {
                    binding.arrowNewOrderAnimationViewUpEnd.visibility = View.GONE
                    binding.arrowNewOrderAnimationViewUpStart.visibility = View.GONE
                    binding.arrowNewOrderAnimationViewDownEnd.visibility = View.GONE
                    binding.arrowNewOrderAnimationViewDownStart.visibility = View.VISIBLE
                    binding.arrowNewOrderAnimationViewDownStart.playAnimation()
                    arrowAnimationState = R.attr.lottie_down_start
                }
            }
            newSlideOffset > lastSlideOffset -> {
                if (arrowAnimationState != R.attr.lottie_up_start) {
                    binding.arrowNewOrderAnimationViewUpEnd.visibility = View.GONE
                    binding.arrowNewOrderAnimationViewUpStart.visibility = View.VISIBLE
                    binding.arrowNewOrderAnimationViewUpStart.playAnimation()
                    binding.arrowNewOrderAnimationViewDownEnd.visibility = View.GONE
                    binding.arrowNewOrderAnimationViewDownStart.visibility = View.GONE
                    arrowAnimationState = R.attr.lottie_up_start
                }
            }
        }
        // Stored only after the comparisons above, which need the previous value.
        lastSlideOffset = newSlideOffset
        (binding.additionalHeaderLayout as View).run {
            // The debt/promo/donation strip fades with 1 − s and is clickable only while 1 − s >
            // 0.8, that is, for s below 0.2; a hidden strip is left alone.
            if (visibility == View.VISIBLE) {
                alpha = 1 - newSlideOffset
                isClickable = (1 - newSlideOffset).toDouble() > 0.8
            }
        }
    }

    /**
     * Publishes the action by updating the channel with a function that ignores the previous value
     * and returns this action.
     */
    fun dispatchAction(action: NewOrderAction) {
        chanViewAction.update { action }
    }

    /**
     * PlacesEditorView instances are hosted by this view itself, which is what lets addView and
     * removeView react to them; any other class gets no container.
     */
    override fun findContainer(viewClass: KClass<*>): ViewGroup? {
        return when (viewClass) {
            PlacesEditorView::class -> this
            else -> null
        }
    }

    /**
     * The !! requires bottomSheetBehavior, so this throws if called before onFinishInflate;
     * bindViewModel calls it.
     */
    override fun getBehaviorState(): Int = bottomSheetBehavior!!.state

    override fun getIsLocked(): Boolean = isLocked

    /**
     * An expanded sheet uses the toolbar colour as its scrim; every other state uses the map
     * scrim.
     */
    override fun getScrimColor(context: Context): Int =
        if (bottomSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED)
            ThemeAttrUtils.resolveThemeData(context, R.attr.otc_toolbar)
        else
            ThemeAttrUtils.resolveThemeData(context, R.attr.otc_map_scrim)

    /**
     * Pairs with onDetachedFromWindow, so chat and sheet callbacks are registered only while the
     * view is attached. updateLoyaltyPromo runs here so the promo matches the flags present at
     * attach time.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        chatService.addListener(this)
        bottomSheetBehavior?.addBottomSheetCallback(bottomSheetCallback)
        updateLoyaltyPromo()
    }

    /**
     * Back collapses an expanded sheet, scrolls to the top and consumes the event; in any other
     * state the event is passed on.
     */
    override fun onBack(): Boolean {
        if (bottomSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED) {
            setBehaviorState(BottomSheetBehavior.STATE_COLLAPSED)
            binding.scrollView.scrollTo(0, 0)
            return true
        }
        return false
    }

    /**
     * Any chat count change re-evaluates the whole badge.
     */
    override fun onChatCountUpdated(orderId: Long, count: Int) {
       updateOrdersBadge()
    }

    /**
     * Undoes the registrations made on attach.
     */
    override fun onDetachedFromWindow() {
        chatService.removeListener(this)
        bottomSheetBehavior?.removeBottomSheetCallback(bottomSheetCallback)
        super.onDetachedFromWindow()
    }

    override fun onDestroy() {
    }

    /**
     * The behavior must be found and stored before the lock flag, the hideable flag and the
     * listeners are applied, and every later method that touches bottomSheetBehavior relies on
     * this. The cast requires the bottom sheet's layout behavior to be a
     * LockableBottomSheetBehavior.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        binding.txtTitle.setText(R.string.ui_order_details_titleDetails)
        ViewUtils.findActivity(this@NewOrderView)
            ?.let { setLightStatusBar(it) }
        setNavBarPadding(Unit)
        val behavior = BottomSheetBehavior.from(binding.bottomSheet)
        bottomSheetBehavior = behavior
        (behavior as LockableBottomSheetBehavior<View>).locked = isLocked
        bottomSheetBehavior?.isHideable = false
        // The drawer-arrow drawable's progress is driven by applySlideOffset; it is created from
        // the activity found for this view.
        drawerArrowDrawable = DrawerArrowDrawable(ViewUtils.findActivity(this@NewOrderView))
        binding.btnMenu.setDrawable(drawerArrowDrawable!!)
        binding.btnMenu.setIconColor(ThemeAttrUtils.resolveThemeData(context, R.attr.otc_text_primary))
        // The click targets get a NewOrderClickListener or NewOrderClickHandler, and these
        // listeners differ here only by the index passed in, so the index is what tells them
        // apart.
        binding.btnMenu.setOnClickListener(NewOrderClickListener(this@NewOrderView, 0))
        binding.btnToolbarAction.setOnClickListener(NewOrderClickListener(this@NewOrderView, 5))
        binding.btnDonation.setIcon(DonationInfo.donationIcon24dp)
        binding.btnDonation.setOnClickListener(NewOrderClickListener(this@NewOrderView, 8))
        binding.btnLoyaltyProgram.setOnClickListener(NewOrderClickListener(this@NewOrderView, 9))
        binding.bottomSheetContent.placesLayout.isEnabled = true
        // Both rows are registered as draggable inside the places layout, and swaps are reported
        // to OrderViewAction.
        binding.bottomSheetContent.placesLayout.setOnViewSwapListener(OrderViewAction(this@NewOrderView))
        binding.bottomSheetContent.placesLayout.setLockDetectingDrag(true)
        binding.bottomSheetContent.placesLayout.setViewDraggable(binding.bottomSheetContent.swipeLayoutFrom, binding.bottomSheetContent.swipeLayoutFrom)
        binding.bottomSheetContent.placesLayout.setViewDraggable(binding.bottomSheetContent.swipeLayoutTo, binding.bottomSheetContent.swipeLayoutTo)
        // Pre-bind defaults for both rows (shortcuts hidden, help text, hint, pin icon);
        // bindViewModel overwrites them with model data.
        binding.bottomSheetContent.placeFrom.setFavoritesState(false, false)
        binding.bottomSheetContent.placeFrom.setHelpText(context.getString(R.string.ui_order_details_origin), false)
        binding.bottomSheetContent.placeFrom.setHint(context.getString(R.string.ui_order_details_placeholderFrom))
        binding.bottomSheetContent.placeFrom.setImage(R.drawable.ic_place_pin_dot, ThemeAttrUtils.resolveThemeData(context, R.attr.otc_icon_label))
        binding.bottomSheetContent.placeFrom.setOnClickListener(NewOrderClickListener(this@NewOrderView, 10))
        binding.bottomSheetContent.placeFrom.setButtonClickListener(NewOrderClickHandler(this@NewOrderView, 2))
        binding.bottomSheetContent.placeFrom.setOnHomeWorkClickListener(onHomeWorkClickListener)
        binding.bottomSheetContent.placeFrom.setImageClickListener(NewOrderClickHandler(this@NewOrderView, 3))
        binding.bottomSheetContent.placeTo.setFavoritesState(false, false)
        binding.bottomSheetContent.placeTo.setHelpText(context.getString(R.string.ui_order_details_destination), false)
        binding.bottomSheetContent.placeTo.setHint(context.getString(R.string.ui_order_details_placeholderTo))
        binding.bottomSheetContent.placeTo.setImage(R.drawable.ic_place_pin, ThemeAttrUtils.resolveThemeData(context, R.attr.otc_icon_label))
        binding.bottomSheetContent.placeTo.setOnClickListener(NewOrderClickListener(this@NewOrderView, 11))
        binding.bottomSheetContent.placeTo.setButtonClickListener(NewOrderClickHandler(this@NewOrderView, 4))
        binding.bottomSheetContent.placeTo.setOnHomeWorkClickListener(onHomeWorkClickListener)
        binding.bottomSheetContent.placeTo.setImageClickListener(NewOrderClickHandler(this@NewOrderView, 5))
        // Each price-view callback builds a NewOrderViewAction with its own index and invokes it
        // when fired.
        binding.priceView.setMinusClickListener { NewOrderViewAction(this@NewOrderView, 2).invoke() }
        binding.priceView.setPlusClickListener { NewOrderViewAction(this@NewOrderView, 3).invoke() }
        binding.priceView.setNeverShowDynamicPriceTooltipListener { NewOrderViewAction(this@NewOrderView, 4).invoke() }
        binding.priceView.setOnDismissDynamicPriceTooltipListener { NewOrderViewAction(this@NewOrderView, 5).invoke() }
        binding.priceView.setOnShowPriceDetailsTooltipListener { NewOrderViewAction(this@NewOrderView, 6).invoke() }
        binding.btnCreateOrder.setOnClickListener(NewOrderClickListener(this@NewOrderView, 1))
        binding.tariffLayout.setOnClickListener(NewOrderClickListener(this@NewOrderView, 2))
        binding.bottomSheetContent.commentView.setListener(IndexedCallback(this@NewOrderView, 0))
        binding.bottomSheetContent.timeView.setOnClickListener(NewOrderClickListener(this@NewOrderView, 3))
        binding.bottomSheetContent.timeView.setTimeZoneAlertListeners { NewOrderViewAction(this@NewOrderView, 7).invoke() }
        binding.bottomSheetContent.optionsView.setOnClickListener(NewOrderClickListener(this@NewOrderView, 4))
        (binding.bottomSheetContent.payment.paymentsTypesContainer as LinearLayout).setOnClickListener(NewOrderClickListener(this@NewOrderView, 6))
        // The sheet starts collapsed, so the button, price buttons and text start as
        // applySlideOffset(0) would leave them: text alpha 0, buttons alpha 0, button shifted
        // right by pnlWidth.
        binding.arrowNewOrderAnimationViewUpEnd.playAnimation()
        binding.btnMapAction.setOnClickListener(NewOrderClickListener(this@NewOrderView, 7))
        binding.priceView.setButtonsAlpha(0f)
        binding.btnCreateOrder.setTextColor(defaultButtonTextColor.withAlpha(0))
        binding.btnCreateOrder.translationX = pnlWidth
        binding.btnCreateOrder.visibility = View.VISIBLE
        // Bottom padding equals the full expanded footer height, so the last rows can scroll above
        // the footer.
        binding.scrollView.setPadding(
            binding.scrollView.paddingLeft,
            binding.scrollView.paddingTop,
            binding.scrollView.paddingRight,
            (peekHeight + expandHeight).toInt(),
        )
        // Posted because the places block has no measured height until layout has run.
        post { updateBottomPanelHeight() }
    }

    override fun onCreate() {
    }

    override fun onPause() {
    }

    override fun onResume() {
    }

    /**
     * Mirrors addView. When the editor leaves, the title, toolbar action and elevation come back,
     * the UI snaps to 0 if collapsed or to 1 in any other state, and the height is recomputed
     * after layout. The listener is told the current peek height at once, and the posted update
     * may report a corrected value later.
     */
    override fun removeView(view: View?) {
        if (view == null) return
        if (view is PlacesEditorView) {
            binding.txtTitle.setText(R.string.ui_order_details_titleDetails)
            binding.btnToolbarAction.visibility = VISIBLE
            binding.bottomSheet.elevation = defaultMargin
            applySlideOffset(if (bottomSheetBehavior?.state == BottomSheetBehavior.STATE_COLLAPSED) 0f else 1f)
            placesEditor = null
            post {
                updateBottomPanelHeight()
            }
            onActionsListener?.onOffsetChanged(getBehaviorHeight())
        }
        super.removeView(view)
    }

    /**
     * The promo is wanted for an active order with the loyalty flag when there are new challenges
     * or unseen stories. If no promo exists yet, the loyalty-program button gets a
     * NewOrderClickHandler; otherwise it gets a handler wrapping the existing promo. When the
     * promo is not wanted, an existing one is removed from this view and the button's elevation is
     * reset to 4dp.
     */
    fun updateLoyaltyPromo() {
        if (isOrderActive && hasRideInfo && (
                (stateLoyaltyProgramInfo.value as LoyaltyProgramInfo).newChallengesCount > 0 ||
                    !(stateLoyaltyProgramInfo.value as LoyaltyProgramInfo).storiesShowed)
        ) {
            val view = loyaltyPromoView
            if (view == null) {
                loyaltyPromoView = ShadowHoleView(context)
                ViewUtils.addListener(binding.btnLoyaltyProgram, NewOrderClickHandler(this, 0))
            } else {
                ViewUtils.addListener(binding.btnLoyaltyProgram) { OverlayViewHandler(view, 0).invoke(it) }
            }
        } else {
            val view = loyaltyPromoView
            if (view != null) {
                removeView(view)
                loyaltyPromoView = null
                binding.btnLoyaltyProgram.elevation = dpToPx(context, 4f)
            }
        }
    }

    /**
     * Writes the state only when it differs from the current one; a null behavior is ignored.
     */
    override fun setBehaviorState(state: Int) {
        if (bottomSheetBehavior?.state != state) bottomSheetBehavior?.state = state
    }

    /**
     * Applies the system-bar sizes: the insets container is padded by the status bar at the top
     * and the navigation bar at the bottom, the toolbar's top margin equals the status bar, and
     * the spacer takes the navigation bar height or is hidden when that is 0. Without an activity
     * every size falls back to 0 and the spacer is hidden.
     */
    fun setNavBarPadding(u: Unit) {
        binding.insetsContainer.setPadding(
            0,
            ViewUtils.findActivity(this)?.let { getStatusBarHeight(it) } ?: 0,
            0,
            ViewUtils.findActivity(this)?.let { getNavigationBarHeight(it) } ?: 0
        )
        val toolbar: View = binding.toolbar
        val statusBarHeight = ViewUtils.findActivity(this)?.let { getStatusBarHeight(it) } ?: 0
        val params = toolbar.layoutParams as ViewGroup.MarginLayoutParams
        params.setMargins(
            params.leftMargin,
            statusBarHeight,
            params.rightMargin,
            params.bottomMargin
        )
        // Reassigning layoutParams makes the changed margin take effect on the next layout.
        toolbar.layoutParams = params
        ViewUtils.findActivity(this)?.let { getNavigationBarHeight(it) }?.let { navigationBarHeight ->
            if (navigationBarHeight == 0) {
                binding.navigationBarSpace.visibility = View.GONE
            } else {
                binding.navigationBarSpace.layoutParams.height = navigationBarHeight
                binding.navigationBarSpace.visibility = View.VISIBLE
            }
        } ?: run {
            binding.navigationBarSpace.visibility = View.GONE
        }
    }

    override fun setOnActionsListener(onActionsListener: OnActionsListener) {
        this.onActionsListener = onActionsListener
    }

    /**
     * Pushes a whole model into the views; oldViewModel is used only to skip badge and loyalty
     * work when those inputs have not changed. The place-row listeners are rebuilt on every call,
     * so the ones that capture viewModel always see the current model.
     */
    fun bindViewModel(viewModel: OrderViewModel, oldViewModel: OrderViewModel) {
        isOrderActive = viewModel.userAuthorized
        hasRideInfo = viewModel.loyaltyEnabled
        // The badge is refreshed only when the authorisation flag actually changed.
        if (isOrderActive != oldViewModel.userAuthorized) updateOrdersBadge()
        if (viewModel.isDelivery) {
            binding.bottomSheetContent.commentView.visibility = GONE
            binding.btnCreateOrder.setText(
                context.getString(R.string.ui_order_express_addContactDetails)
            )
        } else {
            binding.bottomSheetContent.commentView.visibility = VISIBLE
            binding.bottomSheetContent.commentView.setComment(viewModel.comment)
            binding.btnCreateOrder.setText(context.getString(R.string.ui_order_details_createOrder))
        }
        binding.imgTariff.setImageResource(
            viewModel.tariff.iconResId
        )
        binding.txtTariffName.text = viewModel.tariff.name
        (binding.txtTariffPassengers as TextView).text = viewModel.tariff.passengersCount.let { count ->
            when {
                // −1 shows the default passenger text; a positive count picks one of three plural
                // strings and inserts the number; 0 and other negatives show the delivery text.
                count == -1 -> context.getString(R.string.ui_order_tariffs_defaultPass)
                count > 0 -> StringArgs(
                    com.bumptech.glide.PluralForms.pick(
                        count,
                        R.string.ui_order_tariffs_nPassengersOne,
                        R.string.ui_order_tariffs_nPassengersTwo,
                        R.string.ui_order_tariffs_nPassengersFive
                    ),
                    count.toString()
                ).format(context)
                else -> StringArgs(R.string.ui_order_express_delivery).format(context)
            }
        }
        // The tip buttons are disabled while a request is loading; amounts are shown as trimmed
        // number strings.
        viewModel.price.let {
            binding.priceView.editable = true
            binding.priceView.minPrice = it.isMinPrice
            binding.priceView.totalPrice = NumberFormats.formatTrimmed(it.totalPrice)
            binding.priceView.priceWithoutDiscount = NumberFormats.formatTrimmed(it.priceWithoutDiscount)
            binding.priceView.hasTips = it.hasTips
            binding.priceView.currency = it.currency.symbol
            binding.priceView.highDemand = it.highDemand
            binding.priceView.addTipsEnabled = it.isAddTipsEnabled && !viewModel.isLoading
            binding.priceView.removeTipsEnabled = it.isRemoveTipsEnabled && !viewModel.isLoading
        }
        // Expects placesLayout's first two children to be SwipeRevealLayouts, each with a back
        // view at index 0 and an AppPlaceView at index 1; any other structure fails on these
        // casts.
        val firstSwipeRevealLayout =
            binding.bottomSheetContent.placesLayout.getChildAt(0) as SwipeRevealLayout
        val secondSwipeRevealLayout =
            binding.bottomSheetContent.placesLayout.getChildAt(1) as SwipeRevealLayout
        val firstSwipeRevealLayoutView = firstSwipeRevealLayout.getChildAt(0)
        val secondSwipeRevealLayoutView = secondSwipeRevealLayout.getChildAt(0)
        val firstPlaceView =
            firstSwipeRevealLayout.getChildAt(1) as AppPlaceView
        val secondPlaceView =
            secondSwipeRevealLayout.getChildAt(1) as AppPlaceView
        // routeState −1 locks both swipes and drag detection; 0 frees only the first swipe; 1
        // frees both swipes and drag detection. Values above 1 free both swipes but keep drag
        // detection locked.
        binding.bottomSheetContent.placesLayout.setLockDetectingDrag(viewModel.routeState != 1)
        firstSwipeRevealLayout.setLockDrag(viewModel.routeState == -1)
        secondSwipeRevealLayout.setLockDrag(viewModel.routeState <= 0)
        firstPlaceView.setOnClickListener(
            NewOrderClickListener(
                this@NewOrderView,
                12
            )
        )
        secondPlaceView.setOnClickListener(
            NewOrderClickListener(
                this@NewOrderView,
                13
            )
        )
        firstPlaceView.setButtonClickListener(
            NewOrderClickHandler(
                this@NewOrderView,
                12
            )
        )
        secondPlaceView.setButtonClickListener(
            NewOrderClickHandler(
                this@NewOrderView,
                13
            )
        )
        // The drag-state listener is a bound reference to resetSwipeAndSheet on an
        // UnlockOrderViewAction that holds both rows and this view.
        binding.bottomSheetContent.placesLayout.dragStateListener =
            UnlockOrderViewAction(
                firstSwipeRevealLayout,
                secondSwipeRevealLayout,
                this@NewOrderView
            )::resetSwipeAndSheet
        // The long-click listeners receive this viewModel, so they see the routeState from this
        // bind; the companion's long-click functions take the same view, model and layout.
        firstPlaceView.setOnLongClickListener(
            SwipeLongClickListener(
                this@NewOrderView,
                viewModel,
                firstSwipeRevealLayout,
                0
            )
        )
        secondPlaceView.setOnLongClickListener(
            SwipeLongClickListener(
                this@NewOrderView,
                viewModel,
                secondSwipeRevealLayout,
                1
            )
        )
        // Each row's swipe listener is built with the opposite row and its own index.
        firstSwipeRevealLayout.setSwipeListener(
            SwipeRevealAction(
                secondSwipeRevealLayout,
                this@NewOrderView,
                0
            )
        )
        secondSwipeRevealLayout.setSwipeListener(
            SwipeRevealAction(
                firstSwipeRevealLayout,
                this@NewOrderView,
                1
            )
        )
        firstSwipeRevealLayoutView?.setOnClickListener(
            SwipeClickListener(
                firstSwipeRevealLayout,
                this@NewOrderView,
                0
            )
        )
        secondSwipeRevealLayoutView.setOnClickListener(
            SwipeClickListener(
                secondSwipeRevealLayout,
                this@NewOrderView,
                1
            )
        )
        // Delivery switches both rows' hints and help texts to the express wording; the pin icons
        // below are the same in both modes.
        if (viewModel.isDelivery) {
            firstPlaceView.setHint(context.getString(R.string.ui_order_details_expressDeparturePoint))
            firstPlaceView.setHelpText(context.getString(R.string.ui_order_details_expressDeparturePoint), false)
            secondPlaceView.setHint(context.getString(R.string.ui_order_details_expressDestination))
            secondPlaceView.setHelpText(context.getString(R.string.ui_order_details_expressDestination), false)
        } else {
            firstPlaceView.setHelpText(context.getString(R.string.ui_order_details_origin), false)
            firstPlaceView.setHint(context.getString(R.string.ui_order_details_placeholderFrom))
            secondPlaceView.setHelpText(context.getString(R.string.ui_order_details_destination), false)
            secondPlaceView.setHint(context.getString(R.string.ui_order_details_placeholderTo))
        }
        firstPlaceView.setImage(
            R.drawable.ic_place_pin_dot,
            ThemeAttrUtils.resolveThemeData(context, R.attr.otc_icon_label)
        )
        secondPlaceView.setImage(
            R.drawable.ic_place_pin,
            ThemeAttrUtils.resolveThemeData(context, R.attr.otc_icon_label)
        )
        // First row: when empty, its content is reset and the star action is attached with
        // visibility taken from showStar; when filled, the name and address are shown and the star
        // action is removed. In both cases the expand icon and shortcuts are hidden while loading.
        viewModel.firstPlace.let { model ->

            val isEmpty = model.isEmpty()
            val isActionButtonVisible = viewModel.showStar
            val isSecondShortcutVisible = model.showWork
            val isFirstShortcutVisible = model.showHome
            val isActionIconVisible = model.showButton

            if (isEmpty) {
                firstPlaceView.resetContent()
                firstPlaceView.setStarClick(
                    NewOrderClickHandler(
                        this@NewOrderView,
                        14
                    ),
                    isActionButtonVisible
                )
                firstPlaceView.setStarButton(
                    R.drawable.ic_expand_alt,
                    isActionIconVisible && !viewModel.isLoading
                )
                firstPlaceView.setFavoritesState(
                    isFirstShortcutVisible && !viewModel.isLoading,
                    isSecondShortcutVisible && !viewModel.isLoading
                )
            } else {
                firstPlaceView.setStarClick(null, false)
                firstPlaceView.setName(model.name.format(context))
                firstPlaceView.setAddress(model.address)
                firstPlaceView.setStarButton(
                    R.drawable.ic_expand_alt,
                    isActionIconVisible && !viewModel.isLoading
                )
                firstPlaceView.setFavoritesState(
                    isFirstShortcutVisible && !viewModel.isLoading,
                    isSecondShortcutVisible && !viewModel.isLoading
                )
            }
        }
        // Last row: when empty, its star action appears only if showStar is on and the first place
        // is filled. When filled, a non-empty names list replaces name and address; otherwise a
        // single name and address are shown and the home/work shortcuts are hidden.
        viewModel.lastPlace.let { model ->

            val isEmpty = model.isEmpty()
            val isActionIconVisible = model.showButton
            val isRouteEnabled = model.showCount

            if (isEmpty) {
                secondPlaceView.resetContent()
                secondPlaceView.setStarClick(
                    NewOrderClickHandler(
                        this@NewOrderView,
                        15
                    ),
                    viewModel.showStar && !(viewModel.firstPlace.isEmpty())
                )
                secondPlaceView.setStarButton(
                    R.drawable.ic_plus,
                    isActionIconVisible && !viewModel.isLoading
                )
                secondPlaceView.setCount(viewModel.placesCount, isRouteEnabled)
                secondPlaceView.setFavoritesState(
                    model.showHome && !viewModel.isLoading,
                    model.showWork && !viewModel.isLoading
                )
            } else {
                secondPlaceView.setStarClick(null, false)
                if (model.names.isEmpty()) {
                    secondPlaceView.setName(model.name.format(context))
                    secondPlaceView.setAddress(model.address)
                    secondPlaceView.setStarButton(
                        R.drawable.ic_plus,
                        isActionIconVisible && !viewModel.isLoading
                    )
                    secondPlaceView.setCount(viewModel.placesCount, isRouteEnabled)
                    secondPlaceView.setFavoritesState(false, false)
                } else {
                    secondPlaceView.setStarButton(
                        R.drawable.ic_plus,
                        isActionIconVisible && !viewModel.isLoading
                    )
                    secondPlaceView.setCount(viewModel.placesCount, isRouteEnabled)
                    secondPlaceView.setNames(model.names.map { name -> name.format(context) })
                }
            }
        }
        binding.bottomSheetContent.optionsView.setCanShowTooltip(false)
        // The options count and list come straight from the model on every bind.
        binding.bottomSheetContent.optionsView.setOptionsCount(viewModel.optionsCount)
        binding.bottomSheetContent.optionsView.setOptions(viewModel.options)
        (binding.bottomSheetContent.payment.paymentsTypesContainer as LinearLayout).visibility =
            if (viewModel.showPayments) View.VISIBLE else View.GONE
        (binding.bottomSheetContent.payment.imgPaymentType as AppCompatImageView).setImageResource(viewModel.payment.iconId)
        // The surcharge line is shown only when the payment has a surcharge, formatted in the
        // payment currency.
        viewModel.payment.surcharge.let {
            val txtPaymentSurcharge = binding.bottomSheetContent.payment.txtPaymentSurcharge as AppCompatTextView
            if (it != null) {
                txtPaymentSurcharge.visibility = View.VISIBLE
                txtPaymentSurcharge.text =
                    context.getString(
                        R.string.ui_payment_fee_for_every_ride,
                        PriceFormatter.formatPrice(it.toDouble(), viewModel.payment.currency)
                    )
            } else {
                txtPaymentSurcharge.visibility = View.GONE
            }
        }
        val txtPaymentType = binding.bottomSheetContent.payment.txtPaymentType as AppCompatTextView
        // Payment label precedence: an explicit name first, then the type text and card mask
        // joined by a space, then the type resource alone when it is non-zero, and cash as the
        // last fallback.
        if (viewModel.payment.name.isNotEmpty()) {
            txtPaymentType.text = viewModel.payment.name
        } else if (viewModel.payment.cardMask.isNotEmpty()) {
            txtPaymentType.text = "${context.getString(viewModel.payment.paymentTypeResId)} ${viewModel.payment.cardMask}"
        } else if (viewModel.payment.paymentTypeResId != 0) {
            txtPaymentType.setText(viewModel.payment.paymentTypeResId)
        } else {
            txtPaymentType.setText(R.string.ui_payment_cash)
        }
        binding.bottomSheetContent.timeView.setTime(viewModel.orderTime, viewModel.showTzOffsetAlarm)
        // isLocked is the inverse of hasEstimation and is written only when it changes. The setter
        // then posts a height update, the footer is shown only when unlocked, and the behavior
        // gets the same flag.
        if (isLocked != !viewModel.hasEstimation) {
            isLocked = !viewModel.hasEstimation
            binding.pnlFooter.visibility = if (!isLocked) VISIBLE else GONE
            (bottomSheetBehavior as LockableBottomSheetBehavior<View>).locked = isLocked
        }
        // Consumes the one-shot openDrawer request by expanding the sheet and snapping the UI to 1
        // without waiting for slide callbacks.
        if (openDrawer) {
            openDrawer = false
            drawerPending = false
            setBehaviorState(BottomSheetBehavior.STATE_EXPANDED)
            applySlideOffset(1f)
            binding.btnToolbarAction.visibility = VISIBLE
        }
        // The loyalty button is for a collapsed sheet with loyalty and an active order. The promo
        // is refreshed when the bonuses changed, or when the button's current visibility disagrees
        // with this result; that check happens before the visibility is updated on the next line.
        val loyaltyVisible = hasRideInfo && isOrderActive && getBehaviorState() == BottomSheetBehavior.STATE_COLLAPSED
        if (oldViewModel.userBonuses != viewModel.userBonuses) updateLoyaltyPromo() else if ((binding.btnLoyaltyProgram.visibility == VISIBLE) != loyaltyVisible) updateLoyaltyPromo()
        binding.btnLoyaltyProgram.visibility = if (loyaltyVisible) VISIBLE else GONE
        binding.btnLoyaltyProgram.setText(NumberFormats.formatTrimmed(viewModel.userBonuses.toDouble()))
        binding.progress.visibility = if (viewModel.isLoading) VISIBLE else GONE
        // The controls become interactive only with an estimation and no load in progress.
        setUiEnabled(viewModel.hasEstimation && !viewModel.isLoading)
        donationVisible = viewModel.showDonation
        // The donation button is the counterpart: shown only with donation on, loyalty off and the
        // sheet collapsed.
        binding.btnDonation.visibility =
            if (donationVisible && !hasRideInfo && getBehaviorState() == BottomSheetBehavior.STATE_COLLAPSED) VISIBLE else GONE
        // The header strip is reset first, then filled by priority: debt, else discount, else
        // donation; if none applies it stays hidden. Its alpha starts at 0 when the sheet is
        // expanded, matching what applySlideOffset would set.
        with(binding) {
            additionalHeaderLayout.visibility = GONE
            additionalHeaderText.text = ""
            additionalHeaderText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            additionalHeaderLayout.setOnClickListener(null)
            viewModel.price.also { price ->
                val discount = price.discount
                val debt = price.debt
                if (debt != null) {
                    additionalHeaderText.text =
                        context.getString(
                            R.string.ui_debt_floater,
                            PriceFormatter.formatPrice(
                                debt,
                                price.currency
                            )
                        )
                    additionalHeaderText.setTextColor(
                        ThemeAttrUtils.resolveThemeData(
                            context,
                            R.attr.otc_text_primary
                        )
                    )
                    additionalHeaderText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                    additionalHeaderLayout.setBackgroundColorRes(
                        ThemeAttrUtils.resolveThemeResourceId(
                            R.attr.otc_background_error,
                            context
                        )
                    )
                    additionalHeaderLayout.alpha = if (bottomSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED) 0f else 1f
                    additionalHeaderLayout.setOnClickListener(
                        NewOrderClickListener(
                            this@NewOrderView,
                            15
                        )
                    )
                    additionalHeaderLayout.visibility = VISIBLE
                } else if (discount != null) {
                    // With a discount but no discount type, the strip stays hidden. Percent values
                    // are truncated, so 15.7 shows as "15%".
                    price.discountType?.let { type ->
                        val value = when (type) {
                            PromoCode.Type.PERCENT -> "${discount.toInt()}%"
                            PromoCode.Type.FIXED -> PriceFormatter.formatPrice(
                                discount,
                                price.currency
                            )
                        }
                        additionalHeaderText.text = if (price.isWelcomePromoDiscount)
                            context.getString(R.string.welcome_promo_floater, value)
                        else
                            context.getString(R.string.ui_discount_promoAdded, value)
                        additionalHeaderText.setTextColor(
                            ThemeAttrUtils.resolveThemeData(
                                context,
                                R.attr.otc_on_default
                            )
                        )
                        additionalHeaderText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            R.drawable.ic_promocode_filled_small,
                            0,
                            0,
                            0
                        )
                        additionalHeaderLayout.setBackgroundColorRes(
                            ThemeAttrUtils.resolveThemeResourceId(
                                R.attr.otc_default,
                                context
                            )
                        )
                        additionalHeaderLayout.alpha = if (bottomSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED) 0f else 1f
                        additionalHeaderLayout.setOnClickListener(null)
                        additionalHeaderLayout.visibility = VISIBLE
                    }
                } else if (donationVisible) {
                    additionalHeaderText.text = DonationInfo.donationTitle.format(context)
                    additionalHeaderText.setTextColor(
                        ThemeAttrUtils.resolveThemeData(
                            context,
                            R.attr.otc_text_primary
                        )
                    )
                    additionalHeaderText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        DonationInfo.donationIcon16dp,
                        0,
                        0,
                        0
                    )
                    additionalHeaderLayout.setBackgroundColorRes(
                        ThemeAttrUtils.resolveThemeResourceId(
                            R.attr.otc_background_message_out,
                            context
                        )
                    )
                    additionalHeaderLayout.alpha = if (bottomSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED) 0f else 1f
                    additionalHeaderLayout.setOnClickListener(NewOrderClickListener(this@NewOrderView, 14))
                    additionalHeaderLayout.visibility = VISIBLE
                }
                (binding.bottomSheetContent.payment.discountLayout as AppCornersLayout).run {
                    // The payment discount row follows the same discount: it is visible for any
                    // discount, its text also needs a type, and the text is cleared when there is
                    // no discount.
                    visibility = if (discount != null) VISIBLE else GONE
                }
                if (discount != null) {
                    price.discountType?.let { type ->
                        val value = when (type) {
                            PromoCode.Type.PERCENT -> "${discount.toInt()}%"
                            PromoCode.Type.FIXED -> PriceFormatter.formatPrice(
                                discount,
                                price.currency
                            )
                        }
                        // Reads as the label, a space, a minus sign and the value; a 10% discount
                        // gives the label followed by " -10%".
                        binding.bottomSheetContent.payment.txtDiscount.text =
                            "${context.getString(R.string.ui_myTrips_details_discount)} -${value}"
                    }
                } else {
                    binding.bottomSheetContent.payment.txtDiscount.text = null
                }
            }
        }
        // Tooltips depend on the sheet state: the tariff and my-addresses hints only while
        // collapsed; the price, payment, options, time and toolbar hints only while expanded. Each
        // one runs after a delay.
        tooltipsState = viewModel.featureDescription
        viewModel.featureDescription.also { tooltips ->
            if (tooltips.canShowTariffFeatureDescription && bottomSheetBehavior?.state == BottomSheetBehavior.STATE_COLLAPSED) scheduleTariffTooltip()
            if (tooltips.canShowMyAddressesDescription && bottomSheetBehavior?.state == BottomSheetBehavior.STATE_COLLAPSED) scheduleFromPlaceTooltip()
            if (tooltips.canShowPriceTooltip && bottomSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED) schedulePriceTooltip()
            if (tooltips.canShowPaymentMethodTooltip && bottomSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED) schedulePaymentTooltip()
            if (tooltips.canShowOptionsTooltip && bottomSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED) scheduleOptionsTooltip()
            if (tooltips.canShowTimeTooltip && bottomSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED) scheduleTimeTooltip()
            if (tooltips.canShowTemplateTooltip && bottomSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED) scheduleToolbarTooltip()
        }
        // The values are copied into locals before setContent, so the composition uses this bind's
        // snapshot; the local hasRideInfo equals the field assigned at the start of this method.
        viewModel.let {
            val hasRideInfo = it.loyaltyEnabled
            val loyaltyPoints = it.userBonuses
            val loyaltyProduct = it.loyaltyProduct
            val isLoyaltyActive = it.loyaltyProductIncluded
            val loyaltyState = it.loyaltyChallenges
            binding.bottomSheetContent.loyaltyComposeView.setContent {
                // Drawn only with a product or at least one challenge.
                if (hasRideInfo && (loyaltyProduct != null || loyaltyState.isNotEmpty())) {
                    LoyaltyContentView().LoyaltyContent(
                        verticalGap = loyaltyPoints,
                        product = loyaltyProduct,
                        flag = isLoyaltyActive,
                        challenges = loyaltyState,
                        onViewAction = dragListener
                    )
                }
            }
        }
        // Skipped while a places editor is attached; removeView posts its own update when the
        // editor leaves.
        if (placesEditor == null) post {
            updateBottomPanelHeight()
        }
    }

    /**
     * Waits animationDuration + 200 = 450 ms, 250 ms longer than the other hints, then runs
     * handler 11 on the origin row.
     */
    fun scheduleFromPlaceTooltip() {
        ViewUtils.runDelayed(binding.bottomSheetContent.placeFrom, animationDuration + 200) { NewOrderClickHandler(this, 11).invoke(binding.bottomSheetContent.placeFrom) }
    }

    /**
     * Like the payment, price, toolbar and time hints, this schedules a NewOrderClickHandler with
     * its own index on the target view through ViewUtils.runDelayed with 200 ms.
     */
    fun scheduleOptionsTooltip() {
        ViewUtils.runDelayed(binding.bottomSheetContent.optionsView, 200L) { NewOrderClickHandler(this, 7).invoke(binding.bottomSheetContent.optionsView) }
    }

    fun schedulePaymentTooltip() {
        ViewUtils.runDelayed(binding.bottomSheetContent.payment.paymentLayout, 200L) { NewOrderClickHandler(this, 9).invoke(binding.bottomSheetContent.payment.paymentLayout) }
    }

    fun schedulePriceTooltip() {
        ViewUtils.runDelayed(binding.priceView, 200L) { NewOrderClickHandler(this, 6).invoke(binding.priceView) }
    }

    // Waits until the host reports it is active before showing the tariff tooltip.
    fun scheduleTariffTooltip() {
        // The subscription is held in a Ref so the tooltip code, which runs later, can cancel it
        // once the tooltip is shown. When the host is already active, no subscription is made and
        // the later cancel finds null.
        val isActive = VisibilityEvents.isActive(ViewUtils.findLifecycleOwner(this))
        val subscription = Ref.ObjectRef<Subscription?>()
        val showTooltip = { postTariffTooltip(this, subscription) }
        if (!isActive) {
            subscription.element = VisibilityEvents.subscribe(ViewUtils.findLifecycleOwner(this)) { showTooltip() }
        } else {
            showTooltip()
        }
    }

    fun scheduleToolbarTooltip() {
        ViewUtils.runDelayed(binding.btnToolbarAction, 200L) { NewOrderClickHandler(this, 10).invoke(binding.btnToolbarAction) }
    }

    fun scheduleTimeTooltip() {
        ViewUtils.runDelayed(binding.bottomSheetContent.timeView, 200L) { NewOrderClickHandler(this, 8).invoke(binding.bottomSheetContent.timeView) }
    }

    companion object {
        @JvmStatic
        fun getBindingOf(view: NewOrderView): NewOrderViewBinding = view.binding

        @JvmStatic
        fun postTariffTooltip(view: NewOrderView, subscription: Ref.ObjectRef<Subscription?>) {
            // Waits 200 ms on the tariff row before measuring it.
            ViewUtils.runDelayed(view.binding.tariffLayout, 200L) { showTariffTooltip(view, subscription, view.binding.tariffLayout) }
        }

        /**
         * Highlight box: image width + the wider of the two texts + 32dp, and image height + 16dp,
         * placed 8dp above the image's top-left corner. Example at density 1: a 48×48 image with
         * texts 120 and 90 wide gives 200×64. Only a non-empty size dispatches, and only then is
         * the subscription cancelled; an empty measurement leaves it subscribed for the next
         * visibility event.
         */
        @JvmStatic
        fun showTariffTooltip(view: NewOrderView, subscription: Ref.ObjectRef<Subscription?>, layout: LinearLayout) {
            val locationOnScreen = IntArray(2)
            view.binding.imgTariff.getLocationOnScreen(locationOnScreen)
            val textWidth =
                when {
                    view.binding.txtTariffName.width > view.binding.txtTariffPassengers.width -> view.binding.txtTariffName.width
                    else -> view.binding.txtTariffPassengers.width
                }
            val size = Size(
                dpToPx(32) + (view.binding.imgTariff.width + textWidth),
                dpToPx(16) + view.binding.imgTariff.height.toFloat()
            )
            val options = Options(
                Offset(
                    locationOnScreen[0].toFloat(),
                    locationOnScreen[1] - dpToPx(8)
                ),
                size,
                cornerRadius(view.context),
                PlacementAnchor.START_BOTTOM
            ).takeIf { !size.isEmpty() }
            if (options != null) {
                view.dispatchAction(ShowTariffDescription(options))
                // Cancelling after dispatch stops later visibility events from showing the tooltip
                // again.
                subscription.element?.cancel()
            }
        }

        /**
         * Back from the toolbar: with a places editor, this sheet collapses and scrolls to the
         * top, then an expanded editor is collapsed or, if it is not expanded, the drawer opens.
         * Without an editor, an expanded sheet collapses; otherwise the drawer opens and the
         * keyboard is hidden.
         */
        @JvmStatic
        fun onBackClick(view: NewOrderView) {
            if (view.placesEditor != null) {
                view.setBehaviorState(BottomSheetBehavior.STATE_COLLAPSED)
                view.binding.scrollView.scrollTo(0, 0)
                if (view.placesEditor?.getBehaviorState() == BottomSheetBehavior.STATE_EXPANDED) {
                    view.placesEditor?.setBehaviorState(BottomSheetBehavior.STATE_COLLAPSED)
                } else {
                    view.onActionsListener?.openDrawer()
                }
            } else {
                if (view.bottomSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED) {
                    view.setBehaviorState(BottomSheetBehavior.STATE_COLLAPSED)
                    view.binding.scrollView.scrollTo(0, 0)
                } else {
                    view.onActionsListener?.openDrawer()
                    ViewUtils.findActivity(view)?.let { hideSoftKeyboard(it) }
                }
            }
        }

        /**
         * The box is the binding's price view widened by 16dp to the left at the same height,
         * anchored end-bottom.
         */
        @JvmStatic
        fun showPriceTooltip(view: NewOrderView, priceView: AppPriceView) {
            val locationOnScreen = IntArray(2)
            view.binding.priceView.getLocationOnScreen(locationOnScreen)
            val size = Size(
                dpToPx(16f) + view.binding.priceView.width.toFloat(),
                view.binding.priceView.height.toFloat()
            )
            val options = Options(
                Offset(
                    locationOnScreen[0].toFloat() - dpToPx(16f),
                    locationOnScreen[1].toFloat()
                ),
                size,
                cornerRadius(view.context),
                PlacementAnchor.END_BOTTOM
            ).takeIf { !size.isEmpty() }
            if (options != null)
                view.dispatchAction(ShowPriceDescription(options))
        }

        /**
         * Reordering starts only when the row is barely swiped (offset under 0.02) and routeState
         * is 1, together with a long-press haptic; otherwise the long click does nothing here.
         */
        @JvmStatic
        fun onSecondPlaceLongClick(view: NewOrderView, viewModel: OrderViewModel, layout: SwipeRevealLayout) {
            if (view.secondSwipeOffset < 0.02 && viewModel.routeState == 1) {
                view.binding.bottomSheetContent.placesLayout.startDrag(layout)
                view.binding.bottomSheetContent.placesLayout.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
            }
        }

        /**
         * Same rule as for the second row, using firstSwipeOffset.
         */
        @JvmStatic
        fun onFirstPlaceLongClick(view: NewOrderView, viewModel: OrderViewModel, layout: SwipeRevealLayout) {
            if (view.firstSwipeOffset < 0.02 && viewModel.routeState == 1) {
                view.binding.bottomSheetContent.placesLayout.startDrag(layout)
                view.binding.bottomSheetContent.placesLayout.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
            }
        }

        /** The my-addresses hint over [tooltipBox], rounded by [radius] once it is known. */
        @JvmStatic
        fun showOriginTooltip(view: NewOrderView, radius: Ref.ObjectRef<Float>, tooltipBox: LinearLayout) {
            // The box matches tooltipBox's on-screen bounds exactly; a box that has not been
            // measured has zero size and dispatches nothing.
            val locationOnScreen = IntArray(2)
            tooltipBox.getLocationOnScreen(locationOnScreen)
            val size = Size(tooltipBox.width.toFloat(), tooltipBox.height.toFloat())
            val options = Options(
                Offset(locationOnScreen[0].toFloat(), locationOnScreen[1].toFloat()),
                size,
                radius.element ?: cornerRadius(view.context),
                PlacementAnchor.START_BOTTOM
            ).takeIf { !size.isEmpty() }
            if (options != null)
                view.dispatchAction(ShowMyAddressesDescription(options))
        }

        /**
         * Targets the destination row's star button. The radius is half the star width, so a 40×40
         * star gives a radius of 20, which makes a circle.
         */
        @JvmStatic
        fun showStarTooltip(view: NewOrderView, placeView: AppPlaceView) {
            val locationOnScreen = view.binding.bottomSheetContent.placeTo.getBtnStarLocationOnScreen()
            val starSize = view.binding.bottomSheetContent.placeTo.getBtnStarSize()
            val size = Size(
                starSize[0].toFloat(),
                starSize[1].toFloat()
            )
            val options = Options(
                Offset(
                    locationOnScreen[0].toFloat(),
                    locationOnScreen[1].toFloat()
                ),
                size,
                starSize[0] / 2f,
                PlacementAnchor.END_BOTTOM
            ).takeIf { !size.isEmpty() }
            if (options != null)
                view.dispatchAction(ShowMyAddressesDescription(options))
        }
    }
}
