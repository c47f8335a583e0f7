/*
 * Hosts the phone-confirmation screen as a toolbar view built over a lazily created binding. It
 * sends added child views into that binding's container, and it turns clicks and Back into values
 * pushed on two channels. findContainer claims only the call, SMS and Telegram confirmation views,
 * so those children land inside the container through the overridden addView. render sets the
 * progress indicator, the title and the visibility of buttons from an AuthViewModel. Both channels
 * are lateinit and must be assigned before any click or Back reaches the view, or the lambdas
 * throw.
 */
package ua.com.soltetec.components.auth.confirm

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import auth.AuthViewModel
import auth.ConfirmPhoneAction
import auth.ConfirmPhoneNoOp
import app.binding.ConfirmPhoneViewBinding
import androidx.work.impl.ViewActionFunction
import flow.AppFlowView
import kotlin.reflect.KClass
import app.mvi.ChanViewAction
import app.mvi.ViewGroupProvider
import display.StatusBarUtils
import ua.com.soltetec.components.auth.confirm.call.ConfirmPhoneByCallView
import ua.com.soltetec.components.auth.confirm.sms.ConfirmPhoneBySmsView
import ua.com.soltetec.components.auth.confirm.telegram.ConfirmPhoneByTelegramView
import ua.com.soltetec.models.auth.AuthType
import ua.com.soltetec.ui.kit.AppBar
import views.ViewUtils

class ConfirmPhoneView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : AppBar(context, attrs, defStyleAttr), ViewGroupProvider, AppFlowView {

    /**
     * The binding is built on first access, not at construction, and every later use shares it.
     * addView, removeView, render and onFinishInflate all go through it, so whichever of them runs
     * first creates it.
     */
    private val binding: ConfirmPhoneViewBinding by lazy {
        ViewActionFunction(this, 11).invoke() as ConfirmPhoneViewBinding
    }

    /**
     * Single-view addView goes into the binding's container instead of this view, which is where
     * children found through findContainer end up. removeView mirrors this, so removal looks in
     * the same place.
     */
    override fun addView(child: View?) {
        binding.container.addView(child)
    }

    override fun removeView(view: View?) {
        binding.container.removeView(view)
    }

    override fun isFlowEnabled(): Boolean = true
    override fun isDrawerEnabled(): Boolean = true
    override fun canDismiss(): Boolean = true
    /**
     * Reports the status bar height as the top inset, while the bottom inset is applied as padding
     * in onFinishInflate.
     */
    override fun topInset(context: Context): Int = StatusBarUtils.statusBarHeight(context)

    override fun onCreate() {
    }

    override fun onResume() {
    }

    /**
     * chanViewAction carries the ConfirmPhoneNoOp and ConfirmPhoneAction values from Change, Back
     * and the other-way link. chanConfirmButtonPressed carries a bare Unit from the confirm
     * button.
     */
    lateinit var chanViewAction: ChanViewAction<Any>
    lateinit var chanConfirmButtonPressed: ChanViewAction<Any>
    fun render(viewModel: AuthViewModel) {
        setProgressVisible(viewModel.loading)
        // Invisible keeps the link's layout space. The link shows only when more than one type is
        // available and showOtherMethods is set. A count of 2 with the flag true shows it, and a
        // count of 1 hides it whatever the flag.
        binding.confirmByAnotherWay.isInvisible = !(viewModel.availableTypesCount > 1 && viewModel.showOtherMethods)
        setTitle(when (viewModel.type) {
            AuthType.Call -> context.getString(ua.com.soltetec.client.R.string.ui_auth_confirmCall_title)
            AuthType.Sms -> context.getString(ua.com.soltetec.client.R.string.ui_auth_confirmPhone_title)
            is AuthType.Telegram -> context.getString(ua.com.soltetec.client.R.string.ui_auth_confirmPhone_title)
            AuthType.Email -> context.getString(ua.com.soltetec.client.R.string.ui_auth_confirmPhone_title)
            else -> ""
        })
        // Call hides the confirm button, and the other listed types show it. A type that matches
        // no branch gets an empty title from the block above and keeps the button's previous
        // visibility.
        when (viewModel.type) {
            AuthType.Call -> {
                setTitle(context.getString(ua.com.soltetec.client.R.string.ui_auth_confirmCall_title))
                binding.confirmComponentButtonConfirm.isVisible = false
            }
            AuthType.Sms -> {
                setTitle(context.getString(ua.com.soltetec.client.R.string.ui_auth_confirmPhone_title))
                binding.confirmComponentButtonConfirm.isVisible = true
            }
            is AuthType.Telegram -> {
                setTitle(context.getString(ua.com.soltetec.client.R.string.ui_auth_confirmPhone_title))
                binding.confirmComponentButtonConfirm.isVisible = true
            }
            AuthType.Email -> {
                setTitle(context.getString(ua.com.soltetec.client.R.string.ui_auth_confirmPhone_title))
                binding.confirmComponentButtonConfirm.isVisible = true
            }
            else -> {}
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        setTitle(context.getString(ua.com.soltetec.client.R.string.ui_auth_confirmPhone_title))
        // Change and Back both send ConfirmPhoneNoOp, so they reach the same handling.
        binding.change.setOnClickListener {
            chanViewAction.update { ConfirmPhoneNoOp }
        }
        binding.confirmByAnotherWay.setOnClickListener {
            chanViewAction.update { ConfirmPhoneAction }
        }
        binding.confirmComponentButtonConfirm.setOnClickListener {
            chanConfirmButtonPressed.update { Unit }
        }
        // Bottom padding equals the navigation bar height when an activity is found for this view,
        // and zero otherwise.
        setPadding(0, 0, 0, (ViewUtils.findActivity(this)?.let { StatusBarUtils.navigationBarHeight(it) } ?: 0))
    }

    override fun onPause() {
    }

    override fun onDestroy() {
    }

    override fun onBack(): Boolean {
        chanViewAction.update { ConfirmPhoneNoOp }
        // Back is always consumed here and turned into a ConfirmPhoneNoOp on the channel.
        return true
    }

    override fun findContainer(viewClass: KClass<*>): ViewGroup? = if (
        viewClass == ConfirmPhoneByCallView::class
        || viewClass == ConfirmPhoneBySmsView::class
        || viewClass == ConfirmPhoneByTelegramView::class
    ) this else null
}
