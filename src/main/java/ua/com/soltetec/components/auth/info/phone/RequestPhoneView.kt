/*
 * Shows the phone-request screen: a greeting and avatar taken from the bound state, two buttons
 * and Compose content, with clicks and back presses sent as actions through chanViewAction.
 * bindViewModel writes the Compose-observed state and the views. onFinishInflate builds the avatar
 * animators and must run before bindViewModel or any animation. onResume registers one
 * activity-level callback that plays the hide animation while the state is in progress and the
 * show animation otherwise. onPause detaches that callback.
 */
package ua.com.soltetec.components.auth.info.phone

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import flow.AppFlowView
import app.auth.phone.AddPhoneAction
import app.auth.phone.OnBackAction
import app.auth.phone.RequestPhoneAction
import app.auth.phone.RequestPhoneContent
import app.auth.phone.RequestPhoneState
import app.ui.CoroutineLauncher
import app.binding.PhoneViewBinding
import app.core.DeviceInfo
import app.lifecycle.WeakLayoutListener
import app.storage2.AppUtils
import app.mvi.ChanViewAction
import display.StatusBarUtils
import ua.com.soltetec.client.R
import ua.com.soltetec.ui.kit.AppBar
import views.ViewUtils

class RequestPhoneView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppBar(context, attrs, defStyleAttr), AppFlowView {

    /**
     * Compose state, so RequestPhoneContent recomposes whenever bindViewModel assigns a new state
     * or the resume flag flips.
     */
    internal var viewModel by mutableStateOf(RequestPhoneState())
    internal var viewOnResume by mutableStateOf(false)

    private val binding: PhoneViewBinding by lazy { PhoneViewBinding.bind(this) }
    private var resumeSubscription: WeakLayoutListener? = null

    /**
     * Built once in onFinishInflate, so both animators use the avatar top margin the view had at
     * that moment.
     */
    private var avatarHideAnimator: AnimatorSet? = null
    private var avatarShowAnimator: AnimatorSet? = null

    lateinit var chanViewAction: ChanViewAction<RequestPhoneAction>

    override fun isFlowEnabled(): Boolean = true
    override fun isDrawerEnabled(): Boolean = true
    override fun canDismiss(): Boolean = true
    override fun getStatusBarHeight(ctx: Context) = StatusBarUtils.getStatusBarHeight(ctx)

    /**
     * The default greeting is greeting2. A social account with a non-empty name switches to the
     * formatted greeting, filled with the name and an empty second argument and then trimmed. The
     * avatar is replaced only when the account supplies a non-null image; otherwise the previous
     * avatar stays.
     */
    fun bindViewModel(vm: RequestPhoneState) {
        viewModel = vm
        setProgressVisible(vm.isInProgress)

        var greeting = context.getString(R.string.ui_auth_requestPhone_greeting2)

        // Greets the user by the social account name when one is known
        val imageUri = vm.socialAccount?.let { account ->
            greeting = account.name.takeIf { it.isNotEmpty() }?.let { name ->
                String.format(context.getString(R.string.ui_auth_requestPhone_greeting), name, "").trim()
            } ?: greeting
            account.image
        }
        imageUri?.let { binding.imgUserAvatar.setAvatarUri(it) }
        binding.txtGreeting.setText(greeting)
    }

    override fun onBack(): Boolean {
        chanViewAction.update { OnBackAction.INSTANCE }
        return true
    }

    override fun onCreate() { }
    override fun onDestroy() { }

    override fun onFinishInflate() {
        super.onFinishInflate()

        setExpanded2(false, false)
        setLocked(true)

        avatarHideAnimator = createAvatarAnimator(show = false)
        avatarShowAnimator = createAvatarAnimator(true)

        binding.btnManualInput.setOnClickListener { chanViewAction.update { AddPhoneAction.INSTANCE } }
        // The social-input button sends the same OnBackAction as the back key.
        binding.btnSocialInput.setOnClickListener { chanViewAction.update { OnBackAction.INSTANCE } }

        binding.composeView.setContent {
            RequestPhoneContent(this)()
        }

        // Bottom padding equals the navigation bar height, or 0 when no activity can be found for
        // this view.
        setPadding(0, 0, 0, ViewUtils.findActivity(this)?.let { AppUtils.getNavigationBarHeight(it) } ?: 0)
    }

    /**
     * Hiding moves the avatar's top margin from its current value to -56dp in pixels and fades
     * alpha from 1 to 0. Showing plays the reverse. Both run together over 200 ms; e.g. a margin
     * of 16px at density 2 hides via 16 to -112. The update listener casts to
     * LinearLayout.LayoutParams, so the avatar must sit in a LinearLayout.
     */
    fun createAvatarAnimator(show: Boolean): AnimatorSet {
        val maxOffset: Int = DeviceInfo.dpToPx(-56).toInt()

        val currentTopMargin: Int = (binding.imgUserAvatar.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
        val topMarginAnimator = ValueAnimator.ofInt(if (!show) currentTopMargin else maxOffset, if (show) currentTopMargin else maxOffset).apply {
            addUpdateListener { animation ->
                val params = binding.imgUserAvatar.layoutParams as LinearLayout.LayoutParams
                params.topMargin = animation.animatedValue as Int
                binding.imgUserAvatar.layoutParams = params
            }
        }

        val alphaStart = if (!show) 1f else 0f
        val alphaEnd = if (show) 1f else 0f
        val alphaAnimator = ObjectAnimator.ofFloat(binding.imgUserAvatar, View.ALPHA, alphaStart, alphaEnd)

        return AnimatorSet().apply {
            playTogether(alphaAnimator, topMarginAnimator)
            duration = 200
        }
    }

    override fun onPause() {
        viewOnResume = false

        // Detaching stops animations while paused. Clearing the field lets the next onResume
        // register again.
        resumeSubscription?.let {
            it.detach()
            resumeSubscription = null
        }
    }

    override fun onResume() {
        viewOnResume = true

        // Stops repeated onResume calls from stacking callbacks.
        if (resumeSubscription != null) return
        resumeSubscription = CoroutineLauncher.register(ViewUtils.requireActivity(this)) { _: Boolean ->
            if (viewModel.isInProgress) avatarHideAnimator?.start() else avatarShowAnimator?.start()
        }
    }
}
