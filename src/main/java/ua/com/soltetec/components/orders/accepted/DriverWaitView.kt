/*
 * A custom panel layout for an accepted order shows a draggable bottom sheet with the driver, car,
 * price, route, comment, options, payment and action rows over a map area. The host feeds it state
 * through render and renderTimers and effects through handleSheetAction and handleMainAction.
 * Every user tap is turned into a DescriptionEvent and pushed into chanViewAction, so the view
 * changes nothing itself in response. Sheet drag progress arrives through DriverWaitSheetCallback
 * into onSlide, which tints the toolbar and switches arrow animations. After each layout pass,
 * updateBottomPanelHeight feeds the measured content height into bottomPanelBehaviorHeight, which
 * pushes peek height, paddings and offsets outward.
 */
package ua.com.soltetec.components.orders.accepted

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.res.ColorStateList
import android.media.RingtoneManager
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible

import com.google.android.material.bottomsheet.BottomSheetBehavior

import app.layout.Analytics

import app.binding.DriverWaitBinding

import kotlin.math.roundToInt
import kotlin.reflect.KClass

import app.mvi.ChanViewAction as Chan
import app.mvi.StateHolder as State
import app.mvi.ViewGroupProvider

import app.mapoverlay.MapOverlayGameView

import driverwait.CollapseBottomSheet
import driverwait.DescriptionEvent
import driverwait.DriverWaitEvent
import driverwait.DriverWaitSheetCallback
import driverwait.DriverWaitTooltipFunction
import driverwait.FeatureDescription
import driverwait.OpenZoho
import driverwait.OrderViewModel
import driverwait.PlaySound
import driverwait.DriverWaitEffect
import driverwait.TimersViewModel

import ua.com.soltetec.client.R
import ua.com.soltetec.components.orders.create.placeseditor.PlacesEditorView
import ua.com.soltetec.models.MessageCount
import ua.com.soltetec.models.loyalty.LoyaltyProgramInfo
import ua.com.soltetec.ui.bottomsheet.LockableBottomSheetBehavior
import ua.com.soltetec.ui.kit.AppToolbar

import flow.AppFlowView

import app.chat.ChatCountListener
import app.chat.ChatService

import app.ui.listeners.BasePanelLayout
import app.ui.listeners.OnActionsListener

import mainscreen.MainActions
import app.core3.MainAction

import app.storage2.AppUtils
import app.session2.NumberFormats
import app.session2.SalesIqChat
import app.ui.util.ThemeAttrUtils
import app.util.dpToPx
import views.activity
import views.ViewUtils
import androidx.core.view.doOnLayout
import updates.AppUpdateStatus

/**
 * Meant to be inflated from XML: onFinishInflate wires the children, and the lateinit dependencies
 * below must be assigned before the view is attached or any badge update runs.
 */
class DriverWaitView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : BasePanelLayout(context, attrs, 0), AppFlowView, ViewGroupProvider, ChatCountListener {

    /**
     * Binds to this view's own children, so the first access must come no earlier than
     * onFinishInflate, when the children exist.
     */
    private val binding by lazy { DriverWaitBinding.bind(this) }
    /**
     * Created in onFinishInflate and shown in btnMenu; onSlide drives its progress from 0 to 1 as
     * the sheet opens.
     */
    private var drawerArrowDrawable: DrawerArrowDrawable? = null

    /**
     * The !! throws if called before onFinishInflate has created the behavior.
     */
    override fun getBehaviorState(): Int = bottomSheetBehavior!!.state

    /**
     * Before onFinishInflate the behavior is null and the call does nothing.
     */
    override fun setBehaviorState(state: Int) {
        bottomSheetBehavior?.state = state
    }

    /**
     * Together with the next two fields, this is read only by updateOrdersChangedBadge; reading
     * any of them unassigned throws UninitializedPropertyAccessException.
     */
    lateinit var stateMessagesCount: State<MessageCount>
    lateinit var stateLoyaltyProgramInfo: State<LoyaltyProgramInfo>
    lateinit var stateInAppUpdates: State<AppUpdateStatus>
    /**
     * One of the five badge inputs; changing it does not refresh the badge until
     * updateOrdersChangedBadge is called.
     */
    var ordersChanged: Boolean = false
    /**
     * Registered as a chat count source on attach and removed on detach; also asked directly for
     * unread messages by the badge.
     */
    lateinit var chatService: ChatService
    /**
     * The only outlet for user input: every click handler reaches it through sendDescriptionEvent.
     */
    lateinit var chanViewAction: Chan<DriverWaitEvent>

    /**
     * Receives offset changes and drawer-open requests, both from this view and, forwarded, from
     * an attached PlacesEditorView.
     */
    @JvmField var actionsListener: OnActionsListener? = null

    /**
     * Truncates toward zero, so a height of 150.7f is reported as 150.
     */
    override fun getBehaviorHeight(): Int = bottomPanelBehaviorHeight.toInt()

    /**
     * Reports the panel as never locked; onFinishInflate also clears the lock flag on the behavior
     * itself.
     */
    override fun getIsLocked(): Boolean = false

    /**
     * Non-null exactly while a PlacesEditorView child is attached via addView; the setter reports
     * that to onPlacesEditorViewListener.
     */
    private var placesEditorView: PlacesEditorView? = null
        set(value) {
            field = value
            onPlacesEditorViewListener?.invoke(value != null)
        }

