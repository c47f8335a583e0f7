/*
 * Shows a trip's check in a bottom sheet: the price badge with a price-breakdown tooltip, the
 * rating bar, feedback tags, comment, tips and the invoice download button. onFinishInflate
 * measures the header, sets up the sheet behavior and its peek height, and wires listeners.
 * onSheetSlide recolors the header and picks an arrow animation as the sheet moves. bindModel
 * fills every section from a CheckViewModel and rebuilds the tooltip content, which
 * showTooltipPopup later shows, so bindModel must run before any tooltip is shown. The lateinit
 * state holders and chatService must be assigned before the view is attached and before
 * updateOrdersBadge runs.
 */
package ua.com.soltetec.components.orders.accepted.check

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat
import androidx.viewbinding.ViewBindings
import app.chat.ChatCountListener
import app.chat.ChatService
import app.check.CheckClickListener
import app.check.CheckLayoutListener
import app.check.CheckSheetCallback
import app.check.CheckViewModel
import app.check.InvoiceDownloadingInfo
import app.check.RatingChangeListener
import app.check.SetComment
import app.check.TagAdapter
import app.check.ViewResult
import com.bumptech.glide.CheckSheetExpander
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.android.gms.internal.measurement.PriceFormatter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.snackbar.ViewClickListener
import flow.AppFlowView
import kotlin.jvm.JvmOverloads
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import app.loyalty.ui.LoyaltyRouteFunction
import app.mvi.ChanViewAction
import app.mvi.StateHolder
import app.ui.listeners.BasePanelLayout
import app.ui.listeners.OnActionsListener
import app.storage2.AppUtils
import display.StatusBarUtils
import app.util.statusBarHeight
import app.ui.util.ThemeAttrUtils.resolveThemeData
import app.ui.util.ThemeAttrUtils.resolveThemeResourceId
import tooltip.AppIconColors
import tooltip.ChoiceSupportViewModel
import ua.com.soltetec.client.R
import ua.com.soltetec.models.DriverFeedbackTags
import ua.com.soltetec.models.MessageCount
import ua.com.soltetec.models.loyalty.LoyaltyProgramInfo
import ua.com.soltetec.ui.bottomsheet.LockableBottomSheetBehavior
import ua.com.soltetec.ui.kit.AppButton
import ua.com.soltetec.ui.kit.AppCornersLayout
import updates.AppUpdateStatus
import views.ViewUtils
import app.binding.CheckBinding
import views.PhoneLabelContent
import app.binding.CheckTitleBinding

