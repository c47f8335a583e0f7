package ua.com.soltetec.components.orders.search

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable

import app.ui.util.ThemeAttrUtils

import com.google.android.gms.internal.measurement.PriceFormatter
import com.google.android.material.bottomsheet.BottomSheetBehavior

import app.layout.Analytics

import app.neworder.ComponentActionFunction
import app.neworder.IndexedCallback

import databinding.LayoutAddTipsTooltipBinding
import app.binding.OrderWaitBinding

import app.chat.ChatCountListener
import app.chat.ChatService
import app.chat.OrderChatStore

import app.mvi.ChanViewAction
import app.mvi.ChanViewAction as Channel
import app.mvi.StateHolder

import app.storage2.AppUtils
import app.storage2.ComposableFunctionBase

import app.ui.listeners.BasePanelLayout
import app.ui.listeners.OnActionsListener
import app.ui.listeners.PriceClickListener

import flow.AppFlowView

import updates.AppUpdateStatus

import views.ViewUtils

import app.ordersearch.OrderWaitAction
import app.ordersearch.OrderWaitLambda2
import app.ordersearch.OrderWaitContent
import app.ordersearch.OrderWaitSheetCallback
import app.ordersearch.OrderWaitViewModel
import app.ordersearch.TooltipViewModel
import app.ordersearch.WaitClickListener

import tooltip.TooltipBuilder

import ua.com.soltetec.client.R
import ua.com.soltetec.models.MessageCount
import ua.com.soltetec.models.loyalty.LoyaltyProgramInfo
import ua.com.soltetec.ui.bottomsheet.LockableBottomSheetBehavior

import kotlin.math.roundToInt

class OrderWaitView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BasePanelLayout(context, attrs, 0), AppFlowView, ChatCountListener {

    private var statusInfo: ComposableFunctionBase? = null
    /**
     * Binding is deferred to first use, which in this class happens from onFinishInflate onward,
     * after the children exist.
     */
    private val binding by lazy { OrderWaitBinding.bind(this) }
    private val activeHeight = resources.getDimension(R.dimen.bottom_panel_behavior_height_active)
    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null
    /**
     * This is also the peek height. For example, with defaultMargin 16 px and activeHeight 200 px,
     * the collapsed sheet is 248 px tall.
     */
    private val behaviorHeight = defaultMargin * 3 + activeHeight

    private var arrowDrawable: DrawerArrowDrawable? = null
    private var arrowAnimationState = 0
    private var lastSlideOffset = 0f
    private var hasProcessingStatus = false
    var isOrderPending = false

    lateinit var chanViewActions: ChanViewAction<Any>
    lateinit var stateMessagesCount: StateHolder<Any>
    lateinit var stateInAppUpdates: StateHolder<Any>
    lateinit var stateLoyaltyProgramInfo: StateHolder<Any>
    lateinit var chatService: ChatService

    /**
     * Colours are resolved once from the construction theme. A theme change takes effect only with
     * a new view.
     */
    private val primaryTextColor: Int =
        ThemeAttrUtils.resolveThemeData(context, R.attr.otc_text_primary)
    private val secondaryTextColor: Int =
        ThemeAttrUtils.resolveThemeData(context, R.attr.otc_text_secondary)
    private val disabledTextColor: Int =
        ThemeAttrUtils.resolveThemeData(context, R.attr.otc_text_disabled)

    /**
     * The order of checks matters: an expanded sheet uses the toolbar colour even while a search
     * animation is present.
     */
    override fun getScrimColor(context: Context): Int {
        return when {
            bottomSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED -> ThemeAttrUtils.resolveThemeData(
                context,
                R.attr.otc_toolbar
            )

            statusInfo != null -> ThemeAttrUtils.resolveThemeData(context, R.attr.otc_dim)
            else -> ThemeAttrUtils.resolveThemeData(context, R.attr.otc_map_scrim)
        }
    }

    private fun setUIEnabled(isEnabled: Boolean) {
        if (isEnabled) {
            binding.progressBar.visibility = GONE
            binding.subtitleText.setTextColor(primaryTextColor)
            binding.hintText.setTextColor(secondaryTextColor)
            binding.orderInfo.paymentText.setTextColor(primaryTextColor)
        } else {
            binding.progressBar.visibility = VISIBLE
            binding.subtitleText.setTextColor(disabledTextColor)
            binding.hintText.setTextColor(disabledTextColor)
            binding.orderInfo.paymentText.setTextColor(disabledTextColor)
        }

        binding.extraLayout.isEnabled = isEnabled
        binding.commentView.isEnabled = isEnabled
        binding.optionsView.isEnabled = isEnabled
        binding.orderInfo.paymentContainer.isEnabled = isEnabled
    }

