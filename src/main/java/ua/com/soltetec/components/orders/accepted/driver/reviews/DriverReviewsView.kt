/*
 * Shows a driver's profile and reviews as one list in a RecyclerView under an app bar, with call
 * and chat buttons below it. `bindData` builds the list from a `DriverReviewsViewModel` and
 * submits it to the adapter. The list's bottom padding follows the height of the call-button
 * block. `onFinishInflate` creates the adapter, so `bindData` must come after inflation. Back
 * presses go into `chanViewResult`, which must be set before the user can press back. The scroll
 * listener is attached only while the view is in a window.
 */
package ua.com.soltetec.components.orders.accepted.driver.reviews

import app.check.CheckFunction
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.RecyclerView
import app.order.payment.ViewBindingFactory
import app.mvi.ChanViewAction
import app.mvi.Channel2
import app.services2.setNavigationBarPadding
import app.ui.listener.CommentSwitcher
import app.ui.listener.DriverReviewsAdapter
import app.ui.listener.DriverReviewsClickListener
import app.ui.listener.DriverReviewsViewModel
import app.ui.listener.ReviewHeader
import app.ui.listener.ReviewItemAnimator
import app.ui.listener.ReviewsScrollListener
import flow.AppFlowView
import display.StatusBarUtils
import ua.com.soltetec.client.R
import ua.com.soltetec.ui.kit.AppBar
import app.binding.DriverReviewsBinding
import androidx.core.view.doOnLayout as afterLayout

class DriverReviewsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : AppBar(context, attrs, defStyleAttr), AppFlowView {

    override fun showsNavigationIcon() = true

    val isTitleCentered: Boolean
        get() = true

    override fun hasShadow() = true

    override fun getStatusBarHeight(context: Context): Int = StatusBarUtils.getStatusBarHeight(context)

    lateinit var chanViewResult: ChanViewAction<Any>

    /**
     * The binding is created on first use through `ViewBindingFactory`, so the first access must
     * come after the view hierarchy exists.
     */
    private val bindingLazy: Lazy<DriverReviewsBinding> = lazy { ViewBindingFactory(this, 17).invoke() as DriverReviewsBinding }
    private val binding: DriverReviewsBinding by bindingLazy

    /**
     * Assigned in `onFinishInflate`; calling `bindData` earlier throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var contentAdapter: DriverReviewsAdapter
    private val scrollListener = ReviewsScrollListener(this)

    override fun onAttachedToWindow() {
        binding.container.addOnScrollListener(scrollListener)
        super.onAttachedToWindow()
    }

    /**
     * Sends `CheckFunction(19)` to the channel and returns true, so the back press is always
     * consumed here. `chanViewResult` must be a `Channel2`.
     */
    override fun onBack(): Boolean {
        (chanViewResult as Channel2<Any>).update(CheckFunction(19))
        return true
    }

    override fun onCreate() {}

    override fun onDestroy() {}

    override fun onDetachedFromWindow() {
        binding.container.removeOnScrollListener(scrollListener)
        super.onDetachedFromWindow()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The integer passed to `DriverReviewsClickListener` selects the action; 0 is the back
        // button's.
        binding.btnBack.setOnClickListener(DriverReviewsClickListener(this, 0))
        // Keep the list content above the call buttons block
        binding.btnCallLayout.afterLayout { setupFrameLayout(this, it as FrameLayout) }
        binding.btnCallDriverMini.setOnClickListener(DriverReviewsClickListener(this, 1))

        contentAdapter = DriverReviewsAdapter(this)
        binding.container.adapter = contentAdapter
        binding.container.itemAnimator = ReviewItemAnimator()
        // Padding for the navigation bar is applied here, and `setupFrameLayout` later replaces
        // only the bottom value.
        binding.container.setNavigationBarPadding()
    }

    override fun onPause() {}

    override fun onResume() {}

    fun bindData(dataVM: DriverReviewsViewModel) {
        val items = mutableListOf<Any>()

        // With no driver, the title, buttons and driver row are left unchanged, and the list
        // starts directly with the review sections.
        dataVM.driver?.let { driver ->
            setTitle(driver.name)

            val phoneNotEmpty = driver.phone.isNotEmpty()
            val chatEnabled = dataVM.chatEnabled

            // Phone only shows the block and the main button labelled as a call. Chat only shows
            // the main button labelled as chat. Both show the mini button as well. Neither hides
            // the whole block.
            binding.btnCallLayout.isVisible = phoneNotEmpty || chatEnabled
            binding.btnCallDriverMini.isVisible = phoneNotEmpty && chatEnabled
            binding.btnCallOrChat.isVisible = phoneNotEmpty || chatEnabled

            if (chatEnabled) {
                binding.btnCallOrChat.setText(context.getString(R.string.ui_order_chat_with_driver))
                binding.btnCallOrChat.setOnClickListener(DriverReviewsClickListener(this, 2))
            } else {
                binding.btnCallOrChat.setText(context.getString(R.string.ui_order_driver_callDriver))
                binding.btnCallOrChat.setOnClickListener(DriverReviewsClickListener(this, 3))
            }

            items.add(driver)
        }

        // The list order is the driver, then the user's own reviews under a header, then other
        // clients' reviews under a header and a switcher; empty sections are skipped.
        dataVM.myReviews.takeIf { it.isNotEmpty() }?.let { myReviews ->
            items.add(ReviewHeader(resources.getString(R.string.ui_order_driver_details_feedbackMine)))
            items.addAll(myReviews)
            // Reports an idle scroll state to the listener 200 ms after binding. It is posted once
            // per non-empty section, so up to twice per call.
            postDelayed({ scrollListener.onScrollStateChanged(binding.container, RecyclerView.SCROLL_STATE_IDLE) }, 200)
        }

        dataVM.reviewsFromOtherClients.takeIf { it.reviews.isNotEmpty() }?.let { commentsVM ->
            items.add(ReviewHeader(resources.getString(R.string.ui_order_driver_details_feedbackAll)))
            items.add(CommentSwitcher(commentsVM.showOnlyWithComments))
            // Null reviews are dropped. The switcher only receives the `showOnlyWithComments`
            // flag, and no filtering by comment happens here.
            items.addAll(commentsVM.reviews.filterNotNull())
            postDelayed({ scrollListener.onScrollStateChanged(binding.container, RecyclerView.SCROLL_STATE_IDLE) }, 200)
        }

        // Replaces the whole list each call; if there is no driver and both review sections are
        // empty, the list becomes empty.
        contentAdapter.submitList(items)
    }

    companion object {
        const val ZERO = 0

        /** Keeps the list content above the call buttons block. */
        @JvmStatic
        fun setupFrameLayout(view: DriverReviewsView, callLayout: FrameLayout) =
            view.binding.container.updatePadding(bottom = callLayout.height)
    }
}
