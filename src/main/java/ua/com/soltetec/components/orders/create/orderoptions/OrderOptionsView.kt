/*
 * Renders the order options screen: who is travelling, the list of extra services and a confirm
 * button. bindViewModel copies one OrderOptionsViewModel snapshot into the bound child views and
 * the shared OptionsAdapter. onFinishInflate attaches indexed OptionsClickListener instances and
 * the list adapter, so clicks only work after inflation completes. Back presses are not handled
 * locally; onBack pushes OptionsBackHandler.instance into chanViewAction, which must be assigned
 * before the first back press.
 */
package ua.com.soltetec.components.orders.create.orderoptions

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.OrderOptionsBinding
import app.storage2.AppUtils
import flow.AppFlowView
import app.mvi.Channel2 as ActionChannel
import app.mvi.ChanViewAction
import app.orderoptions.OptionsAdapter
import app.orderoptions.OptionsBackHandler
import app.orderoptions.OptionsClickListener
import app.neworder.OrderOptionsAction
import app.orderoptions.OrderOptionsViewModel
import display.StatusBarUtils
import app.ui.util.ThemeAttrUtils
import ua.com.soltetec.client.R
import ua.com.soltetec.ui.kit.AppBar
import views.ViewUtils

@StabilityInferred(parameters = 0)
class OrderOptionsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0,
) : AppBar(context, attrs, defStyleAttr), AppFlowView {

    /**
     * Must be set before onBack runs, or reading it throws; onBack also casts it to ActionChannel,
     * so any other implementation fails with ClassCastException.
     */
    lateinit var chanViewAction: ChanViewAction<Any>

    /**
     * Bound on first access and then reused, so child lookups happen once; the first access is in
     * onFinishInflate, after the children exist.
     */
    private val binding: OrderOptionsBinding by lazy { OrderOptionsBinding.bind(this) }

    /**
     * One adapter lives for the whole view; each bindViewModel call replaces its options instead
     * of creating a new adapter.
     */
    private val adapter by lazy { OptionsAdapter(this, context) }

    /**
     * Safe to call repeatedly: both passenger branches set every style property they touch on both
     * rows, so no styling is left over from an earlier state.
     */
    fun bindViewModel(viewModel: OrderOptionsViewModel) {
        val passenger = viewModel.passenger

        with (binding.footerBlock) {
            title.text = resources.getString(R.string.ui_order_options_categoryWhoIsGoing)
        }

        with (binding.infoBlock) {
            (this.icon as AppCompatImageView)
                .setImageResource(R.drawable.ic_person_small)

            title.text = resources.getString(R.string.ui_order_options_iAmGoing)
        }

        // Exactly one of the two passenger rows ends up selected; which one depends only on
        // whether the passenger phone number is non-empty.
        with (binding.extraSlot) {
            (icon as AppCompatImageView)
                .setImageResource(R.drawable.ic_passenger)

            // A passenger phone number means someone else is going: highlight that row
            if (passenger.isPhoneNumberNotEmpty()) {
                (selectedIcon as AppCompatImageView)
                    .visibility = View.VISIBLE

                root
                    .background =
                    ThemeAttrUtils.resolveThemeDrawable(context, R.attr.selectableBackground)

                (this.title as AppCompatTextView)
                    .setTextColor(ThemeAttrUtils.resolveThemeData(context, R.attr.otc_text_active))
                (this.title as AppCompatTextView)
                    .typeface = ResourcesCompat.getFont(context, R.font.ibmplexsans_semibold)

                (icon as AppCompatImageView)
                    .setColorFilter(
                        ThemeAttrUtils.resolveThemeData(context, R.attr.otc_primary),
                        PorterDuff.Mode.SRC_ATOP
                    )

                (this.subtitle as AppCompatTextView)
                    .setTextColor(ThemeAttrUtils.resolveThemeData(context, R.attr.otc_text_active))

                // With a name, the title shows the name and the subtitle shows the phone; without
                // one, the phone moves into the title and the subtitle is hidden so the number is
                // not shown twice.
                this.title.text = if (passenger.hasName()) {
                    (this.subtitle as AppCompatTextView)
                        .text = passenger.phone.fullNumberOrEmpty()
                    (this.subtitle as AppCompatTextView)
                        .visibility = View.VISIBLE

                    passenger.name
                } else {
                    (this.subtitle as AppCompatTextView)
                        .visibility = View.GONE

                    passenger.phone.fullNumberOrEmpty()
                }

                with (binding.infoBlock) {
                    (selectedIcon as AppCompatImageView).visibility = View.GONE

                    root
                        .background =
                        ThemeAttrUtils.resolveThemeDrawable(context, R.attr.clickableBackground)

                    title.typeface = ResourcesCompat.getFont(context, R.font.ibmplexsans_text)
                    title.setTextColor(
                        ThemeAttrUtils.resolveThemeData(context, R.attr.otc_text_primary)
                    )

                    (icon as AppCompatImageView)
                        .setColorFilter(
                            ThemeAttrUtils.resolveThemeData(context, R.attr.otc_icon_label),
                            PorterDuff.Mode.SRC_ATOP
                        )
                }
            } else {
                with (binding.infoBlock) {
                    (selectedIcon as AppCompatImageView).visibility = View.VISIBLE

                    root
                        .background =
                        ThemeAttrUtils.resolveThemeDrawable(context, R.attr.selectableBackground)

                    title.setTextColor(
                        ThemeAttrUtils.resolveThemeData(context, R.attr.otc_text_active)
                    )
                    title.typeface = ResourcesCompat.getFont(context, R.font.ibmplexsans_semibold)

                    (icon as AppCompatImageView)
                        .setColorFilter(
                            ThemeAttrUtils.resolveThemeData(context, R.attr.otc_primary),
                            PorterDuff.Mode.SRC_ATOP
                        )
                }

                (title as AppCompatTextView).text =
                    resources.getString(R.string.ui_order_options_someoneElse)

                (subtitle as AppCompatTextView).visibility = View.GONE
                (selectedIcon as AppCompatImageView).visibility = View.GONE

                // Resets the background from any earlier selected state back to the plain
                // clickable one.
                root
                    .background =
                    ThemeAttrUtils.resolveThemeDrawable(context, R.attr.clickableBackground)

                (this.title as AppCompatTextView)
                    .typeface = ResourcesCompat.getFont(context, R.font.ibmplexsans_text)
                (this.title as AppCompatTextView)
                    .setTextColor(ThemeAttrUtils.resolveThemeData(context, R.attr.otc_text_primary))

                (icon as AppCompatImageView)
                    .setColorFilter(
                        ThemeAttrUtils.resolveThemeData(context, R.attr.otc_icon_label),
                        PorterDuff.Mode.SRC_ATOP
                    )

                (subtitle as AppCompatTextView)
                    .setTextColor(ThemeAttrUtils.resolveThemeData(
                        context,
                        R.attr.otc_text_secondary
                    ))
            }
        }

        setProgressVisible(viewModel.inProgress)

        with(binding) {
            // For delivery orders, all three passenger rows are hidden together; the services list
            // stays visible.
            footerBlock.root.isVisible = !viewModel.isDelivery
            infoBlock.root.isVisible = !viewModel.isDelivery
            extraSlot.root.isVisible = !viewModel.isDelivery

            headerBlock.title.text = resources.getString(R.string.ui_order_options_categoryServices)

            // With no options, the services header is hidden so no empty heading is shown above an
            // empty list.
            headerBlock.root.isVisible = viewModel.options.isNotEmpty()
            adapter.options = viewModel.options

            // The adapter gets a full refresh, since the whole options list is replaced rather
            // than diffed.
            adapter.notifyDataSetChanged()
            // The button stays disabled until the selection differs from the initial one.
            secondaryButton.isEnabled = viewModel.selectionChanged
            // Label priority: a new price wins, so a price of 120 gives the formatted
            // confirm-with-price text; with no price, an active order shows "confirm", otherwise
            // "done".
            secondaryButton.setText(
                    (viewModel.newOrderPrice?.let {
                        context.getString(R.string.btn_confirm_price, it)
                    } ?: (
                        if (viewModel.isActiveOrder) {
                            context.getString(R.string.buttons_confirm)
                        } else {
                            context.getString(R.string.buttons_done)
                        }
                    ))
            )
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Bottom padding equals the navigation bar height so the content clears it; if no activity
        // is found, the padding is 0.
        val navigationBarSize = ViewUtils.getActivity(this)?.let(AppUtils::getNavigationBarHeight) ?: 0
        setPadding(0, 0, 0, navigationBarSize)

        // The index selects which click action the listener handles
        with(binding) {
            // The primary button uses index 0, the secondary button 1, the info row 2 and the
            // extra row 3; renumbering changes which action each view triggers.
            primaryButton.setOnClickListener(OptionsClickListener(this@OrderOptionsView, 0))
            secondaryButton.setOnClickListener(OptionsClickListener(this@OrderOptionsView, 1))

            infoBlock.root.setOnClickListener(OptionsClickListener(this@OrderOptionsView, 2))
            extraSlot.root.setOnClickListener(OptionsClickListener(this@OrderOptionsView, 3))

            // Setting the layout manager here, before the adapter, gives the list a vertical
            // layout as soon as items arrive.
            list.layoutManager = LinearLayoutManager(context)
            list.adapter = adapter
        }
    }

    /**
     * These lifecycle callbacks are deliberately empty; the view holds nothing that needs starting
     * or releasing.
     */
    override fun onCreate() { }

    override fun onResume() { }

    override fun onPause() { }

    override fun onDestroy() { }

    /**
     * Always consumes the back press and sends the back action through the channel, leaving the
     * navigation decision to whoever receives it.
     */
    override fun onBack(): Boolean {
        (chanViewAction as ActionChannel<Any>).update { OptionsBackHandler.instance }
        return true
    }

    /**
     * Content is drawn under the system bars, with dark icons on both the status and the
     * navigation bar.
     */
    override fun isFullScreen() = true
    override fun isLightStatusBar() = true
    override fun isLightNavigationBar() = true
    /**
     * Reports the status bar height as the top inset; the bottom inset comes from the padding set
     * in onFinishInflate.
     */
    override fun getTopInset(context: Context) = StatusBarUtils.getStatusBarHeight(context)

    companion object {
        const val STABLE_FLAG = 0
    }
}
