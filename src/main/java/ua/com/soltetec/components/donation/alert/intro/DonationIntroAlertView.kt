/*
 * A frame-layout intro alert for donations that consumes every back press and, when cancelable,
 * animates its content out before running a follow-up action. animateIntro slides the content by
 * its current measured height, so it relies on layout having run; a global layout listener is
 * registered in onFinishInflate.
 */
package ua.com.soltetec.components.donation.alert.intro

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.compose.runtime.internal.StabilityInferred
import app.mvi.ViewLifecycleCallbacks as ChanView
import h.ActionWrapper
import app.storage2.AnimationUtils
import app.ui.util.ThemeAttrUtils
import ua.com.soltetec.client.R
import mi.IntroView
import pl.DonationIntroBinding
import app.mvi.ChanViewAction as Channel
import t6.LayoutListener
import yi.IntroFactory

@StabilityInferred(parameters = 0)
class DonationIntroAlertView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), IntroView, ChanView {

    /**
     * When false, back is still consumed but the alert stays open.
     */
    var cancelable: Boolean = true
    lateinit var chanViewAction: Channel<Any>
    private val binding by lazy { IntroFactory(this, 0).invoke() as DonationIntroBinding }

    override fun handlesBack() = true

    override fun getTopInset(context: Context) =
        ThemeAttrUtils.resolveThemeData(context, R.attr.otc_toolbar)

    fun animateIntro(onEnd: () -> Unit) {
        // The slide distance is the content's current height; the onEnd callback is wrapped and
        // passed in as the final argument.
        AnimationUtils.slideOut(this, binding.content.id, binding.container.id, binding.content.height, ActionWrapper(onEnd, 1))
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        viewTreeObserver.addOnGlobalLayoutListener(LayoutListener(this, 4))
    }

    override fun onBack(): Boolean {
        if (cancelable) {
            animateIntro { IntroFactory(this, 1).invoke() }
        }
        return true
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
