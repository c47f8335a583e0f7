/*
 * Android view for the order time screen: an app bar over a list of time types. Back presses are
 * forwarded through chanBack, and render copies a view model's rows and selected index into the
 * list adapter. The list itself is set up once inflation finishes.
 */
package ua.com.soltetec.components.orders.create.time

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.OrderTimeBinding
import app.order.time.BindingFactory
import flow.AppFlowView
import app.mvi.Channel2 as MutableViewAction
import app.mvi.ChanViewAction as ViewAction
import app.order.time.OrderTimeViewModel
import app.order.time.TimeAdapter
import display.StatusBarUtils.getStatusBarHeight
import ua.com.soltetec.ui.kit.AppBar
import insets.InsetsUtils.setNavigationBarPadding

class OrderTimeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0,
) : AppBar(context, attrs, defStyleAttr), AppFlowView {

    private val adapter = TimeAdapter(this, context)
    /**
     * The binding is lazy, so it is made on first use in onFinishInflate, after the child views
     * exist.
     */
    private val binding by lazy { BindingFactory(this, 0).invoke() as OrderTimeBinding }
    /**
     * timeChan and selectionChan are never written in this class.
     */
    lateinit var timeChan: ViewAction<Pair<Int, Int>>
    lateinit var selectionChan: ViewAction<Int>
    lateinit var chanBack: ViewAction<Unit>
    override fun isBackButtonVisible() = true
    override fun isCloseButtonVisible() = true

    override fun isTopInsetEnabled() = true

    override fun topInset(context: Context): Int = getStatusBarHeight(context)

    /**
     * Returning true marks the back press as handled after Unit is pushed into chanBack.
     */
    override fun onBack(): Boolean {
        (chanBack as MutableViewAction<Unit>).update { Unit }
        return true
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding.listTimeType.layoutManager = LinearLayoutManager(context)
        // The list does not take part in nested scrolling with an enclosing scroll container.
        binding.listTimeType.isNestedScrollingEnabled = false
        binding.listTimeType.adapter = adapter
        val listTimeType = binding.listTimeType
        setNavigationBarPadding(listTimeType)
        // The list already carries the navigation bar padding, so the bottom padding here is 0.
        setPadding(0, 0, 0, 0)
        binding.backBtn.setOnClickListener { onBack() }
    }

    /** Shows the rows of the model with its selected row. */
    fun render(model: OrderTimeViewModel) {
        adapter.selectedIndex = model.selectedIndex
        adapter.items = model.items
        // The whole list is redrawn because the rows and the selected index can both change in one
        // call.
        adapter.notifyDataSetChanged()
    }

    override fun onCreate() {}

    override fun onResume() {}

    override fun onPause() {}

    override fun onDestroy() {}
}