    /**
     * Called with true when an editor is attached and with false when it is removed.
     */
    var onPlacesEditorViewListener: ((Boolean) -> Unit)? = null

    /**
     * Starts at the default dimension without passing through the setter, so the initial peek
     * height is set separately in onFinishInflate.
     */
    private var bottomPanelBehaviorHeight = resources.getDimension(R.dimen.def_bottom_panel_driver_wait_height)
        set(value) {
            // Values at or below the default are dropped, but any value above it is taken, even a
            // smaller one. With a default of 200, 180 is ignored, while 250 followed by 220 is
            // applied twice.
            if (value > resources.getDimension(R.dimen.def_bottom_panel_driver_wait_height)) {
                field = value
                // The field is assigned first because getBehaviorHeight() reads it. Peek height, info
                // padding and the listener then all get the new height truncated to Int.
                bottomSheetBehavior?.peekHeight = getBehaviorHeight()
                binding.driverOnMapInfo.setPadding(
                    binding.driverOnMapInfo.paddingLeft,
                    binding.driverOnMapInfo.paddingTop,
                    binding.driverOnMapInfo.paddingRight,
                    getBehaviorHeight()
                )
                actionsListener?.onOffsetChanged(getBehaviorHeight())

                // The map overlay bottom padding follows this panel's height here even while a
                // places editor is attached, whereas updateMapOverlayPadding prefers the editor's
                // height.
                binding.mapOverlayGameLayout.setPadding(
                    binding.mapOverlayGameLayout.paddingLeft,
                    binding.mapOverlayGameLayout.paddingTop,
                    binding.mapOverlayGameLayout.paddingRight,
                    value.toInt()
                )
            }
        }
    /**
     * Created in onFinishInflate from frameTwo; null before that, which is why most readers use ?.
     * on it.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null

    /**
     * The offset that onSlide saw last; comparing against it gives the drag direction. 0 matches
     * the collapsed start.
     */
    private var previousSlideOffset = 0f
    /**
     * Holds one of the four lottie attr ids for the arrow now playing; the initial 0 differs from
     * all four, so the first transition of each kind plays.
     */
    private var arrowAnimationState = ARROW_DEFAULT_STATE

    /**
     * Replaced on every render and read by the sheet callback through pendingDescriptions.
     */
    private var featureDescription = FeatureDescription()

    /** The descriptions the view model allows; the sheet callback shows them once it settles. */
    internal val pendingDescriptions: FeatureDescription
        get() = featureDescription

    /** Tag of the feature description on screen, or null; the sheet callback waits while set. */
    internal var shownDescription: String? = null

    override fun isFlowEnabled(): Boolean = true
    override fun isDrawerEnabled(): Boolean = true

    /**
     * The panel can be dismissed only when the sheet is collapsed; a null behavior gives false.
     */
    override fun canDismiss(): Boolean =
        bottomSheetBehavior?.state == BottomSheetBehavior.STATE_COLLAPSED

    /**
     * The toolbar color applies only when the sheet is fully expanded; dragging, collapsed or
     * missing behavior all give the map scrim.
     */
    override fun getScrimColor(context: Context): Int {
        return if (bottomSheetBehavior != null && bottomSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED) {
            ThemeAttrUtils.resolveThemeData(context, R.attr.otc_toolbar)
        } else {
            ThemeAttrUtils.resolveThemeData(context, R.attr.otc_map_scrim)
        }
    }

