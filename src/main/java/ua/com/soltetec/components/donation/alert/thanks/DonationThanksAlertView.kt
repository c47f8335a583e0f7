/*
 * Renders the donation thanks bottom sheet and turns its closing into an action for the component.
 * renderViewModel rebuilds the description with tappable facebook and instagram words when the
 * model has links. A back press on a cancelable sheet slides the content out, and only when that
 * animation ends does it send DonationThanksAction.ALTERNATE on chanViewAction. chanViewAction
 * must therefore be assigned before any close.
 */
package ua.com.soltetec.components.donation.alert.thanks

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.core.text.buildSpannedString

import donation.thanks.DonationThanksAction
import donation.thanks.DonationThanksAlertViewModel
import donation.thanks.DonationThanksBinder
import donation.thanks.DonationThanksLinkSpan
import donation.thanks.DonationThanksViewAction

import alert.BottomSheetContent

import app.binding.DonationThanksAlertBinding

import app.mvi.ChanViewAction

import ua.com.soltetec.client.R

import flow.AppFlowView

import display.StatusBarUtils

import app.storage2.AnimationUtils

import app.session2.SocialLink

class DonationThanksAlertView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs, 0), BottomSheetContent, AppFlowView {

    /**
     * Bound on first access rather than in the constructor, because the child views only exist
     * once inflation has finished.
     */
    private val binding: DonationThanksAlertBinding by lazy {
        DonationThanksAlertBinding.bind(this)
    }
    lateinit var chanViewAction: ChanViewAction<DonationThanksViewAction>
    @JvmField var cancelable: Boolean = true

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Runs on every global layout pass, so any translation left on the collapsed name is reset
        // whenever the layout changes.
        viewTreeObserver.addOnGlobalLayoutListener {
            binding.collapsedNameTextView.translationY = 0f
        }
        // The close button, and the outside area of a cancelable alert, close it
        DonationThanksBinder(this, 2).invoke()
    }

    fun renderViewModel(viewModel: DonationThanksAlertViewModel) {
        val facebook = viewModel.facebook
        val instagram = viewModel.instagram

        // With neither link present, the description keeps its current text and gets no movement
        // method.
        if (facebook.hasLink || instagram.hasLink) {
            // Without LinkMovementMethod, the TextView does not pass taps on to the spans set on
            // its text.
            binding.descriptionTextView.movementMethod = LinkMovementMethod.getInstance()

            binding.descriptionTextView.text = buildSpannedString {
                append(context.getString(R.string.ui_order_alerts_charity_thanks_description))

                if (facebook.hasLink) applySocialLink("facebook", facebook)
                if (instagram.hasLink) applySocialLink("instagram", instagram)
            }
        }
    }

    fun SpannableStringBuilder.applySocialLink(tag: String, link: SocialLink) {
        // Finds the first case-insensitive match of the tag in the localized string. For example,
        // "facebook" found at index 10 gives a span from 10 to 18. If the translation lacks the
        // word, start is -1 and that link is simply not made clickable.
        val start = indexOf(tag, ignoreCase = true)
        val end = start.takeIf { it != -1 }?.plus(tag.length) ?: -1

        if (start != -1 && end != -1) {
            // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the word outside the span.
            setSpan(DonationThanksLinkSpan(link, this@DonationThanksAlertView), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    // Animates the content out and reports the close to the component afterwards
    private fun dismissWithAnimation() {
        AnimationUtils.slideOut(
            this,
            binding.collapsedNameTextView.id,
            binding.expandedNameTextView.id,
            binding.collapsedNameTextView.height
        ) {
            // Sent from the animation's end callback, so the component's close output follows the
            // slide-out rather than racing it.
            chanViewAction.update { DonationThanksAction.ALTERNATE }
        }
    }

    override fun isFlowEnabled(): Boolean = true

    override fun isDrawerEnabled(): Boolean = true

    override fun canDismiss(): Boolean = true

    override fun getTopInset(context: Context): Int = StatusBarUtils.getStatusBarHeight(context)

    override fun onCreate() {
        // no ops
    }

    override fun onResume() {
        // no ops
    }

    override fun onPause() {
        // no ops
    }

    override fun onDestroy() {
        // no ops
    }

    /**
     * Returns true in both cases; a non-cancelable sheet just stays where it is.
     */
    override fun onBack(): Boolean {
        if (cancelable) {
            dismissWithAnimation()
        }
        return true
    }

    companion object {
        /** The style attribute the constructor passes on. */
        const val DEFAULT_STYLE_ATTR = 0

        /**
         * Gives companion callers access to the private binding.
         */
        @JvmStatic fun bindingOf(view: DonationThanksAlertView) = view.binding

        /** Closes the alert with its slide-out animation. */
        @JvmStatic fun alignBindingViews(view: DonationThanksAlertView) = view.dismissWithAnimation()
    }
}
