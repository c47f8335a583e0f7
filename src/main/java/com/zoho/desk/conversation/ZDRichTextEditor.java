/*
 * A WebView that renders a chat message's rich text through a bundled HTML page. initWebView
 * enables JavaScript and registers a JsBridge under the name ZDAndroid, so the page can query
 * colours and bubble direction from the current EditorListener. It then loads ZDMessageView.html
 * from the assets. When the page finishes loading, EditorWebViewClient calls the page's appendText
 * function with the stored content and the show-more and show-less labels. Any link the page tries
 * to open is handed to another app instead of loading in the view.
 */
package com.zoho.desk.conversation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zoho.desk.conversation.util.ZDResourceUtil;

import org.json.JSONObject;

public class ZDRichTextEditor extends WebView {

    static String charset = "UTF-8";
    /**
     * Sent to the page only once, in onPageFinished. A later setContent changes what getContent
     * returns, but no code here pushes the new value to the page.
     */
    private String content = "";
    /**
     * Default listener that answers null to every query until setOnEditListener replaces it.
     */
    private ZDEditorUtils.EditorListener editorListener = new ZDEditorUtils.EditorListener() {
        @Override
        public String showMoreTextColor() {
            return null;
        }

        @Override
        public String bubbleBackground() {
            return null;
        }

        @Override
        public String getEditorTextColor() {
            return null;
        }

        @Override
        public String bubbleDirection() {
            return null;
        }
    };

    private final String placeholder = "";

    /**
     * Unlike the other constructors, this one does not call initWebView, so no client, bridge or
     * page is set up.
     */
    public ZDRichTextEditor(Context context) {
        super(context);
    }

    public ZDRichTextEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWebView();
    }

    public ZDRichTextEditor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWebView();
    }

    public ZDRichTextEditor(Context context, AttributeSet attrs, int defStyleAttr, boolean privateBrowsing) {
        super(context, attrs, defStyleAttr, privateBrowsing);
        initWebView();
    }

    private void initWebView() {

        setWebViewClient(new EditorWebViewClient());
        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);
        setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        setLayerType(WebView.LAYER_TYPE_HARDWARE, null);
        final WebSettings settings = getSettings();
        settings.setBuiltInZoomControls(false);
        settings.setLoadsImagesAutomatically(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setDefaultTextEncodingName(charset);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setDisplayZoomControls(false);
        settings.setJavaScriptEnabled(true);
        addJavascriptInterface(new JsBridge(), "ZDAndroid");
        loadUrl("file:///android_asset/ZDMessageView.html");
    }

    /**
     * Element 0 is the function name, and only elements 1 to 3 become arguments, appended as they
     * are and joined by commas. The array therefore needs at least four entries, and string
     * arguments must already be quoted. For example, {"f", "\"a\"", 2, "\"b\""} yields
     * javascript:f("a",2,"b").
     */
    public static String buildScriptCall(Object[] parameterList) {
        StringBuilder builder = new StringBuilder();
        builder.append("javascript:");
        Object methodName = parameterList[0];
        builder.append(methodName);
        builder.append("(");
        String delimiter = "";
        for(int i = 1; i < 4; i++) {
            builder.append(delimiter);
            builder.append(parameterList[i]);
            delimiter = ",";
        }
        builder.append(")");
        return builder.toString();
    }

    public static void runScript(ZDRichTextEditor editor, String script) {
        // The script's result is discarded because no callback is passed.
        editor.evaluateJavascript(script, null);
    }

    public final class EditorWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // JSONObject.quote escapes each string so it becomes a valid JavaScript string literal
            // inside the call built by buildScriptCall.
            runScript(ZDRichTextEditor.this, ZDRichTextEditor.buildScriptCall(new Object[]{"appendText", JSONObject.quote(ZDRichTextEditor.this.content), JSONObject.quote(ZDResourceUtil.renderLabel(ZDResourceUtil.ZDResourceName.SHOW_MORE)), JSONObject.quote(ZDResourceUtil.renderLabel(ZDResourceUtil.ZDResourceName.SHOW_LESS))}));
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                getContext().startActivity(intent);
            } catch(Exception ignored){
            }
            return true;
        }
    }

    public final class JsBridge {

        @JavascriptInterface
        public String getEditorTextColor() {
            return ZDRichTextEditor.this.editorListener.getEditorTextColor();
        }

        @JavascriptInterface
        public String bubbleDirection() {
            return ZDRichTextEditor.this.editorListener.bubbleDirection();
        }

        @JavascriptInterface
        public String bubbleBackground() {
            return ZDRichTextEditor.this.editorListener.bubbleBackground();
        }

        @JavascriptInterface
        public String showMoreTextColor() {
            return ZDRichTextEditor.this.editorListener.showMoreTextColor();
        }
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setOnEditListener(ZDEditorUtils.EditorListener editorListener) {
        this.editorListener = editorListener;
    }
}
