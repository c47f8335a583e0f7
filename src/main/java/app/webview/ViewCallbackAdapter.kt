package app.webview

import kotlin.jvm.internal.FunctionReferenceImpl
import ua.com.soltetec.components.webview.WebView
import ua.com.soltetec.components.webview.WebViewComponent
import webscreen.WebViewAction

/**
 * Bound function reference: mode 0 forwards view actions to the component,
 * any other mode renders view models on the view.
 */
class ViewCallbackAdapter(receiver: Any?, val mode: Int) :
  FunctionReferenceImpl(
    1,
    receiver,
    if (mode == 1) WebView::class.java else WebViewComponent::class.java,
    if (mode == 1) "render" else "onViewAction",
    if (mode == 1)
      "render(Lua/com/soltetec/components/webview/WebViewComponent\$ViewModel;)V"
    else
      "onViewAction(Lua/com/soltetec/components/webview/WebViewComponent\$ViewAction;)V", 0),
  Function1<Any?, Any?> {
  /**
   * Receiver and argument are cast on every call, so a receiver or value of the wrong type throws
   * ClassCastException here, not at construction.
   */
  override fun invoke(p1: Any?): Any? =
    when (mode) {
      0 -> (this.receiver as WebViewComponent).onViewAction(p1 as WebViewAction)
      else -> (this.receiver as WebView).loadModel(p1 as WebViewModel)
    }
}
