/*
 * Full-screen page that shows an add-card web form in a WebView under a collapsed app bar. The URL
 * and the language come from an AddCardViewModel set through updateViewModel. The back button and
 * an outdated system WebView are reported as actions on chanViewAction, which must be bound before
 * the view attaches, because the version check runs on attach. A refresh flag is shared with
 * ProgressChromeClient, and while it is true all touches on the page are swallowed.
 */
package app.payment2

import android.content.Context
import android.content.pm.PackageManager
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.core.view.doOnAttach
import app.compose.alert.AppBarComposeView
import flow.AppFlowView
import app.mvi.ChanViewAction
import com.google.accompanist.web.WebView
import com.google.accompanist.web.rememberWebViewState
import display.StatusBarUtils
import ua.com.soltetec.client.R

class AddCardView(
    context: Context
) : AppBarComposeView(context), AppFlowView {

    lateinit var chanViewAction: ChanViewAction<Any>

    // Installed WebView versions below this one get an update request
    private val minWebViewVersion = 463807400
    /**
     * The version check reads this package; if the package is not installed, the check does
     * nothing.
     */
    internal val webViewPackage = "com.google.android.webview"

    /**
     * Compose state, so updateViewModel recomposes renderContent with the new URL and language.
     */
    private var viewModelState by mutableStateOf(AddCardViewModel())

    init {
        setTitle(context.getString(R.string.ui_payment_details_addingTitle))
        collapseAppBar()
        setBackBtnListener { onBack() }
        // doOnAttach runs the check once, immediately if the view is already attached.
        doOnAttach { checkWebViewUpdate() }
    }

    override fun onCreate() {}

    @Composable
    override fun renderContent(modifier: Modifier) {
        lockAppBar()
        // Remembered across recompositions and handed to ProgressChromeClient, which can set it to
        // block input.
        val isRefresh = remember { mutableStateOf(false) }
        val webViewState = rememberWebViewState(viewModelState.url)
        val context = LocalContext.current
        WebView(
            state = webViewState,
            modifier = modifier
                .fillMaxSize()
                .let {
                    // While the flag is set, touches on the page are swallowed
                    if (isRefresh.value) it.pointerInput(Unit) {
                        awaitPointerEventScope {
                            while (true) {
                                // Consuming in the Initial pass takes events before the WebView's
                                // own handlers see them.
                                awaitPointerEvent(PointerEventPass.Initial).changes.forEach { change ->
                                    change.consume()
                                }
                            }
                        }
                    } else it
                },
            captureBackPresses = false,
            client = ErrorWebViewClient(this),
            chromeClient = ProgressChromeClient(this, isRefresh),
            onCreated = remember(this, context) {
                { webView: android.webkit.WebView ->
                    context.configureWebView(webView)
                }
            }
        )
    }

    /**
     * Enables JavaScript and DOM storage, then applies the view model's language to the context,
     * not to the WebView. The language is read only when the WebView is created.
     */
    private fun Context.configureWebView(webView: android.webkit.WebView) {
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        // A null language code leaves the context locale unchanged.
        val languageCode = viewModelState.appLanguageCode
        if (languageCode != null) {
            StatusBarUtils.setLocale(this, languageCode)
        }
    }

    override fun isDismissible(): Boolean {
        return true
    }

    override fun onResume() {}

    override fun onPause() {}

    override fun onDestroy() {}

    override fun getTopInset(context: Context): Int {
        return StatusBarUtils.getStatusBarHeight(context)
    }

    override fun onBack(): Boolean {
        // Replaces the channel value with BackAction, so the component decides how to close the
        // screen.
        chanViewAction.update { BackAction }
        return true
    }


    override fun isSwipeable(): Boolean {
        return true
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    private fun checkWebViewUpdate() {
        try {
            val packageInfo = context.packageManager.getPackageInfo(webViewPackage, 0)
            // Compares against the int versionCode, so a higher installed code never triggers
            // the update alert.
            if (minWebViewVersion > packageInfo.versionCode) {
                chanViewAction.update { ShowWebViewAlertAction }
            }
        } catch (_: PackageManager.NameNotFoundException) { }
    }

    fun updateViewModel(viewModel: AddCardViewModel) {
        viewModelState = viewModel
    }

    companion object {
        /** Sets [webView] up for the add-card form of [view]. */
        fun configureWebView(view: AddCardView, context: Context, webView: android.webkit.WebView) =
            with(view) { context.configureWebView(webView) }
    }
}
