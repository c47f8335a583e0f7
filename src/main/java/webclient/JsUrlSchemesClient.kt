package webclient

import android.content.Intent
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import display.StatusBarUtils

/**
 * Keeps web pages in the screen's WebView and hands every other link (tel:, mailto:, app links) to
 * the app that opens it; a link that no app opens is dropped.
 */
class JsUrlSchemesClient(private val view: View) : WebViewClient() {

    override fun shouldOverrideUrlLoading(webView: WebView, request: WebResourceRequest): Boolean {
        val uri = request.url
        if (uri.scheme == "http" || uri.scheme == "https") return false
        StatusBarUtils.startActivity(view.context, Intent(Intent.ACTION_VIEW, uri), null)
        return true
    }
}
