/*
 * Input holding the site a web view component is created with.
 */
package app.webview

data class WebViewInput(val site: String) {
    override fun toString(): String = "In(site=$site)"
}