    /**
     * Returning this for the two child types sends them to addView, which places them in their own
     * containers; every other type has no container here.
     */
    override fun findContainer(viewClass: KClass<*>): ViewGroup? {
        return if (viewClass == PlacesEditorView::class || viewClass == MapOverlayGameView::class) this else null
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding.titleText.setText(R.string.ui_order_driver_titleAccepted)

        activity?.let {
            AppUtils.setLightStatusBar(it)
        }
        // Pads the root frame for the system bars before the sheet is set up, so the sheet's
        // measurements start from the padded frame.
        setNavBarPadding(Unit)
        // BottomSheetBehavior.from throws if frameTwo is not a CoordinatorLayout child with a
        // bottom sheet behavior attached.
        bottomSheetBehavior = BottomSheetBehavior.from(binding.frameTwo)
        // The callback receives this view and uses pendingDescriptions and shownDescription to
        // time tooltips after the sheet settles.
        bottomSheetBehavior?.setBottomSheetCallback(DriverWaitSheetCallback(this))
        (bottomSheetBehavior as LockableBottomSheetBehavior<View>).locked = false
        bottomSheetBehavior?.isHideable = false
        // The initial peek height is the default dimension; the post at the end of this method
        // raises it once real heights are known.
        bottomSheetBehavior?.peekHeight = getBehaviorHeight()

        // buttonSeven, btnMenu and btnBack share collapsePanel: it collapses an expanded sheet,
        // and otherwise opens the drawer.
        binding.buttonSeven.setOnClickListener { collapsePanel(this) }

        drawerArrowDrawable = DrawerArrowDrawable(activity)
        binding.btnMenu.setDrawable(drawerArrowDrawable!!)
        binding.btnMenu.setIconColor(ThemeAttrUtils.resolveThemeData(context, R.attr.otc_text_primary))
        binding.btnMenu.setOnClickListener { collapsePanel(this) }
        // These buttons only emit events; the view does not act on them itself.
        binding.btnMenuOptions.setOnClickListener { sendDescriptionEvent(DescriptionEvent.MenuOptionsClicked) }
        binding.btnBack.setOnClickListener { collapsePanel(this) }
        binding.btnCancelOrder.setOnClickListener { sendDescriptionEvent(DescriptionEvent.CancelOrderClicked) }
        binding.btnCallDriverMini.setOnClickListener { sendDescriptionEvent(DescriptionEvent.CallDriverClicked) }
        binding.buttonTen.setOnClickListener { sendDescriptionEvent(DescriptionEvent.EditOrderClicked) }

        // Starting hidden at alpha 0 lets the first fade-in in render run from fully transparent.
        binding.driverOnMapInfo.visibility = GONE
        binding.driverOnMapInfo.alpha = 0.0f
        // The up-end arrow plays at start, yet arrowAnimationState stays 0, so onSlide replays
        // up-end the first time the sheet reaches full expansion.
        binding.arrowDriverWaitAnimationViewUpEnd.playAnimation()
        binding.layoutTimers.headerOrderData.textTitle.setText(R.string.ui_order_parameters)
        binding.layoutTimers.headerActions.textTitle.setText(R.string.ui_order_actions)

        // Avatar, car image and details row share one listener, so all three send DriverClicked.
        val handleDriverAction = View.OnClickListener { sendDescriptionEvent(DescriptionEvent.DriverClicked) }

        binding.layoutTimers.imageDriverAvatar.setOnClickListener(handleDriverAction)
        binding.layoutTimers.imageCar.setOnClickListener(handleDriverAction)
        binding.layoutTimers.layoutDetails.setOnClickListener(handleDriverAction)

        // The pickup marker is fixed as inactive and unclickable here; only the destination marker
        // becomes editable, in render.
        binding.layoutTimers.layoutPlaceMarker.apply {
            setFavoritesState(false, false)
            setImage(R.drawable.ic_place_pin_dot, ThemeAttrUtils.resolveThemeData(context, R.attr.otc_icon_label))
            setOnClickListener(null)
            setBackgroundColor(ThemeAttrUtils.resolveThemeData(context, R.attr.otc_foreground))
            setInactive(true)
        }

        binding.layoutTimers.layoutPlaceMarkerDest.apply {
            setFavoritesState(false, false)
            setImage(R.drawable.ic_place_pin, ThemeAttrUtils.resolveThemeData(context, R.attr.otc_icon_label))
        }

        binding.btnPayToDriverMini.setOnClickListener { sendDescriptionEvent(DescriptionEvent.PayToDriverClicked) }
        binding.btnPayToDriverMiniClicked.setOnClickListener { sendDescriptionEvent(DescriptionEvent.PayToDriverClicked) }

        binding.layoutTimers.itemChatToDriver.setOnClickListener { sendDescriptionEvent(DescriptionEvent.OrderChatClicked) }
        // buttonFour delegates through performClick to the chat row, so both send the same
        // OrderChatClicked event.
        binding.buttonFour.setOnClickListener { binding.layoutTimers.itemChatToDriver.performClick() }
        // The action rows below share one include layout: each gets an icon, a tint, a label and a
        // click event; only the cancel row uses the error color.
        binding.layoutTimers.layoutCallDriver.apply {
            imageIcon.setImageResource(R.drawable.ic_phone)
            imageIcon.imageTintList = ColorStateList.valueOf(
                ThemeAttrUtils.resolveThemeData(context, R.attr.otc_icon_label)
            )

            textDescription.setText(R.string.ui_myTrips_details_callDriver)
            root.setOnClickListener { sendDescriptionEvent(DescriptionEvent.CallDriverClicked) }
        }

        binding.layoutTimers.layoutChangeCar.apply {
            imageIcon.setImageResource(R.drawable.ic_refresh)
            imageIcon.imageTintList = ColorStateList.valueOf(
                ThemeAttrUtils.resolveThemeData(context, R.attr.otc_icon_label)
            )
            textDescription.setText(R.string.ui_order_details_changeCar)
            root.setOnClickListener { sendDescriptionEvent(DescriptionEvent.ChangeCarClicked) }
        }

        binding.layoutTimers.layoutShareOrder.apply {
            imageIcon.setImageResource(R.drawable.ic_share)
            imageIcon.imageTintList = ColorStateList.valueOf(
                ThemeAttrUtils.resolveThemeData(context, R.attr.otc_icon_label)
            )
            textDescription.setText(R.string.ui_order_details_shareOrder)
            root.setOnClickListener { sendDescriptionEvent(DescriptionEvent.ShareOrderClicked) }
        }

        binding.layoutTimers.layoutPayToDriver.apply {
            imageIcon.setImageResource(R.drawable.ic_withdraw)
            imageIcon.imageTintList = ColorStateList.valueOf(
                ThemeAttrUtils.resolveThemeData(context, R.attr.otc_icon_label)
            )
            textDescription.setText(R.string.ui_order_pay)
            root.setOnClickListener { sendDescriptionEvent(DescriptionEvent.PayToDriverClicked) }
        }

        binding.layoutTimers.layoutCancelOrder.apply {
            imageIcon.setImageResource(R.drawable.ic_cancel)
            imageIcon.imageTintList = ColorStateList.valueOf(
                ThemeAttrUtils.resolveThemeData(context, R.attr.otc_text_error)
            )
            textDescription.apply {
                setText(R.string.ui_order_details_cancelOrder)
                setTextColor(ThemeAttrUtils.resolveThemeData(context, R.attr.otc_text_error))
            }
            root.setOnClickListener { sendDescriptionEvent(DescriptionEvent.CancelOrderClicked) }
        }

        // Posted so it runs after a layout pass, when the measured heights it sums are no longer
        // zero.
        post { updateBottomPanelHeight(this) }
    }

