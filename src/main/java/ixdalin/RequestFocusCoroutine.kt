/*
 * Requests focus only when the view is resumed and state is true. Otherwise it copies state1 into
 * state and clears focus, so that branch also resets the flag.
 */
package ixdalin

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import ua.com.soltetec.components.orders.create.orderoptions.ixdalin.IxdaLinView

class RequestFocusCoroutine(
    private val view: IxdaLinView,
    private val requester: FocusRequester,
    private val manager: FocusManager,
    private val state: MutableState<Boolean>,
    private val state1: MutableState<Boolean>
) {

    fun run() {
        if (view.viewOnResume && state.value) {
            requester.requestFocus()
        } else {
            state.value = state1.value
            manager.clearFocus()
        }
    }
}
