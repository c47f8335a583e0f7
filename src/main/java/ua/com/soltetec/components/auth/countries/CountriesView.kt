/*
 * Shows a country list with a selection as an app-bar screen, driven by CountriesState passed to
 * showState, and sends CountriesEvent.Back through chanViewAction on back. The list's layout
 * manager and adapter are attached in onFinishInflate, so that must run before states are shown;
 * chanViewAction is lateinit and must be assigned before the first back press, or access throws.
 */
package ua.com.soltetec.components.auth.countries

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.LinearLayoutManager
import app.mvi.ViewLifecycleCallbacks as ChanView
import hi.BindingFactory
import hi.ClickListener
import hi.CountriesAdapter
import hi.CountriesEvent
import hi.CountriesState
import app.storage2.AppUtils
import app.ui.util.ThemeAttrUtils
import views.ViewUtils
import pl.CountriesBinding
import app.mvi.Channel2 as ChanResultSink
import app.mvi.ChanViewAction as Channel
import ua.com.soltetec.client.R
import ua.com.soltetec.ui.kit.AppBar

@StabilityInferred(parameters = 0)
internal class CountriesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : AppBar(context, attrs, defStyleAttr), ChanView {

    lateinit var chanViewAction: Channel<Any>

    private val binding by lazy { BindingFactory(this, 1).invoke() as CountriesBinding }
    private val adapter by lazy { BindingFactory(this, 0).invoke() as CountriesAdapter }

    /**
     * Stays null until the first empty state inflates it, and is reused afterwards so the stub is
     * inflated only once.
     */
    var emptyStateView: View? = null

    override fun handlesBack(): Boolean = true

    override fun getTopInset(context: Context): Int =
        ThemeAttrUtils.resolveThemeData(context, R.attr.otc_toolbar)

    fun showState(vm: CountriesState) {
        adapter.data = vm.countries
        adapter.selection = vm.selection
        // Whole-list refresh, since data and selection are replaced together without a diff.
        adapter.notifyDataSetChanged()

        showLoading(vm.loading)

        // Empty and non-empty states are exclusive: only one of the list and the empty view is
        // visible at a time.
        if (vm.empty) {
            if (emptyStateView == null) {
                emptyStateView = binding.vsEmptyState.inflate()
                emptyStateView?.findViewById<View>(R.id.btnTryAgain)?.setOnClickListener(ClickListener(this, 1))
            }
            emptyStateView?.visibility = View.VISIBLE
            binding.listCountries.visibility = View.GONE
        } else {
            emptyStateView?.visibility = View.GONE
            binding.listCountries.visibility = View.VISIBLE
        }
    }

    override fun onBack(): Boolean {
        (chanViewAction as ChanResultSink<Any>).update(CountriesEvent.Back)
        return true
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        binding.listCountries.layoutManager = LinearLayoutManager(context)
        binding.listCountries.adapter = adapter
        // Bottom padding equals the navigation bar height, or 0 when no activity is found; with
        // clipToPadding off, the last rows can scroll above the bar.
        binding.listCountries.setPadding(0, 0, 0, ViewUtils.findActivity(this)?.let { AppUtils.getNavigationBarHeight(it) } ?: 0)
        binding.listCountries.clipToPadding = false
        binding.dropListsVs.setOnClickListener(ClickListener(this, 0))
    }

    override fun onCreate() {

    }

    override fun onResume() {

    }

    override fun onDestroy() {

    }

    override fun onPause() {

    }
}
