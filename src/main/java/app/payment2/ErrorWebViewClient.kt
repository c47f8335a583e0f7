/*
 * Turns web page load results into add-card actions. Load errors become RequestError, and a URL
 * that carries an id but no sessionData marks the card as added.
 */
package app.payment2

import android.text.TextUtils
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import app.mvi.Channel2
import com.google.accompanist.web.AccompanistWebViewClient

internal class ErrorWebViewClient(val component: AddCardView) :
    AccompanistWebViewClient() {
    /**
     * Nothing clears this flag, so once a card is added, later load errors are ignored.
     */
    private var cardAdded = false

    override fun onReceivedError(
        view: WebView,
        request: WebResourceRequest?,
        error: WebResourceError?,
    ) {
        // Errors after a card is added are ignored; any other error uses OutputMapper case 5 to
        // replace the current action with RequestError(null).
        if (cardAdded) return
        (component.chanViewAction as Channel2<Any>).update(OutputMapper(5))
    }

    override fun shouldOverrideUrlLoading(
        view: WebView,
        request: WebResourceRequest,
    ): Boolean {
        val uri = request.url
        val errorDescription = uri.getQueryParameter("error")
        val transaction = uri.getQueryParameter("id")
        val threeDSSessionData = uri.getQueryParameter("sessionData")

        // A non-empty error parameter takes priority. For example, ?id=42 sends CardAdded("42"),
        // while ?id=42&sessionData=x sends nothing.
        if (!TextUtils.isEmpty(errorDescription)) {
            (component.chanViewAction as Channel2<Any>).update { RequestError(errorDescription) }
        } else if (!TextUtils.isEmpty(transaction) && TextUtils.isEmpty(threeDSSessionData)) {
            cardAdded = true
            (component.chanViewAction as Channel2<Any>).update { CardAdded(transaction) }
        }

        // Returning false lets the WebView load every URL itself.
        return false
    }
}