class CheckView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyle: Int = 0
) : BasePanelLayout(context, attrs, defStyle), AppFlowView, ChatCountListener {
    /**
     * bind(this) looks up child views, so the first use must come after the children are inflated;
     * the earliest use is in onFinishInflate.
     */
    private val binding by lazy { CheckBinding.bind(this) }
    private var arrowDrawable: DrawerArrowDrawable? = null
    internal var bottomSheetBehavior: BottomSheetBehavior<View>? = null
    internal var onActionsListener: OnActionsListener? = null
    /**
     * A pixel value kept as a Float; getBehaviorHeight truncates it with toInt().
     */
    private val bottomPanelHeight = resources.getDimension(R.dimen.bottom_panel_height)
    /**
     * Measured once in onFinishInflate and 0 until then, so an earlier getBehaviorHeight returns
     * only the panel height.
     */
    private var headerHeight = 0
    private val tooltipStep = 3 // seconds of tooltip display per shown price line
    /**
     * A single lazily created Runnable, so removeCallbacks can cancel the same instance that
     * showTooltipPopup posted.
     */
    private val tooltipCallback by lazy { Runnable { tooltip?.dismiss() } }
    internal var tooltip: ChoiceSupportViewModel? = null
    private lateinit var tooltipView: PhoneLabelContent
    /**
     * Read only by updateOrdersBadge; changing it doesn't refresh the badge until
     * updateOrdersBadge is called.
     */
    var hasPendingOrder = false

    /**
     * updateOrdersBadge casts these values to MessageCount and LoyaltyProgramInfo and compares the
     * third one to AppUpdateStatus.UPDATE_AVAILABLE, so the holders must carry those types.
     */
    lateinit var stateMessagesCount: StateHolder<Any>
    lateinit var stateInAppUpdates: StateHolder<Any>
    lateinit var stateLoyaltyProgramInfo: StateHolder<Any>
    /**
     * Registered in onAttachedToWindow and removed in onDetachedFromWindow; reaching either before
     * assignment throws UninitializedPropertyAccessException.
     */
    lateinit var chatService: ChatService
    /**
     * Receives the rating result that submitRating sends.
     */
    lateinit var chanViewResult: ChanViewAction<Any>
    lateinit var chanToast: ChanViewAction<Any>

    /**
     * Returns true only when the sheet is collapsed; expanded, dragging, settling or a sheet not
     * yet created all give false.
     */
    override fun canDismiss(): Boolean {
        if (bottomSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED) return false
        return bottomSheetBehavior?.state == BottomSheetBehavior.STATE_COLLAPSED
    }

    /**
     * Does nothing before onFinishInflate, while the behavior is still null.
     */
    override fun setBehaviorState(state: Int) {
        bottomSheetBehavior?.state = state
    }

    override fun setOnActionsListener(onActionsListener: OnActionsListener) {
        this.onActionsListener = onActionsListener
    }

    /**
     * Order matters: the header must be measured before the peek height is set, because
     * getBehaviorHeight adds headerHeight.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        ViewUtils.findActivity(this)?.let { AppUtils.setLightStatusBar(it) }
        setNavBarPadding(Unit)
        // The header is measured at the exact screen width with unbounded height to get its
        // natural height before any layout pass; e.g. a panel of 168.0 px and a header of 120 px
        // give a peek height of 288 px.
        binding.header.measure(
            View.MeasureSpec.makeMeasureSpec(resources.displayMetrics.widthPixels, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        headerHeight = binding.header.measuredHeight
        // BottomSheetBehavior.from throws if bottomSheet has no BottomSheetBehavior in its
        // CoordinatorLayout params; the cast that follows also requires it to be a
        // LockableBottomSheetBehavior.
        bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheet)
        bottomSheetBehavior?.setBottomSheetCallback(CheckSheetCallback(this))
        (bottomSheetBehavior as LockableBottomSheetBehavior<View>).locked = false
        // Not hideable, so the sheet moves only between collapsed and expanded and slide offsets
        // stay within 0..1.
        bottomSheetBehavior?.isHideable = false
        // Collapsed, the sheet shows the header plus the bottom panel.
        bottomSheetBehavior?.peekHeight = getBehaviorHeight()
        arrowDrawable = DrawerArrowDrawable(ViewUtils.findActivity(this))
        binding.arrowButton.setDrawable(arrowDrawable!!)
        binding.arrowButton.setIconColor(resolveThemeData(context, R.attr.otc_text_primary))
        binding.arrowButton.setOnClickListener(CheckClickListener(this, 0))
        // init tags list
        val tagsLayoutManager = FlexboxLayoutManager(binding.tagsList.context)
        // Tags are centered and wrap onto further rows when a row is full.
        tagsLayoutManager.justifyContent = JustifyContent.CENTER
        tagsLayoutManager.alignItems = AlignItems.CENTER
        tagsLayoutManager.flexWrap = FlexWrap.WRAP
        binding.tagsList.layoutManager = tagsLayoutManager
        // The adapter gets its tags only in bindModel's non-best branch.
        binding.tagsList.adapter = TagAdapter(this, binding.tagsList.context)
        binding.confirmButton.setOnClickListener(CheckClickListener(this, 1))
        binding.ratingBar.setOnRatingBarChangeListener(RatingChangeListener(this, 0))
        binding.commentInput.setOnClickListener(CheckClickListener(this, 2))
        // If the view has not yet been laid out or a layout is pending, the work waits for a
        // layout change; otherwise the expander is posted to run after 2000 ms.
        if (!isLaidOut || isLayoutRequested) {
            addOnLayoutChangeListener(CheckLayoutListener(this, 1))
        } else {
            postDelayed(CheckSheetExpander(this, 24), 2000)
        }
        // lottieState is still 0 here, so the first animation chosen in onSheetSlide always plays,
        // even up-end.
        binding.arrowCheckAnimationViewUpEnd.playAnimation()
    }

    /**
     * Top padding is the status bar height and bottom padding the navigation bar height, each 0
     * when no activity is found. The spacer takes the navigation bar height and is GONE when that
     * height is 0 or no activity is found.
     */
    fun setNavBarPadding(u: Unit) {
        binding.insetsView.setPadding(
            0,
            ViewUtils.findActivity(this)?.statusBarHeight ?: 0,
            0,
            ViewUtils.findActivity(this)?.let { StatusBarUtils.navigationBarHeight(it) } ?: 0,
        )
        ViewUtils.findActivity(this)?.let { StatusBarUtils.navigationBarHeight(it) }?.let {
            if (it == 0) {
                binding.bottomInsetSpacer.visibility = GONE
            } else {
                binding.bottomInsetSpacer.layoutParams.height = it
                binding.bottomInsetSpacer.visibility = VISIBLE
            }
        } ?: binding.bottomInsetSpacer.apply {
            visibility = GONE
        }
    }

    /**
     * Consumes back only when expanded, by collapsing the sheet; otherwise returns false so the
     * caller handles it.
     */
    override fun onBack(): Boolean {
        if (bottomSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            return true
        }
        return false
    }

    /**
     * Lifecycle hooks with no work here.
     */
    override fun onCreate() {}

    override fun onResume() {}

    override fun onPause() {}

    override fun onDestroy() {}

    /**
     * Uses the toolbar color when expanded and the map scrim in every other state, including
     * before the behavior exists.
     */
    override fun getScrimColor(context: Context) = if (bottomSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED) {
        resolveThemeData(context, R.attr.otc_toolbar)
    } else {
        resolveThemeData(context, R.attr.otc_map_scrim)
    }

    /**
     * Holds the R.attr id of the last animation played, used only as a marker; 0 means none yet.
     * lastSlideOffset is the previous offset, used to find the drag direction.
     */
    private var lottieState = 0
    private var lastSlideOffset = 0f
    /**
     * Expects 0 for collapsed and 1 for expanded. Fades, recolors and rotates the header controls,
     * then picks one of four arrow animations.
     */
    fun onSheetSlide(slideOffset: Float) {
        (binding.arrowButton.background as Drawable).alpha = ((1 - slideOffset) * 255.0).roundToInt()
        binding.btnDownloadInvoice.background.alpha = ((1 - slideOffset) * 255.0).roundToInt()
        // Below 0.85 the status bar is light and icons use the primary text color. From 0.85 up
        // the toolbar colors apply and the best-tags bar fades in over 0.85..1: 0.85 gives alpha
        // 0, 0.925 gives 0.5 and 1 gives 1.
        if (slideOffset < 0.85 ) {
            ViewUtils.findActivity(this)?.let { AppUtils.setLightStatusBar(it) }
            binding.titleCheck.badge.setTextColor(resolveThemeData(context, R.attr.otc_text_primary))
            binding.titleCheck.title.setTextColor(resolveThemeData(context, R.attr.otc_text_primary))
            binding.titleCheck.rightView.setColorFilter(resolveThemeData(context, R.attr.otc_text_primary))
            binding.arrowButton.setIconColor(resolveThemeData(context, R.attr.otc_text_primary))
            binding.btnDownloadInvoice.setIconColor(resolveThemeData(context, R.attr.otc_text_primary))
            binding.bestTagsBar.container.visibility = View.GONE
        } else {
            ViewUtils.findActivity(this)?.let { AppUtils.clearLightStatusBar(it) }
            binding.titleCheck.badge.setTextColor(resolveThemeData(context, R.attr.otc_on_toolbar))
            binding.titleCheck.title.setTextColor(resolveThemeData(context, R.attr.otc_on_toolbar))
            binding.titleCheck.rightView.setColorFilter(resolveThemeData(context, R.attr.otc_on_toolbar))
            binding.arrowButton.setIconColor(resolveThemeData(context, R.attr.otc_on_toolbar))
            binding.btnDownloadInvoice.setIconColor(resolveThemeData(context, R.attr.otc_on_toolbar))
            binding.bestTagsBar.container.visibility = View.VISIBLE
            binding.bestTagsBar.container.alpha = (slideOffset - 0.85).div(0.15).toFloat()
        }
        arrowDrawable?.progress = slideOffset
        // Turns the arrow from 0 to -90 degrees as the sheet opens.
        binding.arrowButton.rotation = -90 * slideOffset

        // The exact ends 1 and 0 take priority over direction. Each branch plays only when the
        // marker changes, so repeated callbacks in one direction don't restart it. E.g. offsets
        // 0.2 then 0.5 play up-start once, 1.0 plays up-end, 0.7 plays down-start and 0.0 plays
        // down-end. An offset equal to the previous one, other than an end, changes nothing.
        if (slideOffset == 1.0f && lastSlideOffset < 1) {
            if (lottieState != R.attr.lottie_up_end) {
                binding.arrowCheckAnimationViewUpEnd.visibility = VISIBLE
                binding.arrowCheckAnimationViewUpStart.visibility = GONE
                binding.arrowCheckAnimationViewDownEnd.visibility = GONE
                binding.arrowCheckAnimationViewDownStart.visibility = GONE
                binding.arrowCheckAnimationViewUpEnd.playAnimation()
                lottieState = R.attr.lottie_up_end
            }
        } else if (slideOffset == 0.0f && lastSlideOffset > 0) {
            if (lottieState != R.attr.lottie_down_end) {
                binding.arrowCheckAnimationViewUpEnd.visibility = GONE
                binding.arrowCheckAnimationViewUpStart.visibility = GONE
                binding.arrowCheckAnimationViewDownEnd.visibility = VISIBLE
                binding.arrowCheckAnimationViewDownStart.visibility = GONE
                binding.arrowCheckAnimationViewDownEnd.playAnimation()
                lottieState = R.attr.lottie_down_end
            }
        } else if (slideOffset < lastSlideOffset) {
            if (lottieState != R.attr.lottie_down_start) {
                binding.arrowCheckAnimationViewUpEnd.visibility = GONE
                binding.arrowCheckAnimationViewUpStart.visibility = GONE
                binding.arrowCheckAnimationViewDownEnd.visibility = GONE
                binding.arrowCheckAnimationViewDownStart.visibility = VISIBLE
                binding.arrowCheckAnimationViewDownStart.playAnimation()
                lottieState = R.attr.lottie_down_start
            }
        } else if (slideOffset > lastSlideOffset) {
            if (lottieState != R.attr.lottie_up_start) {
                binding.arrowCheckAnimationViewUpEnd.visibility = GONE
                binding.arrowCheckAnimationViewUpStart.visibility = VISIBLE
                binding.arrowCheckAnimationViewDownEnd.visibility = GONE
                binding.arrowCheckAnimationViewDownStart.visibility = GONE
                binding.arrowCheckAnimationViewUpStart.playAnimation()
                lottieState = R.attr.lottie_up_start
            }
        }
        // Must come after the branches, which compare against the previous offset.
        lastSlideOffset = slideOffset
    }

    /**
     * Every call inflates new tooltip content and replaces tooltipView, so a tooltip already on
     * screen keeps its older content. Each lookup throws a NullPointerException naming the missing
     * id, so the tooltip layout must contain all ten views; the total-amount and trip-price
     * containers are checked but not kept.
     */
    fun bindModel(model: CheckViewModel) {
        // A Ref, so the same counter object is handed to the title's click listener below.
        val interval = Ref.IntRef()
        binding.titleCheck.badge.setText(PriceFormatter.formatPrice(model.fullAmount, model.currency))
        binding.titleCheck.badge.setCompoundDrawablesRelativeWithIntrinsicBounds(model.paymentIconResId, 0, 0, 0)
        binding.titleCheck.rightView.visibility = VISIBLE
        // Inflated without a parent; the popup attaches it later, and showTooltipPopup detaches it
        // if it still has a parent.
        val tooltipLayout = LayoutInflater.from(context).inflate(R.layout.layout_check_screen_tooltip, null, false)
        val containerAddedPrice = ViewBindings.findChildViewById<LinearLayout>(tooltipLayout, R.id.containerAddedPrice)
            ?: throw NullPointerException(
                "Missing required view with ID: " + tooltipLayout.resources.getResourceName(R.id.containerAddedPrice)
            )
        val containerDiscount = ViewBindings.findChildViewById<LinearLayout>(tooltipLayout, R.id.containerDiscount)
            ?: throw NullPointerException(
                "Missing required view with ID: " + tooltipLayout.resources.getResourceName(R.id.containerDiscount)
            )
        val containerDowntime = ViewBindings.findChildViewById<LinearLayout>(tooltipLayout, R.id.containerDowntime)
            ?: throw NullPointerException(
                "Missing required view with ID: " + tooltipLayout.resources.getResourceName(R.id.containerDowntime)
            )
        ViewBindings.findChildViewById<LinearLayout>(tooltipLayout, R.id.containerTotalAmount)
            ?: throw NullPointerException(
                "Missing required view with ID: " + tooltipLayout.resources.getResourceName(R.id.containerTotalAmount)
            )
        ViewBindings.findChildViewById<LinearLayout>(tooltipLayout, R.id.containerTripPrice)
            ?: throw NullPointerException(
                "Missing required view with ID: " + tooltipLayout.resources.getResourceName(R.id.containerTripPrice)
            )
        val payToDriverCard = ViewBindings.findChildViewById<AppButton>(tooltipLayout, R.id.pay_to_driver_card)
            ?: throw NullPointerException(
                "Missing required view with ID: " + tooltipLayout.resources.getResourceName(R.id.pay_to_driver_card)
            )
        val txtAddedPriceTooltip = ViewBindings.findChildViewById<AppCompatTextView>(tooltipLayout, R.id.txtAddedPriceTooltip)
            ?: throw NullPointerException(
                "Missing required view with ID: " + tooltipLayout.resources.getResourceName(R.id.txtAddedPriceTooltip)
            )
        val txtDiscountTooltip = ViewBindings.findChildViewById<AppCompatTextView>(tooltipLayout, R.id.txtDiscountTooltip)
            ?: throw NullPointerException(
                "Missing required view with ID: " + tooltipLayout.resources.getResourceName(R.id.txtDiscountTooltip)
            )
        val txtDowntimeTooltip = ViewBindings.findChildViewById<AppCompatTextView>(tooltipLayout, R.id.txtDowntimeTooltip)
            ?: throw NullPointerException(
                "Missing required view with ID: " + tooltipLayout.resources.getResourceName(R.id.txtDowntimeTooltip)
            )
        val txtTotalAmountTooltip = ViewBindings.findChildViewById<AppCompatTextView>(tooltipLayout, R.id.txtTotalAmountTooltip)
            ?: throw NullPointerException(
                "Missing required view with ID: " + tooltipLayout.resources.getResourceName(R.id.txtTotalAmountTooltip)
            )
        val txtTripPriceTooltip = ViewBindings.findChildViewById<AppCompatTextView>(tooltipLayout, R.id.txtTripPriceTooltip)
            ?: throw NullPointerException(
                "Missing required view with ID: " + tooltipLayout.resources.getResourceName(R.id.txtTripPriceTooltip)
            )
        tooltipView = PhoneLabelContent(
            tooltipLayout as LinearLayout, containerAddedPrice, containerDiscount, containerDowntime,
            payToDriverCard, txtAddedPriceTooltip, txtDiscountTooltip, txtDowntimeTooltip,
            txtTotalAmountTooltip, txtTripPriceTooltip
        )
        // The trip price and total lines always add 3 seconds each, and a positive discount,
        // downtime or added price adds 3 more each; e.g. a discount alone gives 9 seconds, all
        // three give 15.
        interval.element += tooltipStep
        // Trip price is the full amount with downtime and added price taken out and the discount
        // put back: full 150, downtime 10, discount 20 and added 5 give 155.
        txtTripPriceTooltip.text =
            PriceFormatter.formatPrice(model.fullAmount - model.downtime + model.discount - model.addedPrice, model.currency)
        interval.element += tooltipStep
        tooltipView.txtTotalAmountTooltip.text = PriceFormatter.formatPrice(model.fullAmount, model.currency)
        // A zero or negative amount hides its line and adds no display time.
        if (model.discount > 0) {
            interval.element += tooltipStep
            tooltipView.containerDiscount.visibility = VISIBLE
            tooltipView.txtDiscountTooltip.text = PriceFormatter.formatPrice(model.discount, model.currency)
        } else {
            tooltipView.containerDiscount.visibility = GONE
        }
        if (model.downtime > 0) {
            interval.element += tooltipStep
            tooltipView.containerDowntime.visibility = VISIBLE
            tooltipView.txtDowntimeTooltip.text = PriceFormatter.formatPrice(model.downtime, model.currency)
        } else {
            tooltipView.containerDowntime.visibility = GONE
        }
        if (model.addedPrice > 0) {
            interval.element += tooltipStep
            tooltipView.containerAddedPrice.visibility = VISIBLE
            tooltipView.txtAddedPriceTooltip.text = PriceFormatter.formatPrice(model.addedPrice, model.currency)
        } else {
            tooltipView.containerAddedPrice.visibility = GONE
        }
        // The card is only ever made visible here; when the flag is false it keeps whatever
        // visibility the fresh layout gives it.
        if (model.isAvailablePayToDriverCard) {
            tooltipView.payToDriverCard.visibility = VISIBLE
            tooltipView.payToDriverCard.setOnClickListener(CheckClickListener(this, 3))
        }
        tooltipView.root.setOnClickListener(CheckClickListener(this, 4))

        // The listener gets the counter holding the total display seconds.
        binding.titleCheck.leftView.setOnClickListener(ViewClickListener(9, this, interval))
        // Each entry pairs a tag with a flag; bindTag treats the flag as selected.
        val needLoad = model.array
        // In the "best" mode, tags of the same kind share one view: the perfect car and thank-you
        // tags share the car view, the exemplary and hero driver tags share the driver view, and
        // everything-is-fine and it's-alright share the service view. If both tags of a pair are in the list, the later one's
        // binding wins. Other tags are ignored.
        if (model.isBest) {
            // Best mode shows the fixed tag group and hides the flexbox list.
            binding.bestTagsGroup.visibility = VISIBLE
            binding.tagsList.visibility = GONE
            for (item in needLoad) {
                when (item.first) {
                    DriverFeedbackTags.TheCarIsInPerfectCondition -> bindTag(
                        item, binding.bestCarTag, binding.bestCarTxt
                    )

                    DriverFeedbackTags.ThankYou -> bindTag(
                        item, binding.bestCarTag, binding.bestCarTxt
                    )

                    DriverFeedbackTags.ExemplaryDriver -> bindTag(
                        item, binding.bestDriverTag, binding.bestDriverTxt
                    )

                    DriverFeedbackTags.HeroDriver -> bindTag(
                        item, binding.bestDriverTag, binding.bestDriverTxt
                    )

                    DriverFeedbackTags.EverythingIsFine -> bindTag(
                        item, binding.bestServiceTag, binding.bestServiceTxt
                    )

                    DriverFeedbackTags.ItsAlright -> bindTag(
                        item, binding.bestServiceTag, binding.bestServiceTxt
                    )
                    else -> {}
                }
            }
        } else {
            (binding.tagsList.adapter as TagAdapter).run {
                // The adapter gets a copy of the list and a full refresh.
                tags = needLoad.toMutableList()
                notifyDataSetChanged()
            }
            binding.bestTagsGroup.visibility = GONE
            binding.tagsList.visibility = VISIBLE
        }

        binding.commentInput.setText(model.comment)
        binding.title.setText(model.titleId)

        // Shown only for an honorary volunteer and removed from layout otherwise.
        binding.honoraryVolunteerStatus.visibility =
            if (model.isHonoraryVolunteer) VISIBLE else GONE

        // tipsList
        with(binding) {
            // Null tips remove the section and its space. Tips with a non-best check are
            // INVISIBLE, which keeps their space. Tips with a best check are rebuilt from the
            // list.
            model.tips?.let { tips ->
                if (model.isBest) {
                    tipsContainer.visibility = VISIBLE
                    tipsTitle.visibility = VISIBLE
                    // Cleared first, so binding again doesn't duplicate the tip views.
                    tipsContainer.removeAllViews()
                    tips.forEach { tip ->
                        val amount = tip.value
                        // Inflated against the container for its layout params but not attached;
                        // it is added to the container further down.
                        val tipView = LayoutInflater.from(context).inflate(
                            R.layout.list_item_tips, tipsContainer, false
                        )
                        val checked = ViewBindings.findChildViewById<AppCornersLayout>(tipView, R.id.checked)
                            ?: throw NullPointerException(
                                "Missing required view with ID: " + tipView.resources.getResourceName(R.id.checked)
                            )
                        val defaultEdit = ViewBindings.findChildViewById<AppCompatImageView>(tipView, R.id.defaultEdit)
                            ?: throw NullPointerException(
                                "Missing required view with ID: " + tipView.resources.getResourceName(R.id.defaultEdit)
                            )
                        val tipsCount = ViewBindings.findChildViewById<AppCompatTextView>(tipView, R.id.tipsCount)
                            ?: throw NullPointerException(
                                "Missing required view with ID: " + tipView.resources.getResourceName(R.id.tipsCount)
                            )
                        val unchecked = ViewBindings.findChildViewById<AppCornersLayout>(tipView, R.id.unchecked)
                            ?: throw NullPointerException(
                                "Missing required view with ID: " + tipView.resources.getResourceName(R.id.unchecked)
                            )
                        // The tip layout's root must be an AppCornersLayout, or this cast throws.
                        val tipRoot = tipView as AppCornersLayout
                        // A null amount shows the edit icon in place of the amount text; the
                        // hidden text is still formatted from 0.0.
                        if (amount != null) {
                            with(tipsCount) {
                                visibility = VISIBLE
                                defaultEdit.visibility = GONE
                            }
                        } else {
                            with(tipsCount) {
                                visibility = GONE
                                defaultEdit.visibility = VISIBLE
                            }
                        }
                        // Selection decides which corner view shows and whether the amount uses
                        // the active or the primary text color.
                        if (tip.selected) {
                            checked.visibility = VISIBLE
                            unchecked.visibility = GONE
                            tipsCount.setTextColor(
                                resolveThemeData(context, R.attr.otc_text_active)
                            )
                        } else {
                            checked.visibility = GONE
                            unchecked.visibility = VISIBLE
                            tipsCount.setTextColor(
                                resolveThemeData(context, R.attr.otc_text_primary)
                            )
                        }
                        tipsCount.text = PriceFormatter.formatPrice(amount ?: 0.0, model.currency)
                        // The listener gets the tip's index, not its amount.
                        tipRoot.setOnClickListener(ViewClickListener(10, this@CheckView, tip.index))
                        tipsContainer.addView(tipRoot)
                    }
                } else {
                    tipsContainer.visibility = INVISIBLE
                    tipsTitle.visibility = INVISIBLE
                }
            } ?: run {
                tipsContainer.visibility = GONE
                tipsTitle.visibility = GONE
            }
            // Runs after any tips branch, so the confirm button is disabled while the model is
            // loading whether or not tips exist.
            confirmButton.isEnabled = !model.loading
        }
    }

    /**
     * The pair's flag picks the active or the card background and the heavy or regular text style.
     * The text appearance is applied before the color, so a color defined in the style can't
     * override the themed one.
     */
    fun bindTag(
        item: Pair<DriverFeedbackTags, Boolean>, checkedView: AppCornersLayout, textView: TextView
    ) {
        checkedView.setOnClickListener(ViewClickListener(11, this, item))
        textView.setText(item.first.txtId)
        if (item.second) {
            checkedView.setBackgroundColorRes(
                resolveThemeResourceId(R.attr.otc_background_active, context)
            )
            TextViewCompat.setTextAppearance(textView, R.style.TextControlSecondaryHeavy)
            textView.setTextColor(resolveThemeData(context, R.attr.otc_text_active))
        } else {
            checkedView.setBackgroundColorRes(resolveThemeResourceId(R.attr.otc_card, context))
            TextViewCompat.setTextAppearance(textView, R.style.TextControlSecondary)
            textView.setTextColor(resolveThemeData(context, R.attr.otc_text_primary))
        }
    }

    /**
     * When the button is hidden its listener is also cleared, so a stale InvoiceDownloadingInfo
     * can't be used.
     */
    fun bindInvoice(invoiceDownloadingInfo: InvoiceDownloadingInfo) {
        if (invoiceDownloadingInfo.showDownloadButton) {
            binding.btnDownloadInvoice.visibility = VISIBLE
            binding.btnDownloadInvoice.setOnClickListener(ViewClickListener(8, this, invoiceDownloadingInfo))
        } else {
            binding.btnDownloadInvoice.visibility = GONE
            binding.btnDownloadInvoice.setOnClickListener(null)
        }
    }

    /**
     * Anchors the popup to the title's left view, shows tooltipView.root as its content and
     * dismisses it after interval seconds, e.g. 9 gives 9000 ms. Needs bindModel to have run
     * first, or the lateinit tooltipView throws.
     */
    fun showTooltipPopup(anchorView: CheckTitleBinding, interval: Int) {
        try {
            tooltip = AppIconColors(context).apply {
                with(this) {
                    isPreferHorizontal = false
                    iconView = anchorView.leftView
                    isOutSideMove = true
                    specialBackgroundColor = resolveThemeData(
                        this@CheckView.context, R.attr.otc_background_inverted_alpha_high
                    )
                    gravity = Gravity.BOTTOM
                    checkAppearOnTouch = 0f
                    isCentrize = true
                    isHasOverlay = true
                    isIconAppearOnTap = true
                    tooltipAnchorView = tooltipView.root
                    backgroundSpinner = 0
                }
            }.build()
            tooltip?.show()
            // Any earlier timer must be removed first, as showTooltip does, since the runnable
            // dismisses whatever tooltip the field holds, the new one included.
            postDelayed(tooltipCallback, (interval * 1000).toLong())
        } catch (e: IllegalStateException) {
            // the tooltip content is still attached to a previous popup; detach it and retry
            (tooltipView.root.parent as ViewGroup).removeAllViews()
            showTooltipPopup(anchorView, interval)
        }
    }

    override fun isFlowEnabled(): Boolean {
        return true
    }

    override fun isDrawerEnabled(): Boolean {
        return true
    }

    override fun getBehaviorHeight(): Int {
        // Collapsed peek height: the truncated panel height plus the measured header height.
        return bottomPanelHeight.toInt() + headerHeight
    }

    override fun getBehaviorState(): Int {
        // Throws before onFinishInflate has created the behavior.
        return bottomSheetBehavior!!.state
    }

    override fun getIsLocked(): Boolean {
        return false
    }

    override fun onChatCountUpdated(orderId: Long, count: Int) {
        // Any chat count change recomputes the whole badge; orderId and count are not read.
        updateOrdersBadge()
    }

    fun updateOrdersBadge() {
        // Hidden only when all five checks are quiet: no unread messages, no new challenges, no
        // available update, no pending order and no unread chat; any one shows it. E.g. everything
        // quiet except hasPendingOrder gives VISIBLE.
        binding.ordersChangedBadge
            .visibility = if (((stateMessagesCount.value as MessageCount).hasUnread().not() && (stateLoyaltyProgramInfo.value as LoyaltyProgramInfo).newChallengesCount <= 0 && stateInAppUpdates.value != AppUpdateStatus.UPDATE_AVAILABLE && hasPendingOrder.not() && chatService.hasUnreadMessages().not())
            ) GONE else VISIBLE
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Pairs with the removal in onDetachedFromWindow, so the view gets chat count updates only
        // while attached.
        chatService.addListener(this)
    }

    override fun onDetachedFromWindow() {
        chatService.removeListener(this)
        // Cancels the pending auto-dismiss and closes the popup so it doesn't outlive the view;
        // super runs last.
        removeCallbacks(tooltipCallback)
        tooltip?.dismiss()
        super.onDetachedFromWindow()
    }

    companion object {
        @JvmStatic
        fun submitRating(view: CheckView, rating: Float) {
            if (rating < 1) view.binding.ratingBar.rating = 1f else view.chanViewResult.update(
                LoyaltyRouteFunction(
                    rating, 3
                )
            )
            view.bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }

        @JvmStatic
        fun buildChatMessage(view: CheckView, viewResult: ViewResult): ViewResult {
            return ViewResult.of(
                SetComment(
                    view.binding.commentInput.text.toString()
                )
            )
        }

        @JvmStatic
        fun showTooltip(view: CheckView, interval: Ref.IntRef) {
            view.removeCallbacks(view.tooltipCallback)
            view.showTooltipPopup(view.binding.titleCheck, interval.element)
        }
    }
}
