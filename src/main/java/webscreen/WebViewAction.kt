package webscreen

/**
 * An action of the web view screen.
 */
abstract class WebViewAction {
    /** The view's close button, handled like system back. */
    object ViewActionKeys : WebViewAction()
}
