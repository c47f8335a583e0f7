/*
 * Displays the tariff list. On inflate it sets the title, wires the back button and attaches
 * TariffsAdapter with a vertical LinearLayoutManager to rvTariffs. render applies each
 * TariffViewModel: it switches the bottom padding and progressView, then replaces every adapter
 * row. Back and row taps leave as Unit on chanBack and a tariff id on chanSelectTariff; both
 * channels must be assigned before those events fire.
 */
package ua.com.soltetec.components.orders.create.tariffs

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.OrderTariffsBinding
import app.order.payment.ViewBindingFactory
import flow.AppFlowView
import app.storage2.AppUtils.getNavigationBarHeight
import app.mvi.ChanViewAction
import app.mvi.Channel2 as StateChannel
import app.services2.setNavigationBarPadding
import display.StatusBarUtils
import app.tariffs.TariffItem
import app.tariffs.TariffViewModel
import app.tariffs.TariffsAdapter
import app.core.DeviceInfo.dpToPx
import views.findActivity
import ua.com.soltetec.client.R
import ua.com.soltetec.ui.kit.AppBar

@StabilityInferred(parameters = 0)
class OrderTariffsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : AppBar(context, attrs, defStyleAttr), AppFlowView {

    /**
     * Created on first access and cached; the cast throws if the factory returns another binding
     * type.
     */
    val binding by lazy { ViewBindingFactory(this, 28).invoke() as OrderTariffsBinding }
    lateinit var chanBack: ChanViewAction<Any>
    lateinit var chanSelectTariff: ChanViewAction<Any>
    private val adapter = TariffsAdapter(this)
    override fun isLightNavigationBar() = true

    override fun isLightStatusBar() = true

    override fun disableNavBarScrim() = true

    override fun getStatusBarColor(context: Context) = StatusBarUtils.getStatusBarColor(context)

    /**
     * The lifecycle hooks here do nothing; all setup happens in onFinishInflate.
     */
    override fun onCreate() {}

    override fun onResume() {}

    override fun onPause() {}

    override fun onDestroy() {}

    override fun onFinishInflate() {
        super.onFinishInflate()
        val tariffType = context.getString(R.string.ui_order_tariffs_title)
        setTitle(tariffType)
        binding.backButton.also { it.setOnClickListener { onBack() } }
        binding.rvTariffs.also { it.adapter = adapter }
        binding.rvTariffs.also { it.layoutManager = LinearLayoutManager(context) }
        binding.rvTariffs.setNavigationBarPadding()
    }

    /**
     * Always reports back as handled after emitting Unit.
     */
    override fun onBack(): Boolean {
        (chanBack as StateChannel<Unit>).update { Unit }
        return true
    }

    fun render(model: TariffViewModel) {
        // True when the selected tariff's tips equal 0.0 or the flag is set; a null tariff,
        // estimate or tips compares false, so without the flag the progress layout shows.
        model.selectedTariff?.estimate?.tips
            .let { it == 0.0 || model.hideHighDemandOnMain }
            .apply {
                if (this) {
                    setPadding(0, 0, 0, 0)
                    binding.rvTariffs.setNavigationBarPadding()
                    binding.progressView.visibility = GONE
                } else {
                    // With no activity the view gets zero bottom padding.
                    val navBarHeight = findActivity()?.let { getNavigationBarHeight(it) } ?: 0
                    setPadding(0, 0, 0, navBarHeight)
                    // Leaves 80dp under the list so the last rows stay clear of progressView.
                    binding.rvTariffs.setPadding(0, 0, 0, dpToPx(80).toInt())
                    binding.progressView.visibility = VISIBLE
                }
            }

        adapter.priceCalculator = model
        // Rows are rebuilt from scratch on each render, and both flags of each item hold the same
        // selection test.
        adapter.tariffs = model.tariffs
            .map { TariffItem(it, model.selectedTariffId == it.id, model.selectedTariffId == it.id) }
            .toMutableList()
        // Redraws every row, since the whole list was replaced.
        adapter.notifyDataSetChanged()
    }

    /** A tap on a row selects its tariff. */
    fun pickTariffItem(item: TariffItem) {
        (chanSelectTariff as StateChannel<String>).update { item.tariff.id }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
