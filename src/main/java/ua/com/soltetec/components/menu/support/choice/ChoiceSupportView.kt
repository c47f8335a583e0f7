/*
 * Support-choice screen that sits inside an app bar and offers back, mail, call and chat. Each
 * button click, and the back key, emits a SupportChoice on chanViewAction for the component above
 * to route. bindViewModel shows or hides the three contact buttons. chanViewAction must be
 * assigned before any click or back press, because it is lateinit.
 */
package ua.com.soltetec.components.menu.support.choice

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.binding.ChoiceSupportBinding
import app.order.payment.ViewBindingFactory
import flow.AppFlowView
import app.mvi.ChanViewAction
import app.ui.support.SupportChoice
import app.ui.support.SupportViewModel
import ua.com.soltetec.ui.kit.AppBar
import display.StatusBarUtils

class ChoiceSupportView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : AppBar(context, attrs, defStyleAttr), AppFlowView {

    /**
     * Built on first access, after inflation; the cast throws ClassCastException if the factory
     * returns another binding type.
     */
    private val binding: ChoiceSupportBinding by lazy { ViewBindingFactory(this, 9).invoke() as ChoiceSupportBinding }

    lateinit var chanViewAction: ChanViewAction<SupportChoice>

    /**
     * This override and the next two return fixed true values, so this screen always enables flow,
     * the drawer and the shadow.
     */
    override fun isFlowEnabled(): Boolean {
        return true
    }

    override fun isDrawerEnabled(): Boolean {
        return true
    }

    override fun hasShadow(): Boolean {
        return true
    }

    override fun statusBarHeight(context: Context): Int {
        return StatusBarUtils.statusBarHeight(context)
    }

    /**
     * Listeners are attached once, after the child views exist, which is why the lazy binding is
     * first touched here.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        binding.backOption.setOnClickListener {
            chanViewAction.update { SupportChoice.BACK }
        }
        binding.mailToSupportBtn.setOnClickListener {
            chanViewAction.update { SupportChoice.MAIL }
        }
        binding.callToSupportBtn.setOnClickListener {
            chanViewAction.update { SupportChoice.CALL }
        }
        binding.chatToSupportBtn.setOnClickListener {
            chanViewAction.update { SupportChoice.CHAT }
        }
    }

    fun bindViewModel(
        viewModel: SupportViewModel
    ) {
        // GONE rather than INVISIBLE, so hidden buttons take no layout space.
        binding.mailToSupportBtn.visibility =
            if (viewModel.showMailToSupport) View.VISIBLE else View.GONE
        binding.callToSupportBtn.visibility =
            if (viewModel.showCallToSupport) View.VISIBLE else View.GONE
        binding.chatToSupportBtn.visibility =
            if (viewModel.showChatWithSupport) View.VISIBLE else View.GONE
    }

    /**
     * Emits the same BACK choice as the back option, so both reach the component's onViewAction
     * and end on its chanOut.
     */
    override fun onBack(): Boolean {
        chanViewAction.update { SupportChoice.BACK }
        return true
    }

    /**
     * These lifecycle hooks are empty; the view keeps no state across them.
     */
    override fun onCreate() {
    }

    override fun onResume() {
    }

    override fun onPause() {
    }

    override fun onDestroy() {
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
