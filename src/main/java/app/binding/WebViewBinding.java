/*
 * Keeps the web page screen's views in final fields set once by the constructor, with getRoot
 * returning the app's WebView held in rootView.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import ua.com.soltetec.components.webview.WebView;
import ua.com.soltetec.ui.kit.AppButton;

/**
 * Holds the child views of the web page screen; BindingFactory (kind 6) looks them up.
 */
public final class WebViewBinding implements ViewBinding {
    public final WebView rootView;

    public final AppButton backButton;

    /**
     * The platform android.webkit.WebView is named in full because the simple name WebView is
     * taken by the imported screen class.
     */
    public final android.webkit.WebView webView;

    public final FrameLayout webViewContainer;

    public WebViewBinding(WebView rootView, AppButton backButton, android.webkit.WebView webView,
            FrameLayout webViewContainer) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.webView = webView;
        this.webViewContainer = webViewContainer;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
