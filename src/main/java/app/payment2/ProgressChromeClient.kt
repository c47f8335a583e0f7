/*
 * Mirrors page load progress into the add-card view's progress bar and into a Compose state.
 */
package app.payment2

import android.webkit.WebView
import androidx.compose.runtime.MutableState
import com.google.accompanist.web.AccompanistWebChromeClient

internal class ProgressChromeClient(
    val component: AddCardView,
    val progressState: MutableState<Boolean>,
) : AccompanistWebChromeClient() {
    override fun onProgressChanged(view: WebView, newProgress: Int) {
        // Any value below 100 counts as loading: 40 sets both to true, and 100 clears both.
        component.setupProgressBar(newProgress < 100)
        progressState.value = newProgress < 100
    }
}
