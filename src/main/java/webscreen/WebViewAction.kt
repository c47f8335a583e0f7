package webscreen

/**
 * Actions of the web page screen. ViewActionKeys closes it, from the close button or from back
 * with no page history left.
 */
enum class WebViewAction {
    ViewActionKeys
}
