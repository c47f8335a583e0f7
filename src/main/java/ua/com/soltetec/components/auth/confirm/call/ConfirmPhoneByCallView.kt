/*
 * A ConstraintLayout that shows a confirm-phone-by-call screen in either a calling state or a
 * call-failed state, chosen by the view model passed to render. Each render call refills the phone
 * and calling texts. It then swaps drawables, tints and layout visibility only when the timeout
 * flag disagrees with the layout already visible. The background drawable animation is started and
 * stopped through AnimatedDrawableUtils with one shared callback, tied to window attach and
 * detach. chanViewAction must be assigned before the retry button is tapped, because the button's
 * listener reads it.
 */
package ua.com.soltetec.components.auth.confirm.call

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.work.impl.ViewActionFunction
import app.session2.AnimatedDrawableUtils
import app.binding.ConfirmPhoneByCallViewBinding
import confirmphone.AnimatedIconView
import confirmphone.CallAgainAction
import confirmphone.ConfirmPhoneByCallViewModel
import app.mvi.ChanViewAction
import app.ui.util.resolveThemeData
import ua.com.soltetec.client.R

class ConfirmPhoneByCallView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Built lazily, so the layout is bound the first time render or onAttachedToWindow touches it.
     */
    private val binding: ConfirmPhoneByCallViewBinding by lazy { ViewActionFunction(this, 13).invoke() as ConfirmPhoneByCallViewBinding }
    private val animationCallback = AnimatedIconView(this)

    /**
     * Being lateinit, reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var chanViewAction: ChanViewAction<Any>

    fun render(viewModel: ConfirmPhoneByCallViewModel) {
        binding.phoneText.text = viewModel.phone
        binding.callingYouText.text = context.getString(R.string.ui_auth_confirmCall_callingYou, context.getString(R.string.app_name))
        // Switch states only when the target layout is not already shown
        when {
            // For example, callTimeout true while the failed layout is hidden enters this branch;
            // the animation is stopped on the current drawable before that drawable is replaced.
            viewModel.callTimeout && binding.callFailedLayout.isVisible == false -> {
                AnimatedDrawableUtils.stop(binding.backgroundImage.drawable, animationCallback)
                binding.backgroundImage.setImageResource(R.drawable.ic_call_failed_background)
                binding.backgroundImage.imageTintList = ColorStateList.valueOf(context.resolveThemeData(R.attr.otc_text_disabled))
                binding.iconImage.setImageResource(R.drawable.ic_call_failed_fixed)
                binding.iconImage.imageTintList = ColorStateList.valueOf(context.resolveThemeData(R.attr.otc_foreground))
                // isInvisible keeps the in-progress layout's space in the constraints instead of
                // removing it as GONE would.
                binding.callInProgressLayout.isInvisible = true
                binding.callFailedLayout.isVisible = true
                // Each tap sends CallAgainAction through chanViewAction.update.
                binding.retryButton.setOnClickListener {
                    chanViewAction.update { CallAgainAction }
                }
            }
            // Without the visibility check, every in-progress render would reset the drawables and
            // restart the animation.
            !viewModel.callTimeout && binding.callInProgressLayout.isVisible == false -> {
                binding.backgroundImage.setImageResource(R.drawable.ic_calling_background)
                binding.backgroundImage.imageTintList = ColorStateList.valueOf(context.resolveThemeData(R.attr.otc_primary))
                // When the view is detached, the animation is left for onAttachedToWindow to start
                // later.
                if (isAttachedToWindow) AnimatedDrawableUtils.start(binding.backgroundImage.drawable, animationCallback)
                binding.iconImage.setImageResource(R.drawable.ic_calling_fixed)
                binding.iconImage.imageTintList = ColorStateList.valueOf(context.resolveThemeData(R.attr.otc_foreground))
                binding.callInProgressLayout.isVisible = true
                binding.callFailedLayout.isInvisible = true
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Starts whichever drawable is currently set, pairing with the stop in
        // onDetachedFromWindow.
        AnimatedDrawableUtils.start(binding.backgroundImage.drawable, animationCallback)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stopping here means no animation keeps running after the view leaves the window.
        AnimatedDrawableUtils.stop(binding.backgroundImage.drawable, animationCallback)
    }
}