    override fun isFlowEnabled(): Boolean = true

    override fun isDrawerEnabled(): Boolean = true

    override fun canDismiss(): Boolean {
        return bottomSheetBehavior?.state == BottomSheetBehavior.STATE_COLLAPSED
    }

    override fun getBehaviorHeight(): Int = behaviorHeight.toInt()

    /**
     * This may only be called after onFinishInflate has created the behavior; otherwise it throws.
     */
    override fun getBehaviorState(): Int = bottomSheetBehavior!!.state

    override fun getIsLocked(): Boolean = false

    override fun setBehaviorState(state: Int) {
        bottomSheetBehavior?.state = state
    }

    private var onActionsListener: OnActionsListener? = null

    override fun setOnActionsListener(onActionsListener: OnActionsListener) {
        this.onActionsListener = onActionsListener
    }

    @Suppress("LongMethod")
    fun onSlideOffset(slideOffset: Float) {
        arrowDrawable?.progress = slideOffset
        // The offset runs from 0 (collapsed) to 1 (expanded). At 0.5 the button is rotated -45
        // degrees and its background alpha is round(0.5 * 255) = 128.
        binding.closeButton.rotation = -90 * slideOffset
        binding.closeButton.background.alpha = ((1 - slideOffset) * 255.0).roundToInt()
        binding.expandedContent.alpha = slideOffset
        binding.headerFrame.alpha = 1 - slideOffset
        // The sheet counts as expanded above 0.85 of the slide, whatever its real state, so the
        // title colour and status bar flip mid-drag. The toolbar fades in over the last 0.15 of
        // the slide: at 0.925 its alpha is (0.925 - 0.85) / 0.15 = 0.5.
        if (slideOffset < 0.85) {
            applyBehaviorState(BottomSheetBehavior.STATE_COLLAPSED)
            binding.expandedToolbar.container.visibility = GONE
            binding.closeButton.setIconColor(
                ThemeAttrUtils.resolveThemeData(
                    context,
                    R.attr.otc_text_primary
                )
            )
        } else {
            applyBehaviorState(BottomSheetBehavior.STATE_EXPANDED)
            binding.expandedToolbar.container.visibility = VISIBLE
            binding.expandedToolbar.container.alpha =
                ((slideOffset - 0.85) / 0.15).toFloat()
            binding.closeButton.setIconColor(ThemeAttrUtils.resolveThemeData(context, R.attr.otc_on_toolbar))
        }
        when {
            // Above 0.95 the status header is hidden, and only when a processing status exists.
            // sectionVisible is cleared so that render keeps the header hidden until the sheet
            // slides back below 0.95.
            slideOffset > 0.95f -> {
                if (hasProcessingStatus && binding.headerFrame.visibility == VISIBLE) {
                    binding.headerFrame.visibility = GONE
                    sectionVisible = false
                }
            }

            hasProcessingStatus && binding.headerFrame.visibility == GONE -> {
                binding.headerFrame.visibility = VISIBLE
                sectionVisible = true
            }
        }
        // Only one of the four arrow animations is shown, chosen by the slide direction
        when {
            slideOffset == 1.0f && lastSlideOffset < 1.0f -> {
                if (arrowAnimationState != R.attr.lottie_up_end) {
                    binding.arrowOrderWaitAnimationViewUpEnd.visibility = VISIBLE
                    binding.arrowOrderWaitAnimationViewUpStart.visibility = GONE
                    binding.arrowOrderWaitAnimationViewDownEnd.visibility = GONE
                    binding.arrowOrderWaitAnimationViewDownStart.visibility = GONE
                    binding.arrowOrderWaitAnimationViewUpEnd.playAnimation()
                    arrowAnimationState = R.attr.lottie_up_end
                }
            }

            slideOffset == 0f && lastSlideOffset > 0f -> {
                if (arrowAnimationState != R.attr.lottie_down_end) {
                    binding.arrowOrderWaitAnimationViewUpEnd.visibility = GONE
                    binding.arrowOrderWaitAnimationViewUpStart.visibility = GONE
                    binding.arrowOrderWaitAnimationViewDownEnd.visibility = VISIBLE
                    binding.arrowOrderWaitAnimationViewDownStart.visibility = GONE
                    binding.arrowOrderWaitAnimationViewDownEnd.playAnimation()
                    arrowAnimationState = R.attr.lottie_down_end
                }
            }

            slideOffset < lastSlideOffset -> {
                if (arrowAnimationState != R.attr.lottie_down_start) {
                    binding.arrowOrderWaitAnimationViewUpEnd.visibility = GONE
                    binding.arrowOrderWaitAnimationViewUpStart.visibility = GONE
                    binding.arrowOrderWaitAnimationViewDownEnd.visibility = GONE
                    binding.arrowOrderWaitAnimationViewDownStart.visibility = VISIBLE
                    binding.arrowOrderWaitAnimationViewDownStart.playAnimation()
                    arrowAnimationState = R.attr.lottie_down_start
                }
            }

            slideOffset > lastSlideOffset -> {
                if (arrowAnimationState != R.attr.lottie_up_start) {
                    binding.arrowOrderWaitAnimationViewUpEnd.visibility = GONE
                    binding.arrowOrderWaitAnimationViewUpStart.visibility = VISIBLE
                    binding.arrowOrderWaitAnimationViewDownEnd.visibility = GONE
                    binding.arrowOrderWaitAnimationViewDownStart.visibility = GONE
                    binding.arrowOrderWaitAnimationViewUpStart.playAnimation()
                    arrowAnimationState = R.attr.lottie_up_start
                }
            }
        }
        // This must stay the last step, since every direction test above compares against the
        // previous offset.
        lastSlideOffset = slideOffset
    }

