/*
 * Shows a web page inside an AppBar-based flow screen. The binding is created lazily on first use.
 * onFinishInflate wires the back button, the bottom inset and the WebView settings and clients,
 * and loadModel then loads model.site. Back navigation walks the WebView history first, and only
 * when none is left sends ViewActionKeys through chanViewAction.
 */
package ua.com.soltetec.components.webview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import app.binding.WebViewBinding
import app.order.time.BindingFactory
import flow.AppFlowView
import app.mvi.ChanViewAction
import display.StatusBarUtils
import ua.com.soltetec.ui.kit.AppBar
import views.activity
import webclient.JsUrlSchemesClient
import webscreen.JudgementFilesUploadListener
import webscreen.WebViewAction
import app.webview.WebViewModel

internal class WebView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet?,
    defStyleAttr: Int = ZERO
) : AppBar(context, attributeSet, defStyleAttr), AppFlowView {

    /**
     * Must be assigned before the back button is clicked or onBack runs, or an
     * UninitializedPropertyAccessException is thrown.
     */
    lateinit var chanViewAction: ChanViewAction<WebViewAction>

    private val binding by lazy {
        BindingFactory(this, 6).invoke() as WebViewBinding
    }

    override fun isFlowEnabled(): Boolean = true

    override fun isDrawerEnabled(): Boolean = true

    override fun canDismiss(): Boolean = true

    override fun getNavBarHeight(context: Context): Int = StatusBarUtils.navigationBarHeight(context)

    fun loadModel(model: WebViewModel) {
        binding
            .webView
            .loadUrl(model.site)
    }

    override fun onBack(): Boolean {
        // Returns false after stepping back in the page history and true after sending
        // ViewActionKeys for the screen.
        return if (binding.webView.canGoBack()) {
            binding.webView.goBack()

            false
        } else {
            chanViewAction.update { WebViewAction.ViewActionKeys }

            true
        }
    }

    override fun onCreate() {

    }

    override fun onDestroy() {

    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onFinishInflate() {
        super.onFinishInflate()

        binding
            .backButton
            .setOnClickListener {
                chanViewAction.update { WebViewAction.ViewActionKeys }
            }

        binding
            .webViewContainer
            .apply {
                // Keeps the page clear of the navigation bar by using its height as bottom
                // padding, or 0 when no activity is found.
                setPadding(
                    paddingLeft,
                    paddingTop,
                    paddingRight,
                    this@WebView.activity?.let { StatusBarUtils.navigationBarHeight(it) } ?: ZERO
                )
            }

        binding
            .webView
            .settings
            .apply {
                // Scripts and DOM storage are switched on so that pages relying on them work
                // inside the view.
                javaScriptEnabled = true

                domStorageEnabled = true
            }

        binding
            .webView
            .webViewClient = JsUrlSchemesClient(this)

        binding
            .webView
            .webChromeClient = JudgementFilesUploadListener(this)
    }

    override fun onPause() {

    }

    override fun onResume() {

    }

    companion object {
        private const val ZERO = 0
    }
}
