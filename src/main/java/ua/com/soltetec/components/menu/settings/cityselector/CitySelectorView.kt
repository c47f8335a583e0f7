/*
 * Android view for the city picker. It sets up a RecyclerView backed by CityAdapter, sends search
 * text changes to a ViewTextWatcher, and draws each CitySelectorState through bind. Going back,
 * from the system or by tapping takeFirstFocus, sends the adapter's selected id on chanOnComplete.
 */
package ua.com.soltetec.components.menu.settings.cityselector

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import app.auth.ui.ViewTextWatcher
import app.binding.CitySelectorBinding
import app.order.payment.ViewBindingFactory
import app.mvi.ChanViewAction
import app.mvi.Channel2
import cities.CityAdapter
import cities.CitySelectorState
import display.StatusBarUtils
import flow.AppFlowView
import app.services2.setNavigationBarPadding
import ua.com.soltetec.ui.kit.AppBar

class CitySelectorView: AppBar, AppFlowView {

    /**
     * Created on first access, which happens in onFinishInflate, after the view's children exist.
     */
    private val binding by lazy {
        ViewBindingFactory(this, 3).invoke() as CitySelectorBinding
    }

    /**
     * The adapter receives this view as well as the context.
     */
    private val adapter by lazy {
        CityAdapter(this, context)
    }

    // Ports
    lateinit var chanSearchQuery: ChanViewAction<String>
    lateinit var chanOnComplete: ChanViewAction<Int>

    /**
     * Used for XML inflation, and delegates with a default style of 0.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    override fun isFlowEnabled(): Boolean = true

    override fun isDrawerEnabled(): Boolean = true

    override fun canDismiss(): Boolean = true

    override fun getStatusBarHeight(context: Context) : Int = StatusBarUtils.statusBarHeight(context)

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding.listCities.layoutManager = LinearLayoutManager(context)
        binding.listCities.adapter = adapter
        // Insets support
        binding.listCities.setNavigationBarPadding()
        // Setup events
        binding.takeFirstFocus.setOnClickListener { onBack() }
        // Each change to the search text goes through ViewTextWatcher.
        binding.search.addTextChangedListener(ViewTextWatcher(this, 4))
    }

    /**
     * Replaces the whole list and the selection, then redraws every row. There is no per-item
     * diffing.
     */
    fun bind(model: CitySelectorState) {
        setProgressVisible(model.loading)
        with(adapter) {
            cities = model.cities
            selectedId = model.selectionId
            notifyDataSetChanged()
        }
    }

    /**
     * Always reports the adapter's current selectedId, even when nothing changed, and returns
     * true.
     */
    override fun onBack() : Boolean {
        (chanOnComplete as Channel2<Int>).update { adapter.selectedId }
        return true
    }

    /**
     * The lifecycle hooks are intentionally empty.
     */
    override fun onCreate() { }

    override fun onResume() { }

    override fun onPause() { }

    override fun onDestroy() { }

    /**
     * getAdapterItemCount reads the lazy adapter, so calling it creates the adapter if it does not
     * exist yet.
     */
    companion object {
        const val DEFAULT_FLAG = 0

        /** The number of listed cities. */
        @JvmStatic
        fun getAdapterItemCount(view: CitySelectorView): Int = view.adapter.itemCount
    }
}
