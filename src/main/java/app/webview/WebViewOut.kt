package app.webview

/**
 * Output of the web view screen: it was left, by back or by its close action.
 */
object WebViewOut {
    /** Initial value of an output channel. */
    val EMPTY: WebViewOut
        get() = this

    val Loaded: WebViewOut
        get() = this
}
