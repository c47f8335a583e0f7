/*
 * Shows the language list and sends the user's choices back as LanguageViewResult updates on
 * chanViewResult. A row pick becomes a LanguageEvent through setLanguage, and back, from the
 * button or from onBack, becomes LanguageCode. render replaces the adapter's whole item list with
 * the model's pairs and redraws it, relying on onFinishInflate having installed that adapter
 * first.
 */
package ua.com.soltetec.components.menu.settings.language

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import flow.AppFlowView
import app.binding.LanguageBinding
import app.order.payment.ViewBindingFactory
import display.StatusBarUtils
import language.LanguageAdapter
import language.LanguageCode
import language.LanguageEvent
import language.LanguageViewModel
import language.LanguageViewResult
import app.mvi.ChanViewAction
import app.mvi.Channel2 as StateChannel
import ua.com.soltetec.models.Language
import ua.com.soltetec.ui.kit.AppBar
import app.services2.setNavigationBarPadding

class LanguageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0,
) : AppBar(context, attrs, defStyleAttr), AppFlowView {

    /**
     * Lazy, so the binding is first built in onFinishInflate, after the child views exist.
     */
    private val binding: LanguageBinding by lazy { ViewBindingFactory(this, 4).invoke() as LanguageBinding }

    lateinit var chanViewResult: ChanViewAction<LanguageViewResult>

    internal fun setLanguage(lang: Language) {
        (chanViewResult as StateChannel<LanguageViewResult>).update { it.copy(eventCode = LanguageEvent(lang)) }
    }

    /**
     * Needs onFinishInflate to have run first. Before that the list has no adapter and the cast to
     * LanguageAdapter throws.
     */
    fun render(model: LanguageViewModel) {
        (binding.scrollListLanguages.adapter as LanguageAdapter).apply {
            @Suppress("UNCHECKED_CAST")
            items = model.items as List<Any>
            // Redraws every row because the whole item list was just replaced.
            notifyDataSetChanged()
        }
    }

    override fun onBack(): Boolean {
        (chanViewResult as StateChannel<LanguageViewResult>).update { it.copy(eventCode = LanguageCode) }
        return true
    }

    override fun isFlowEnabled(): Boolean = true
    override fun isDrawerEnabled(): Boolean = true
    override fun canDismiss(): Boolean = true
    override fun topInset(context: Context): Int = StatusBarUtils.statusBarHeight(context)
    override fun onCreate() = Unit
    override fun onDestroy() = Unit
    override fun onPause() = Unit
    override fun onResume() = Unit

    override fun onFinishInflate() {
        super.onFinishInflate()

        with(binding.scrollListLanguages) {
            layoutManager = LinearLayoutManager(this@LanguageView.context)
            // The adapter receives this view, and render later casts the list's adapter back to
            // LanguageAdapter.
            adapter = LanguageAdapter(this@LanguageView)
            setNavigationBarPadding()
        }

        binding.backButton.setOnClickListener { onBack() }
    }

    companion object {
        const val STABILITY_PARAMETER = 0
    }
}