    /**
     * status is a string resource and statusColor a theme attribute, both resolved on each call.
     */
    fun renderTimers(timersViewModel: TimersViewModel) {
        binding.layoutTimers.textStatus.text = context.getString(timersViewModel.status)
        binding.layoutTimers.textTimer.text = timersViewModel.statusTimer
        binding.layoutTimers.viewStatusColor.setBackgroundColor(ThemeAttrUtils.resolveThemeData(context, timersViewModel.statusColor))
    }

    /**
     * Only the single-argument overload is overridden; the other addView overloads reach ViewGroup
     * without this routing.
     */
    override fun addView(child: View?) {
        if (child == null) return
        when (child) {
            is PlacesEditorView -> {
                binding.btnBack.isVisible = true
                binding.btnMenuOptions.isVisible = false
                binding.btnMenu.isVisible = false
                placesEditorView = child
                placesEditorView?.setOnActionsListener(object : OnActionsListener {
                    override fun onOffsetChanged(height: Int) {
                        actionsListener?.onOffsetChanged(height)
                    }

                    override fun openDrawer() {
                        actionsListener?.openDrawer()
                    }
                })
                // The !! requires onFinishInflate to have run.
                placesEditorView?.setBehaviorState(bottomSheetBehavior!!.state)
                actionsListener?.onOffsetChanged(placesEditorView!!.getBehaviorHeight())
                super.addView(child)
            }

            is MapOverlayGameView -> {
                // The overlay goes into its own inner layout; its padding waits for the toolbar's
                // layout, because the top padding needs the toolbar's height.
                binding.toolbar.doOnLayout { updateMapOverlayPadding(this, it as AppToolbar) }
                binding.mapOverlayGameLayout.addView(child)
            }

            else -> {
                super.addView(child)
            }
        }
    }

    /**
     * Mirrors addView: only the single-argument removeView is routed here.
     */
    override fun removeView(view: View?) {
        if (view == null) return
        when (view) {
            is PlacesEditorView -> {
                binding.btnBack.isVisible = false
                binding.btnMenu.isVisible = true
                binding.btnMenuOptions.isVisible = true
                // Resets the toolbar look to match the sheet: 0 when collapsed, 1 for every other
                // state, including dragging and a null behavior.
                onSlide(if (bottomSheetBehavior != null && bottomSheetBehavior?.state == BottomSheetBehavior.STATE_COLLAPSED) 0f else 1f)
                // Cleared before the offset is reported, so that listeners get this panel's own
                // height back.
                placesEditorView = null
                actionsListener?.onOffsetChanged(getBehaviorHeight())
                super.removeView(view)
            }

            is MapOverlayGameView -> {
                binding.mapOverlayGameLayout.removeView(view)
            }

            else -> {
                super.removeView(view)
            }
        }
    }

    /**
     * Effects from outside; unlike DescriptionEvent they act on the view directly.
     */
    fun handleSheetAction(action: DriverWaitEffect) {
        when (action) {
            is OpenZoho -> SalesIqChat.startChatForUser(action.user, action.messagingToken)

            is PlaySound -> {
                // getRingtone may return null, so the play call is skipped in that case; the
                // vibrator is likewise optional.
                val notificationUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                RingtoneManager.getRingtone(context, notificationUri)?.play()
                val vibrator = ContextCompat.getSystemService(context, Vibrator::class.java)
                // Timings alternate off and on, starting with off: 0 off, 100 on, 200 off, 300 on,
                // 400 off, 500 on, 1500 ms in total; -1 means no repeat.
                val pattern = longArrayOf(0L, 100L, 200L, 300L, 400L, 500L)
                vibrator?.vibrate(VibrationEffect.createWaveform(pattern, -1))
            }

            is CollapseBottomSheet -> {
                // The collapse is paired with a scroll to the top, as in onBack and collapsePanel,
                // so the sheet reopens at its start.
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                binding.scrollView.scrollTo(0, 0)
            }
        }
    }

    fun handleMainAction(action: MainAction) {
        // Only NavigateToDriver has an effect; all other actions are ignored.
        if (action == MainActions.NavigateToDriver) {
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            binding.scrollView.scrollTo(0, 0)
        }
    }

