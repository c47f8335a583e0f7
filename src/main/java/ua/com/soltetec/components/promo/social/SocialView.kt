/*
 * Shows Facebook and Instagram buttons from PagesViewModel and reports taps as SocialFormAction
 * values on chanViewAction. A button whose link has no content is hidden. A tap opens the app link
 * through an ACTION_VIEW intent, opens the web link if no activity handles the app link, and then
 * reports the open. The back button reports BackClickListener. chanViewAction must be assigned
 * before any click, since each listener writes to it.
 */
package ua.com.soltetec.components.promo.social

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import databinding.SocialViewBinding
import display.StatusBarUtils
import flow.AppFlowView
import app.session2.SocialLink
import app.mvi.ChanViewAction
import social.BackClickListener
import solravio.PagesViewModel
import social.SocialFacebookPageOpen
import social.SocialFormAction
import social.SocialInstagramPageOpen
import ua.com.soltetec.ui.kit.AppBar
import views.ViewUtils

internal class SocialView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppBar(context, attrs, defStyleAttr),
    AppFlowView {

    override fun isFlowEnabled(): Boolean = true
    override fun isDrawerEnabled(): Boolean = true
    override fun canDismiss(): Boolean = true

    override fun statusBarHeight(context: Context): Int =
        StatusBarUtils.getStatusBarHeight(context)

    /**
     * Bound on first access, which is in onFinishInflate, after the child views exist.
     */
    private val binding by lazy { SocialViewBinding.bind(this) }

    lateinit var chanViewAction: ChanViewAction<SocialFormAction>

    override fun onCreate() {
    }

    override fun onDestroy() {
    }

    override fun onResume() {
    }

    override fun onPause() {
    }

    /**
     * Returns false and leaves the back press to others, such as the component's onBack.
     */
    override fun onBack(): Boolean =
        false

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Falls back to 0 when no activity is found. setPadding also clears any left, top and
        // right padding set in the layout.
        val navigationBarHeight = ViewUtils.findActivity(this)?.let { StatusBarUtils.navigationBarHeight(it) } ?: 0
        setPadding(0, 0, 0, navigationBarHeight)

        binding.backBtn.setOnClickListener {
            chanViewAction.update { BackClickListener }
        }
    }

    /**
     * Each call sets new click listeners, which replace those from an earlier bind.
     */
    fun bindViewModel(viewModel: PagesViewModel) {
        bindSocialLink(
            binding.facebookBtn,
            viewModel.facebookPage
        ) { chanViewAction.update { SocialFacebookPageOpen } }

        bindSocialLink(
            binding.instagramBtn,
            viewModel.instagramPage
        ) { chanViewAction.update { SocialInstagramPageOpen } }
    }

    private fun bindSocialLink(
        view: View,
        link: SocialLink,
        onClick: () -> Unit
    ) {
        // A GONE view takes no space, so the remaining button moves up instead of leaving a gap.
        if (link.hasLink) {
            view.visibility = View.VISIBLE
            view.setOnClickListener {
                // Prefer the app link, fall back to the web link
                val context = view.context
                try {
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link.appLink)))
                } catch (e: ActivityNotFoundException) {
                    // Runs only when the app link has no handler, for example when the app is not
                    // installed.
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link.webLink)))
                }
                // Reached only after one of the activity starts returns without throwing, so the
                // open is reported after the page is launched.
                onClick()
            }
        } else {
            view.visibility = View.GONE
        }
    }
}
