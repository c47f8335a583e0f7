/*
 * Keeps text-field focus in step with the view's resume flag. While viewOnResume is true it
 * requests focus; otherwise it clears focus through the FocusManager. The CoroutineScope receiver
 * is not used in the body.
 */
package app.auth.phone

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope
import ua.com.soltetec.components.auth.info.phone.RequestPhoneView

class RequestPhoneFocusEffect(
    private val view: RequestPhoneView,
    private val focusRequester: FocusRequester,
    private val focusManager: FocusManager,
) {
    fun CoroutineScope.invoke() {
        if (view.viewOnResume) {
            focusRequester.requestFocus()
        } else {
            focusManager.clearFocus()
        }
    }
}