    /**
     * Rebinds every section from one model on each call; listeners and enabled states are
     * reassigned each time, so the latest model decides them.
     */
    fun render(viewModel: OrderViewModel) {
        binding.titleText.setText(viewModel.title)
        binding.progress.visibility =
            if (viewModel.isLoading) View.VISIBLE
            else View.GONE

        // The fade runs only when the requested visibility differs from the current one.
        // A panel being shown is made visible before its fade-in; hiding happens in onAnimationEnd.
        if (binding.driverOnMapInfo.isVisible != viewModel.showDriverOnMapInfo) {
            if (viewModel.showDriverOnMapInfo) binding.driverOnMapInfo.isVisible = true
            binding.driverOnMapInfo.animate().alpha(if (viewModel.showDriverOnMapInfo) 1.0f else 0.0f)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // Uses this call's viewModel: a hide sets GONE only after alpha reaches 0,
                        // while a show stays visible.
                        binding.driverOnMapInfo.isVisible = viewModel.showDriverOnMapInfo
                    }
                })
        }

        val driver = viewModel.driver
        binding.layoutTimers.textDriverName.text = driver.name
        binding.layoutTimers.textDriverRating.text = NumberFormats.decimalUs2.format(driver.rating)
        // Gives "<color> <car name>" when a color resource is present and just the car name
        // otherwise; with colors "Red" and car name "Sedan" it reads "Red Sedan".
        binding.layoutTimers.textDriverCarInfo.text = buildString {
            driver.carColorResId?.let {
                append(context.getString(it))
                append(" ")
            }
            append(driver.carName)
        }
        binding.layoutTimers.textClass.text = driver.carClass
        // The class row's click event depends on classIsGreater: LevelUpClicked with the icon
        // shown, otherwise ClassInfoClicked.
        if (driver.classIsGreater) {
            binding.layoutTimers.apply {
                levelUpIcon.isVisible = true
                layoutDriverClass.setOnClickListener { sendDescriptionEvent(DescriptionEvent.LevelUpClicked) }
            }
        } else {
            binding.layoutTimers.apply {
                levelUpIcon.isVisible = false
                layoutDriverClass.setOnClickListener { sendDescriptionEvent(DescriptionEvent.ClassInfoClicked) }
            }
        }
        binding.layoutTimers.textCarNumber.text = driver.carId
        binding.layoutTimers.imageDriverAvatar.setAvatarUrl(driver.avatar)
        binding.layoutTimers.imageCar.setAvatarUrl(driver.carImage)
        // isInvisible keeps the icon's space reserved, so the row does not shift when the flag
        // changes.
        binding.layoutTimers.honoraryVolunteerIc.isInvisible = !driver.isHonoraryVolunteer

        val price = viewModel.price
        binding.layoutTimers.imagePayment.setImageResource(price.paymentIconId)
        binding.layoutTimers.textOrderPrice.text = price.price
        // The price turns to the error color when hasIdle is set.
        binding.layoutTimers.textOrderPrice.setTextColor(
            if (price.hasIdle) ThemeAttrUtils.resolveThemeData(context, R.attr.otc_text_error)
            else ThemeAttrUtils.resolveThemeData(context, R.attr.otc_text_primary)
        )

        // The first place is the pickup; the rest go to the destination marker. With 4 places the
        // count is 3, the flag is true, and places 1 to 3 are named; with 2 places the count is 1
        // and place 1 is named; with 1 place the count is 0 and the destination name is left
        // unchanged.
        viewModel.places.let { places ->
            if (places.isNotEmpty()) {
                binding.layoutTimers.layoutPlaceMarker.setName((places[0]).format(context))
                binding.layoutTimers.layoutPlaceMarkerDest.apply {
                    setCount(places.size - 1, places.size > 2)
                    if (places.size > 2) {
                        setNames(places.subList(1, places.size).map { it.format(context) })
                    } else if (places.size > 1) {
                        setName(places[1].format(context))
                    }
                }

                if (viewModel.canEditOrder) {
                    binding.layoutTimers.layoutPlaceMarkerDest.apply {
                        setInactive(false)
                        setHelpText(context.getString(R.string.ui_order_change), true)
                        setOnClickListener { sendDescriptionEvent(DescriptionEvent.PlacesEditClicked) }
                        background = ThemeAttrUtils.resolveThemeDrawable(context, R.attr.clickableBackground)
                    }
                } else {
                    binding.layoutTimers.layoutPlaceMarkerDest.apply {
                        setInactive(true)
                        setHelpText(null, false)
                        setOnClickListener(null)
                        setBackgroundColor(ThemeAttrUtils.resolveThemeData(context, R.attr.otc_foreground))
                    }
                }
            }
        }

        binding.layoutTimers.layoutOrderComment.setComment(viewModel.comment)
        // When editable, porch and comment taps emit separate events; otherwise the listener is
        // removed.
        if (viewModel.canEditComment) {
            binding.layoutTimers.layoutOrderComment.apply {
                setInactive(false)
                setClickActions(
                    onPorch = { sendDescriptionEvent(DescriptionEvent.PorchClicked) },
                    onComment = { sendDescriptionEvent(DescriptionEvent.CommentClicked) }
                )
                setCanEditInActiveOrder(true)
            }
        } else {
            binding.layoutTimers.layoutOrderComment.apply {
                setInactive(true)
                setListener(null)
                setCanEditInActiveOrder(false)
            }
        }
        // Order time is shown read-only in every state.
        binding.layoutTimers.layoutOrderData.bindTime(viewModel.orderTime, false)
        binding.layoutTimers.layoutOrderData.setInactive(true)
        binding.layoutTimers.layoutOptions.setOptions(viewModel.options)
        // The icon container appears only when the passenger has a phone number.
        binding.layoutTimers.layoutOptions.setIconContainerVisible(viewModel.passenger.isPhoneNumberNotEmpty())
        if (viewModel.canEditOrder) {
            binding.layoutTimers.layoutOptions.apply {
                setOnClickListener { sendDescriptionEvent(DescriptionEvent.OptionsEditClicked) }
                setCanEdit(true)
                setInactive(false)
            }
        } else {
            binding.layoutTimers.layoutOptions.apply {
                setOnClickListener(null)
                setCanEdit(false)
                setInactive(true)
            }
        }

        binding.layoutTimers.layoutOrderPayment.apply {
            imageIcon.setImageResource(price.paymentIconId)
            txtTitle.text = price.paymentName.format(context)
            txtDescription.apply {
                setTextColor(ThemeAttrUtils.resolveThemeData(context, R.attr.otc_text_positive))
            }
            // An editable payment row shows a "change" hint and sends PaymentMethodClicked;
            // otherwise the title is greyed out and the row becomes unclickable.
            if (viewModel.canEditPaymentMethod) {
                txtTitle.setTextColor(ThemeAttrUtils.resolveThemeData(context, R.attr.otc_text_primary))
                txtDescription.apply {
                    setText(R.string.ui_order_change)
                    isVisible = true
                }
                root.apply {
                    setOnClickListener { sendDescriptionEvent(DescriptionEvent.PaymentMethodClicked) }
                    isClickable = true
                }
            } else {
                txtTitle.setTextColor(ThemeAttrUtils.resolveThemeData(context, R.attr.otc_text_inactive))
                txtDescription.isGone = true
                root.apply {
                    setOnClickListener(null)
                    isClickable = false
                }
            }
        }

        val buttonsViewModel = viewModel.buttonsViewModel
        binding.btnChatWithDriverLayout.isVisible = buttonsViewModel.showSmallChatWithDriver
        binding.layoutTimers.itemChatToDriver.isVisible = buttonsViewModel.showItemChatWithDriver
        // The small call button appears only when neither the pay button nor the small chat button
        // is shown.
        binding.btnCallDriverMini.isVisible = buttonsViewModel.showSmallCallButton && !buttonsViewModel.showPayToDriverButton && !buttonsViewModel.showSmallChatWithDriver
        // The two pay buttons exclude each other by payToDriverClicked, and both are hidden when
        // showPayToDriverButton is false.
        binding.btnPayToDriverMini.isVisible = buttonsViewModel.showPayToDriverButton && !buttonsViewModel.payToDriverClicked
        binding.btnPayToDriverMiniClicked.isVisible = buttonsViewModel.showPayToDriverButton && buttonsViewModel.payToDriverClicked
        binding.btnCancelOrder.isVisible = buttonsViewModel.showCancelOrder
        binding.layoutTimers.layoutChangeCar.root.isVisible = buttonsViewModel.showChangeCar
        binding.layoutTimers.layoutPayToDriver.root.isVisible = buttonsViewModel.showPayToDriverButton
        binding.layoutTimers.layoutCancelOrder.root.isVisible = buttonsViewModel.showCancelOrder

        // Stored before the checks, so the sheet callback sees the latest permissions. Four
        // tooltips need a collapsed sheet and the route tooltip needs an expanded one; during a
        // drag, or with no behavior, none is scheduled here.
        featureDescription = viewModel.featureDescription
        val isHidden = bottomSheetBehavior?.state == BottomSheetBehavior.STATE_COLLAPSED
        val isExpanded = bottomSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED
        if (featureDescription.canShowChatDescription && isHidden) {
            showChatTooltip()
        }
        if (featureDescription.canShowNewOrderDescription && isHidden) {
            showMenuTooltip()
        }
        if (featureDescription.canShowChangeDriverDescription && isHidden) {
            showOptionsTooltip()
        }
        if (featureDescription.canShowOrderParametersDescription && isHidden) {
            showPayTooltip()
        }
        if (featureDescription.canShowEditOrderRouteDescription && isExpanded) {
            showPlaceTooltip()
        }

        // The badge hides at zero or below, but its text and the row's count are updated
        // regardless.
        binding.unreadChatCountLayout.isGone = viewModel.unreadChatMessages <= 0
        binding.messageText.text = viewModel.unreadChatMessages.toString()
        binding.layoutTimers.itemChatToDriver.setUnreadCount(viewModel.unreadChatMessages)
        // The content may have changed size, so the panel height is measured again after the next
        // layout.
        post { updateBottomPanelHeight(this) }
    }

    override fun setOnActionsListener(onActionsListener: OnActionsListener) {
        this.actionsListener = onActionsListener
    }

    /**
     * These lifecycle hooks are empty; registration happens in the attach and detach callbacks
     * below.
     */
    override fun onCreate() {}
    override fun onResume() {}
    override fun onPause() {}
    override fun onDestroy() {}

    /**
     * chatService must be assigned before attach, or this throws.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        chatService.addListener(this)
    }

    override fun onDetachedFromWindow() {
        // Removed before super so that no count callback reaches a detached view.
        chatService.removeListener(this)
        super.onDetachedFromWindow()
    }

    /**
     * Both orderId and count are ignored; any change triggers a full recalculation from all
     * sources.
     */
    override fun onChatCountUpdated(orderId: Long, count: Int) {
        updateOrdersChangedBadge()
    }

    /**
     * Visible if any of five sources reports something new: unread messages, new challenges, an
     * available app update, the ordersChanged flag or unread chat.
     */
    fun updateOrdersChangedBadge() {
        binding.ordersChangedBadge.isVisible =
            (stateMessagesCount.value.hasUnread() || stateLoyaltyProgramInfo.value.newChallengesCount > 0 || stateInAppUpdates.value == AppUpdateStatus.UPDATE_AVAILABLE || ordersChanged || chatService.hasUnreadMessages())
    }

    fun setNavBarPadding(u: Unit) {
        // The top padding is the status bar height and the bottom is the navigation bar height;
        // each is 0 when there is no activity.
        binding.frame.setPadding(
            0, activity?.let { AppUtils.getStatusBarHeight(it) } ?: 0, 0,
            activity?.let { AppUtils.getNavigationBarHeight(it) } ?: 0
        )

        // frameSix acts as a spacer matching the navigation bar height; it is hidden when that
        // height is 0 or there is no activity.
        activity?.let { activity ->
            val navBarHeight = AppUtils.getNavigationBarHeight(activity)
            if (navBarHeight == 0) {
                binding.frameSix.isVisible = false
            } else {
                binding.frameSix.layoutParams.height = navBarHeight
                binding.frameSix.isVisible = true
            }
        } ?: run {
            binding.frameSix.isVisible = false
        }
    }

    /**
     * slideOffset runs from 0 (collapsed) to 1 (expanded). Several things are derived from it:
     * button background alpha, colors on either side of 0.85, menu rotation, footer translation
     * and the arrow animations.
     */
    fun onSlide(slideOffset: Float) {
        // Maps 0 to 255, 0.5 to 128 (127.5 rounds up) and 1 to 0, so the button backgrounds fade
        // out as the sheet opens.
        val colorAlpha = ((1 - slideOffset) * 255.0).roundToInt()
        binding.btnMenu.background.alpha = colorAlpha
        binding.btnMenuOptions.background.alpha = colorAlpha
        binding.btnBack.background.alpha = colorAlpha
        // Below 0.85 the light status bar, primary colors and a hidden success bar apply; from
        // 0.85 upward the toolbar colors apply and the success bar fades in.
        if (slideOffset < 0.85) {
            activity?.let {
                AppUtils.setLightStatusBar(it)
            }
            binding.titleText.apply {
                setTextColor(ThemeAttrUtils.resolveThemeData(context, R.attr.otc_text_primary))
            }
            binding.btnMenu.apply {
                setIconColor(ThemeAttrUtils.resolveThemeData(context, R.attr.otc_text_primary))
            }
            binding.btnMenuOptions.apply {
                setIconColor(ThemeAttrUtils.resolveThemeData(context, R.attr.otc_text_primary))
            }
            binding.btnBack.apply {
                setIconColor(ThemeAttrUtils.resolveThemeData(context, R.attr.otc_text_primary))
            }
            binding.statusBinding.linearSuccess.isVisible = false
        } else {
            activity?.let {
                AppUtils.clearLightStatusBar(it)
            }
            binding.titleText.apply {
                setTextColor(ThemeAttrUtils.resolveThemeData(context, R.attr.otc_on_toolbar))
            }
            binding.btnMenu.apply {
                setIconColor(ThemeAttrUtils.resolveThemeData(context, R.attr.otc_on_toolbar))
            }
            binding.btnMenuOptions.apply {
                setIconColor(ThemeAttrUtils.resolveThemeData(context, R.attr.otc_on_toolbar))
            }
            binding.btnBack.apply {
                setIconColor(ThemeAttrUtils.resolveThemeData(context, R.attr.otc_on_toolbar))
            }
            binding.statusBinding.linearSuccess.apply {
                isVisible = true
                // Spreads 0.85 to 1 over alpha 0 to 1: an offset of 0.925 gives 0.5.
                alpha = ((slideOffset - 0.85) / 0.15).toFloat()
            }
        }

        drawerArrowDrawable?.progress = slideOffset
        // The menu button turns from 0 to -90 degrees across the drag.
        binding.btnMenu.rotation = -90 * slideOffset
        // At full expansion frameSeven is pushed down by its whole height.
        binding.frameSeven.translationY = binding.frameSeven.height * slideOffset
        // перворачиваем стрелки bottomSheet
        if (slideOffset == 1f && previousSlideOffset < 1f) {
            if (arrowAnimationState != R.attr.lottie_up_end) {
                binding.arrowDriverWaitAnimationViewUpEnd.isVisible = true
                binding.arrowDriverWaitAnimationViewUpStart.isVisible = false
                binding.arrowDriverWaitAnimationViewDownEnd.isVisible = false
                binding.arrowDriverWaitAnimationViewDownStart.isVisible = false
                binding.arrowDriverWaitAnimationViewUpEnd.playAnimation()
                arrowAnimationState = R.attr.lottie_up_end
            }
        } else if (slideOffset == 0f && previousSlideOffset > 0f) {
            if (arrowAnimationState != R.attr.lottie_down_end) {
                binding.arrowDriverWaitAnimationViewUpEnd.isVisible = false
                binding.arrowDriverWaitAnimationViewUpStart.isVisible = false
                binding.arrowDriverWaitAnimationViewDownEnd.isVisible = true
                binding.arrowDriverWaitAnimationViewDownStart.isVisible = false
                binding.arrowDriverWaitAnimationViewDownEnd.playAnimation()
                arrowAnimationState = R.attr.lottie_down_end
            }
        } else if (slideOffset < previousSlideOffset) {
            if (arrowAnimationState != R.attr.lottie_down_start) {
                binding.arrowDriverWaitAnimationViewUpEnd.isVisible = false
                binding.arrowDriverWaitAnimationViewUpStart.isVisible = false
                binding.arrowDriverWaitAnimationViewDownEnd.isVisible = false
                binding.arrowDriverWaitAnimationViewDownStart.isVisible = true
                binding.arrowDriverWaitAnimationViewDownStart.playAnimation()
                arrowAnimationState = R.attr.lottie_down_start
            }
        } else if (slideOffset > previousSlideOffset) {
            if (arrowAnimationState != R.attr.lottie_up_start) {
                binding.arrowDriverWaitAnimationViewUpEnd.isVisible = false
                binding.arrowDriverWaitAnimationViewUpStart.isVisible = true
                binding.arrowDriverWaitAnimationViewDownEnd.isVisible = false
                binding.arrowDriverWaitAnimationViewDownStart.isVisible = false
                binding.arrowDriverWaitAnimationViewUpStart.playAnimation()
                arrowAnimationState = R.attr.lottie_up_start
            }
        }

        // Saved after the comparisons so that the next call compares against this one.
        previousSlideOffset = slideOffset
    }

    /**
     * Back is consumed only to collapse an expanded sheet; in any other state it is passed on by
     * returning false.
     */
    override fun onBack(): Boolean {
        if (bottomSheetBehavior != null && bottomSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            binding.scrollView.scrollTo(0, 0)
            return true
        }
        return false
    }

    fun sendDescriptionEvent(event: DescriptionEvent) {
        // The lambda ignores the channel's current value and yields the event.
        chanViewAction.update { event }
    }

    /**
     * Each tooltip helper waits on its anchor view (200 ms, or 400 ms for the pay tooltip) and
     * then runs DriverWaitTooltipFunction with this view, a fixed number and that anchor.
     */
    internal fun showMenuTooltip() {
        ViewUtils.runDelayed(binding.btnMenu, 200L) { DriverWaitTooltipFunction(this, 1).invoke(binding.btnMenu) }
    }

    internal fun showChatTooltip() {
        ViewUtils.runDelayed(binding.buttonFour, 200L) { DriverWaitTooltipFunction(this, 4).invoke(binding.buttonFour) }
    }

    internal fun showPlaceTooltip() {
        ViewUtils.runDelayed(binding.layoutTimers.layoutPlaceMarkerDest, 200L) {
            DriverWaitTooltipFunction(this, 5).invoke(binding.layoutTimers.layoutPlaceMarkerDest)
        }
    }

    internal fun showOptionsTooltip() {
        ViewUtils.runDelayed(binding.btnMenuOptions, 200L) { DriverWaitTooltipFunction(this, 3).invoke(binding.btnMenuOptions) }
    }

    internal fun showPayTooltip() {
        ViewUtils.runDelayed(binding.buttonSeven, 400L) { DriverWaitTooltipFunction(this, 2).invoke(binding.buttonSeven) }
    }

    /**
     * The helpers take the view explicitly; being inside the class, the private ones can still
     * reach its private members.
     */
    companion object {
        private const val ARROW_DEFAULT_STATE = 0

        /**
         * Exposes the binding to callers outside the class; the first call also triggers the lazy
         * bind.
         */
        @JvmStatic
        fun getBinding(view: DriverWaitView) = view.binding

        /**
         * With an editor attached, this sheet is always collapsed; the editor is then collapsed if
         * expanded, and the drawer opens otherwise. Without an editor, an expanded sheet
         * collapses; any other state opens the drawer and records the menu analytics event.
         */
        private fun collapsePanel(view: DriverWaitView) {
            if (view.placesEditorView != null) {
                view.bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                view.binding.scrollView.scrollTo(0, 0)
                if (view.placesEditorView?.getBehaviorState() == BottomSheetBehavior.STATE_EXPANDED) {
                    view.placesEditorView?.setBehaviorState(BottomSheetBehavior.STATE_COLLAPSED)
                } else {
                    view.actionsListener?.openDrawer()
                }
            } else {
                if (view.bottomSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED) {
                    view.bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                    view.binding.scrollView.scrollTo(0, 0)
                } else {
                    view.actionsListener?.openDrawer()
                    Analytics.trackMenuOpened()
                }
            }
        }

        /**
         * Sums the 24dp margin, the details row, the status color strip and frameSeven. With 72 px
         * for the margin and heights of 300, 6 and 150, the result is 528. The setter still drops
         * results at or below the default dimension.
         */
        private fun updateBottomPanelHeight(view: DriverWaitView) {
            val newHeight =
                (dpToPx(24f) + view.binding.layoutTimers.layoutDetails.height + view.binding.layoutTimers.viewStatusColor.height + view.binding.frameSeven.height).toFloat()
            // Assigns only on change, so an unchanged measurement does not repeat the peek height,
            // padding and listener updates.
            if (view.bottomPanelBehaviorHeight != newHeight) {
                view.bottomPanelBehaviorHeight = newHeight
            }
        }

        @JvmStatic
        internal fun updateMapOverlayPadding(view: DriverWaitView, toolbar: AppToolbar) {
            view.binding.mapOverlayGameLayout.apply {
                setPadding(
                    paddingLeft,
                    (view.activity?.let { AppUtils.getStatusBarHeight(it) } ?: 0) + toolbar.height,
                    paddingRight,
                    view.placesEditorView?.getBehaviorHeight() ?: view.bottomPanelBehaviorHeight.toInt()
                )
            }
        }
    }
}
