/*
 * A lottery promo screen built on AppBar that takes part in flow navigation. Back sends
 * ActionRouter(8) into the result channel and reports the press as handled. Once inflated, it
 * hooks its details, participate and rules buttons to LotteryClickListener with indexes 0, 1 and
 * 2, and pads its bottom by the navigation bar height. Its lifecycle callbacks do nothing, and
 * flow, drawer and dismissal are all enabled.
 */
package ua.com.soltetec.components.promo.lottery

import app.ordersearch.ActionRouter
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import flow.AppFlowView
import app.order.time.BindingFactory
import app.binding.LotteryBinding
import display.StatusBarUtils
import app.mvi.ChanViewAction
import app.mvi.Channel2
import app.state.LotteryClickListener
import ua.com.soltetec.ui.kit.AppBar
import app.storage2.AppUtils
import views.ViewUtils

class LotteryView @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = DEFAULT_VALUE)
    : AppBar(context, attrs, defStyleAttr), AppFlowView {

    /**
     * Created lazily on first access and read first in onFinishInflate, after the child views
     * exist.
     */
    private val binding by lazy { BindingFactory(this, 3).invoke() as LotteryBinding }

    /**
     * This must be assigned before onBack runs, because reading a lateinit property that has not
     * been set throws.
     */
    lateinit var chanViewResult: ChanViewAction<Any>

    override fun isFlowEnabled(): Boolean = true

    override fun onBack(): Boolean {
        (chanViewResult as Channel2<Any>).update(ActionRouter(8))
        return true
    }

    override fun onPause() = Unit
    override fun onResume() = Unit
    override fun onCreate() = Unit
    override fun onDestroy() = Unit
    override fun getStatusBarHeight(context: Context): Int = StatusBarUtils.getStatusBarHeight(context)
    override fun isDrawerEnabled(): Boolean = true

    override fun onFinishInflate() {
        super.onFinishInflate()

        binding.detailsButton.setOnClickListener(LotteryClickListener(this, 0))
        binding.participateButton.setOnClickListener(LotteryClickListener(this, 1))
        binding.rulesButton.setOnClickListener(LotteryClickListener(this, 2))

        val activity: Activity? = ViewUtils.findActivity(this)
        // If no Activity is found, the bottom padding falls back to 0. The left, top and right
        // padding are set to 0 either way.
        setPadding(0, 0, 0, if (activity != null) AppUtils.getNavigationBarHeight(activity) else 0)
    }

    override fun canDismiss(): Boolean = true

    companion object {

        const val DEFAULT_VALUE = 0
    }
}
