/*
 * Renders the invite-discount screen and reports what the user does. Taps and back presses become
 * ViewResult events on chanViewResult, while showDiscountInfo draws whatever model the component
 * pushes. Copying puts the code on the clipboard here and only asks for the toast. Sharing is left
 * to the component, which owns the SharingModel.
 */
package ua.com.soltetec.components.menu.discount

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import app.binding.DiscountViewBinding
import androidx.work.impl.ViewActionFunction
import discount.DiscountClickListener
import discount.DiscountViewModel
import discount.ViewResult
import display.StatusBarUtils
import flow.AppFlowView
import app.mvi.ChanViewAction
import app.mvi.StateHolder
import ua.com.soltetec.client.R
import ua.com.soltetec.models.City
import ua.com.soltetec.models.settings.Settings
import ua.com.soltetec.ui.kit.AppBar
import app.storage2.AppUtils
import views.ViewUtils

class DiscountView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT,
) : AppBar(context, attrs, defStyleAttr), AppFlowView {

    lateinit var chanViewResult: ChanViewAction<ViewResult>
    lateinit var stateSupportInfo: StateHolder<City.SupportInfo>
    lateinit var stateSettings: StateHolder<Settings>

    /**
     * Built on first access, normally in onFinishInflate, and reused after that.
     */
    private val binding by lazy { ViewActionFunction(this, 27).invoke() as DiscountViewBinding }

    // region ViewLifecycle

    override fun onCreate() = Unit

    override fun onResume() = Unit

    override fun onPause() = Unit

    override fun onDestroy() = Unit

    /**
     * Emits BACK and returns true so the press counts as handled here, and the component answers
     * with a DiscountOutput.
     */
    override fun onBack() = chanViewResult.update { ViewResult(ViewResult.Action.BACK) }.let { true }

    // endregion ViewLifecycle

    // region UiView

    override fun isFlowEnabled(): Boolean = true

    override fun hasShadow() = true

    override fun isDrawerEnabled(): Boolean = true

    override fun getStatusBarHeight(context: Context): Int {
        return StatusBarUtils.getStatusBarHeight(context)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding.copyButton.setOnClickListener { copyCode() }
        findViewById<View>(R.id.btnDiscountClose).setOnClickListener(DiscountClickListener(this, 0))
        binding.shareButton.setOnClickListener { chanViewResult.update { ViewResult(ViewResult.Action.SHARE_PROMO) } }
        binding.linkButton.setOnClickListener {
            // Opens the site plus "/uk/invite", which is a different path from the "/invite/" url
            // the component puts in the share text.
            openUrl("${stateSupportInfo.value.site}/uk/invite")
        }
        // Bottom padding equals the navigation bar height so the content clears that bar, and it
        // falls back to 0 when no activity is found.
        setPadding(0, 0, 0, ViewUtils.findActivity(this)?.let { AppUtils.getNavigationBarHeight(it) } ?: 0)
    }

    fun openUrl(url: String) {
        context.startActivity(
            Intent(Intent.ACTION_VIEW).setData(Uri.parse(url))
        )
    }

    fun showDiscountInfo(model: DiscountViewModel) {
        binding.descriptionText.text = model.description.format(context)
        binding.codeText.text = model.code
        // Each model push sets this listener again, replacing the earlier one rather than adding
        // another.
        binding.codeText.setOnClickListener { copyCode() }
    }

    /** Puts the invite code on the clipboard and shows that it was copied. */
    private fun copyCode() {
        // When no clipboard service is returned the copy is skipped, yet the toast event below is
        // still sent.
        context.getSystemService(ClipboardManager::class.java)?.setPrimaryClip(ClipData.newPlainText("label", binding.codeText.text))
        chanViewResult.update { ViewResult(ViewResult.Action.SHOW_TOAST) }
    }

    companion object {
        private const val DEFAULT = 0
    }
}
