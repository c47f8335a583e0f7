/*
 * View model holding the site a WebView is rendered with.
 */
package app.webview

data class WebViewModel(val site: String) {
    override fun toString(): String = "ViewModel(site=$site)"
}