    private var sectionVisible = true

    fun sendViewAction(action: OrderWaitAction) {
        // chanViewActions must be initialised before any action is sent, or lateinit throws.
        @Suppress("UNCHECKED_CAST")
        (chanViewActions as Channel<Any?>).update(ComponentActionFunction(action, 19))
    }

    fun render(viewModel: OrderWaitViewModel) {
        val estimate = viewModel.hasEstimation && !viewModel.isLoading
        // This reapplies the title colour and status bar style for the current sheet state. It
        // treats the sheet as collapsed when there is no behavior yet.
        applyBehaviorState(bottomSheetBehavior?.state ?: BottomSheetBehavior.STATE_COLLAPSED)
        binding.commentView.setComment(viewModel.comment)
        with(viewModel.tariff) {
            binding.pickupIcon.setImageResource(iconResId)
            binding.subtitleText.text = name
            // The hint stays empty when passengers is zero or negative.
            binding.hintText.text = if (passengers > 0) {
                context.getString(
                    com.bumptech.glide.PluralForms.pick(
                        passengers,
                        R.string.ui_order_tariffs_nPassengersOne,
                        R.string.ui_order_tariffs_nPassengersTwo,
                        R.string.ui_order_tariffs_nPassengersFive
                    ), passengers.toString()
                )
            } else {
                ""
            }
        }
        with(viewModel.price) {
            // The price is hidden only when there is no estimation and the price is a minimum
            // price.
            binding.priceView.visibility = if (!viewModel.hasEstimation && isMinPrice) GONE else VISIBLE
            binding.priceView.editable = true
            binding.priceView.minPrice = isMinPrice
            binding.priceView.totalPrice = price
            binding.priceView.hasTips = hasTips
            binding.priceView.currency = currency.symbol
            binding.priceView.highDemand = highDemand
            // The tip buttons work only when an estimate exists and nothing is loading.
            binding.priceView.addTipsEnabled = isAddTipsEnabled && estimate
            binding.priceView.removeTipsEnabled = isRemoveTipsEnabled && estimate
        }
        with(viewModel.firstPlace) {
            if (name.isEmpty() && address.isEmpty() && names.isEmpty()) {
                binding.pickupPlace.resetContent()
            } else {
                binding.pickupPlace.setName(name.format(context))
                binding.pickupPlace.setAddress(address)
            }
        }
        if (viewModel.isDelivery) {
            // This replaces the passenger hint set above, so it must come after the tariff block.
            binding.hintText.text = context.getString(R.string.ui_order_express_delivery)
            binding.pickupPlace.setHint(context.getString(R.string.ui_order_details_expressDeparturePoint))
            binding.pickupPlace.setHelpText(
                context.getString(R.string.ui_order_details_expressDeparturePoint),
                false
            )
            binding.dropoffPlace.setHint(context.getString(R.string.ui_order_details_expressDestination))
            binding.dropoffPlace.setHelpText(
                context.getString(R.string.ui_order_details_expressDestination),
                false
            )
        } else {
            binding.pickupPlace.setHelpText(
                context.getString(R.string.ui_order_details_origin),
                false
            )
            binding.pickupPlace.setHint(context.getString(R.string.ui_order_details_placeholderFrom))
            binding.dropoffPlace.setHelpText(
                context.getString(R.string.ui_order_details_destination),
                false
            )
            binding.dropoffPlace.setHint(context.getString(R.string.ui_myTrips_aroundTown))
        }
        with(viewModel.lastPlace) {
            if (name.isEmpty() && address.isEmpty() && names.isEmpty()) {
                binding.dropoffPlace.resetContent()
                binding.dropoffPlace.setCount(viewModel.placesCount, showCount)
            } else {
                // A list of names takes precedence over the single name and address. The places
                // count is set in both branches because the row is reused between renders.
                if (names.isEmpty()) {
                    binding.dropoffPlace.setName(name.format(context))
                    binding.dropoffPlace.setAddress(address)
                } else {
                    binding.dropoffPlace.setNames(names)
                }
                binding.dropoffPlace.setCount(viewModel.placesCount, showCount)
            }
        }
        binding.optionsView.setOptionsCount(viewModel.optionsCount)
        binding.optionsView.setIconContainerVisible(viewModel.ixdaLin)
        binding.orderInfo.paymentIcon.setImageResource(viewModel.payment.iconId)
        val paymentName = viewModel.payment.name
        // The fallback order is the payment name, then the payment type label, a space and the
        // card mask, then cash.
        if (paymentName.isNotEmpty()) {
            binding.orderInfo.paymentText.text = paymentName
        } else {
            val mask = viewModel.payment.cardMask
            if (mask.isNotEmpty()) {
                binding.orderInfo.paymentText.text =
                    context.getString(viewModel.payment.paymentTypeResId) + " " + mask
            } else {
                binding.orderInfo.paymentText.setText(R.string.ui_payment_cash)
            }
        }
        with(viewModel.payment.surcharge) {
            // A null, zero or negative surcharge hides the fee line.
            if (this != null && toDouble() > 0) {
                binding.orderInfo.txtPaymentSurcharge.visibility = VISIBLE
                binding.orderInfo.txtPaymentSurcharge.text = context.getString(
                    R.string.ui_payment_fee_for_every_ride, PriceFormatter.formatPrice(
                        this.toDouble(), viewModel.payment.currency
                    )
                )
            } else {
                binding.orderInfo.txtPaymentSurcharge.visibility = GONE
            }
        }
        with(viewModel.price) {
            if (discount != null) {
                binding.orderInfo.discountLayout.visibility = VISIBLE
                // The text is the label, a space, a minus sign, then the formatted amount.
                binding.orderInfo.discountText.text = String.format(
                    "%s -%s",
                    context.getString(R.string.ui_myTrips_details_discount),
                    PriceFormatter.formatPrice(discount, currency)
                )
            } else {
                binding.orderInfo.discountLayout.visibility = GONE
            }
        }
        binding.timeView.setTime(viewModel.orderTime, false)
        val errorStatus = viewModel.errorStatus
        // The header needs both an error status and sectionVisible. hasProcessingStatus records
        // the status alone, so onSlideOffset can restore the header later.
        binding.headerFrame.visibility = if (errorStatus != null && sectionVisible) VISIBLE else GONE
        hasProcessingStatus = errorStatus != null
        if (errorStatus != null) {
            binding.titleText.setText(errorStatus.title)
            binding.titleText.setCompoundDrawablesWithIntrinsicBounds(errorStatus.iconResId, 0, 0, 0)
        } else {
            binding.titleText.setText(R.string.ui_order_details_titleProcessing)
            binding.titleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
        // There are three exclusive footers: the bottom bar for an error status, the pay button
        // while editing, and the corners layout otherwise.
        if (errorStatus != null) {
            binding.cornersLayout.visibility = GONE
            binding.payButton.visibility = GONE
            binding.bottomBar.visibility = VISIBLE
            binding.priceView.dismissTooltips()
            binding.headerFrame.setBackgroundColor(ThemeAttrUtils.resolveThemeData(context, errorStatus.statusBgColor))
            binding.statusText.text = errorStatus.statusText.format(context)
            binding.statusText.setTextColor(ThemeAttrUtils.resolveThemeData(context, errorStatus.statusTextColor))
        } else if (viewModel.isEditing) {
            binding.cornersLayout.visibility = GONE
            binding.payButton.visibility = VISIBLE
            binding.bottomBar.visibility = GONE
        } else {
            binding.bottomBar.visibility = GONE
            binding.cornersLayout.visibility = VISIBLE
            binding.payButton.visibility = GONE
        }
        // setUIEnabled also sets the payment colour and enabled state, so the payment block below
        // must follow it. That way paymentsEnabled can still disable payment when an estimate
        // exists.
        setUIEnabled(estimate)
        if (viewModel.paymentsEnabled && estimate) {
            binding.orderInfo.paymentText.setTextColor(primaryTextColor)
            binding.orderInfo.txtPaymentSurcharge.setTextColor(primaryTextColor)
            binding.orderInfo.paymentContainer.isEnabled = true
        } else {
            binding.orderInfo.paymentText.setTextColor(disabledTextColor)
            binding.orderInfo.txtPaymentSurcharge.setTextColor(disabledTextColor)
            binding.orderInfo.paymentContainer.isEnabled = false
        }
        // statusInfo is stored before setContent so the composition and getScrimColor see the same
        // search animation.
        statusInfo = viewModel.searchAnimation
        binding.composeView.setContent {
            OrderWaitContent.searchDriverContent(statusInfo)
        }
    }

    fun showTooltip(tooltip: TooltipViewModel) {
        // The price details tooltip is dismissed first so that the two tooltips never overlap. A
        // new add-tips tooltip is built only when none is showing.
        if (tooltip.showAddTips && binding.priceView.attached) {
            binding.priceView.priceDetailsTooltip?.dismiss()
            if (binding.priceView.dynamicPriceTooltip == null || !binding.priceView.dynamicPriceTooltip!!.isShowing()) {
                val outlineBinding = LayoutAddTipsTooltipBinding.inflate(
                    LayoutInflater.from(binding.priceView.context)
                )
                outlineBinding.newerShowAddTips.setOnClickListener(PriceClickListener(binding.priceView, 3))
                outlineBinding.btnClose.setOnClickListener(PriceClickListener(binding.priceView, 4))
                val builder = TooltipBuilder(binding.priceView.context)
                builder.anchor = binding.priceView.viewBinding.btnPlus
                builder.dismissOnOutsideTouch = true
                builder.backgroundColor = ThemeAttrUtils.resolveThemeData(
                    binding.priceView.context,
                    R.attr.otc_background_inverted_alpha_high
                )
                builder.onDismissListener = { sendViewAction(OrderWaitAction.ON_DISMISS_ADD_TIPS) }
                builder.gravity = Gravity.TOP
                builder.showArrow = true
                builder.animated = true
                builder.container = outlineBinding.root
                binding.priceView.dynamicPriceTooltip = builder.build()
            }
            // show() is called only when the tooltip is not already visible.
            if (binding.priceView.dynamicPriceTooltip == null || !binding.priceView.dynamicPriceTooltip!!.isShowing()) {
                binding.priceView.dynamicPriceTooltip?.show()
            }
        }
        if (tooltip.showAddTipsAnimation) {
            // Any running pulse is cancelled before a new one is created, so at most one animator
            // drives the button. It scales to 1.3 over 310 ms, reverses, and repeats until
            // cancelled.
            binding.priceView.cancelAnimator()
            binding.priceView.animator = ObjectAnimator.ofPropertyValuesHolder(
                binding.priceView.viewBinding.btnPlus,
                PropertyValuesHolder.ofFloat("scaleX", 1.3f),
                PropertyValuesHolder.ofFloat("scaleY", 1.3f)
            )
            binding.priceView.animator?.setDuration(310L)
            binding.priceView.animator?.setRepeatCount(ValueAnimator.INFINITE)
            binding.priceView.animator?.setRepeatMode(ValueAnimator.REVERSE)
            binding.priceView.animator?.start()
        } else if (tooltip.priceDetailsTooltip != null) {
            with(tooltip.priceDetailsTooltip) {
                binding.priceView.showPriceDetailsTooltip(
                    distance,
                    cost,
                    costBase,
                    costPoints,
                    tips,
                    promo,
                    surcharge,
                    options,
                    highDemand,
                    isMinPrice
                )
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        ViewUtils.findActivity(this)?.let(AppUtils::clearLightStatusBar)
        setNavBarPadding(Unit)

        // The sheet's behavior must be a LockableBottomSheetBehavior, or the cast below throws.
        // The callback and peek height need the behavior, so it is fetched first.
        bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheet)
        bottomSheetBehavior?.setBottomSheetCallback(OrderWaitSheetCallback(this))
        (bottomSheetBehavior as LockableBottomSheetBehavior<View>).locked = false
        // Because the sheet is not hideable, it never drops below the peek height.
        bottomSheetBehavior?.isHideable = false
        bottomSheetBehavior?.setPeekHeight(getBehaviorHeight())

        arrowDrawable = DrawerArrowDrawable(ViewUtils.findActivity(this))
        binding.closeButton.setDrawable(arrowDrawable!!)
        binding.closeButton.setIconColor(ThemeAttrUtils.resolveThemeData(context, R.attr.otc_text_primary))
        binding.closeButton.setOnClickListener(WaitClickListener(this, 0))
        binding.titleText.setText(R.string.ui_order_details_titleProcessing)
        binding.pickupPlace.setFavoritesState(false, false)
        binding.pickupPlace.setHelpText(context.getString(R.string.ui_order_details_origin), false)
        binding.pickupPlace.setHint(context.getString(R.string.ui_order_details_placeholderFrom))
        binding.pickupPlace.setImage(R.drawable.ic_place_pin_dot, ThemeAttrUtils.resolveThemeData(context, R.attr.otc_icon_label))
        // The place rows are display-only here, so they are disabled and drawn in the disabled
        // colour.
        binding.pickupPlace.isEnabled = false
        binding.dropoffPlace.setFavoritesState(false, false)
        binding.dropoffPlace.setHelpText(context.getString(R.string.ui_order_details_destination), false)
        binding.dropoffPlace.setHint(context.getString(R.string.ui_myTrips_aroundTown))
        binding.dropoffPlace.setImage(R.drawable.ic_place_pin, ThemeAttrUtils.resolveThemeData(context, R.attr.otc_icon_label))
        binding.dropoffPlace.isEnabled = false
        binding.pickupPlace.setNameTextColor(disabledTextColor)
        binding.pickupPlace.setAddressTextColor(disabledTextColor)
        binding.pickupPlace.setHelpTextColor(disabledTextColor)
        binding.dropoffPlace.setNameTextColor(disabledTextColor)
        binding.dropoffPlace.setAddressTextColor(disabledTextColor)
        binding.dropoffPlace.setHelpTextColor(disabledTextColor)

        binding.priceView.setMinusClickListener { OrderWaitLambda2(this, 1).invoke() }
        binding.priceView.setPlusClickListener { OrderWaitLambda2(this, 2).invoke() }
        binding.priceView.setOnDismissAddTipsTooltipListener { OrderWaitLambda2(this, 3).invoke() }
        binding.priceView.setNeverShowAddTipsTooltipListener { OrderWaitLambda2(this, 4).invoke() }
        binding.priceView.setOnShowPriceDetailsTooltipListener { OrderWaitLambda2(this, 5).invoke() }
        binding.extraLayout.setOnClickListener(WaitClickListener(this, 5))
        binding.commentView.setListener(IndexedCallback(this, 1))
        binding.optionsView.setOnClickListener(WaitClickListener(this, 6))
        binding.orderInfo.paymentContainer.setOnClickListener(WaitClickListener(this, 7))
        binding.timeView.isEnabled = false
        binding.cornersLayout.setOnClickListener(WaitClickListener(this, 8))
        binding.actionButton.setOnClickListener(WaitClickListener(this, 1))
        binding.confirmButton.setOnClickListener(WaitClickListener(this, 2))
        binding.cancelButton.setOnClickListener(WaitClickListener(this, 3))
        binding.changeButton.setOnClickListener(WaitClickListener(this, 4))
        binding.extraLayout.setOnTouchListener { _, event ->
            forwardTouchEvent(this, event)
            false
        }

        // arrowAnimationState stays 0 after this, so the first slide in either direction still
        // plays its animation.
        binding.arrowOrderWaitAnimationViewUpEnd.playAnimation()
        // Bottom padding equal to activeHeight lets the scroll content end that far above the
        // bottom edge.
        binding.scrollView.setPadding(
            binding.scrollView.paddingLeft,
            binding.scrollView.paddingTop,
            binding.scrollView.paddingRight,
            activeHeight.toInt()
        )
    }

    /**
     * Dragging and settling states change nothing. The title keeps whatever colour the last
     * expanded or collapsed call set.
     */
    fun applyBehaviorState(state: Int) {
        if (state == BottomSheetBehavior.STATE_EXPANDED) {
            binding.titleText.setTextColor(ThemeAttrUtils.resolveThemeData(context, R.attr.otc_on_toolbar))
            ViewUtils.findActivity(this)?.let(AppUtils::clearLightStatusBar)
        } else if (state == BottomSheetBehavior.STATE_COLLAPSED && statusInfo != null) {
            binding.titleText.setTextColor(ThemeAttrUtils.resolveThemeData(context, R.attr.otc_on_toolbar))
            ViewUtils.findActivity(this)?.let(AppUtils::clearLightStatusBar)
        } else if (state == BottomSheetBehavior.STATE_COLLAPSED) {
            binding.titleText.setTextColor(ThemeAttrUtils.resolveThemeData(context, R.attr.otc_text_primary))
            ViewUtils.findActivity(this)?.let(AppUtils::setLightStatusBar)
        }
    }

    fun setNavBarPadding(u: Unit) {
        // The top padding is the status bar height and the bottom padding the navigation bar
        // height, each 0 when no activity is found.
        binding.rootLayout.setPadding(0, ViewUtils.findActivity(this)?.let { AppUtils.getStatusBarHeight(it) } ?: 0, 0, ViewUtils.findActivity(this)?.let { AppUtils.getNavigationBarHeight(it) } ?: 0)
        ViewUtils.findActivity(this)?.let { AppUtils.getNavigationBarHeight(it) }
            .let {
                // The footer is shown only for a non-zero navigation bar height, and then takes
                // exactly that height.
                if (it == null || it == 0) {
                    binding.footerFrame.visibility = GONE
                } else {
                    binding.footerFrame.layoutParams.height = it
                    binding.footerFrame.visibility = VISIBLE
                }
            }
    }

    override fun onCreate() {
    }

    override fun onResume() {
    }

    override fun onPause() {
    }

    override fun onDestroy() {
    }

    /**
     * chatService must be set and must be an OrderChatStore before the view is attached, or this
     * throws.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        (chatService as OrderChatStore).addListener(this)
    }

    /**
     * The listener is removed before super so that no chat callback reaches a detached view.
     */
    override fun onDetachedFromWindow() {
        (chatService as OrderChatStore).removeListener(this)
        super.onDetachedFromWindow()
    }

    /**
     * Back is consumed only to collapse an expanded sheet. The scroll resets so the next expand
     * starts at the top.
     */
    override fun onBack(): Boolean {
        return if (bottomSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            binding.scrollView.scrollTo(0, 0)
            true
        } else {
            false
        }
    }

    fun updateOrdersBadge() {
        // Each state holder must hold a non-null value of the cast type, or this throws.
        val hasState: Boolean =
            ((stateMessagesCount as Channel<*>).value as MessageCount).hasUnread() ||
                ((stateLoyaltyProgramInfo as Channel<*>).value as LoyaltyProgramInfo).newChallengesCount > 0 ||
                (stateInAppUpdates as Channel<*>).value === AppUpdateStatus.UPDATE_AVAILABLE
        // The badge shows if any single source has something new, including a pending order or
        // unread order chat.
        binding.ordersChangedBadge.visibility =
            if (hasState || isOrderPending || (chatService as OrderChatStore).hasUnreadMessages()) VISIBLE else GONE
    }

    /**
     * The order id and count are ignored; the badge is recomputed from every source.
     */
    override fun onChatCountUpdated(orderId: Long, count: Int) {
        updateOrdersBadge()
    }

    companion object {
        // Called by the touch listener attached to the extra layout
        @JvmStatic
        fun forwardTouchEvent(owner: OrderWaitView, event: MotionEvent) {
            owner.binding.extraTouchView.onTouchEvent(event)
        }

        // Called by the close button listener: collapses the sheet or opens the drawer
        @JvmStatic
        fun collapseSheet(owner: OrderWaitView) {
            if (owner.bottomSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED) {
                owner.bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                owner.binding.scrollView.scrollTo(0, 0)
            } else {
                owner.onActionsListener?.openDrawer()
                Analytics.trackMenuOpened()
            }
        }
    }
}
