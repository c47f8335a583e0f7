/*
 * Drives the name-entry screen. A save action checks the name, marks the state as in progress and
 * sends the name-update request. A back or default action turns the name error on. State goes to
 * the view through chanViewModel and a finished save is signalled on chanOut, so every lateinit
 * channel and action used here must be set before the first action arrives.
 */
package ua.com.soltetec.components.auth.info.name

import androidx.compose.runtime.internal.StabilityInferred
import kotlin.jvm.internal.Ref
import app.mvi.ChanViewAction
import app.mvi.ExecutableAction
import app.mvi.ViewLifecycleAdapter
import app.requestname.RequestNameAction
import app.requestname.RequestNameDefaultAction
import app.requestname.RequestNameInput
import app.requestname.RequestNameState
import app.requestname.SaveNameAction
import ua.com.soltetec.api.account.settings.UpdateNameRequest
import ua.com.soltetec.api.account.settings.facebook.AttachFacebookRequest
import ua.com.soltetec.api.account.settings.google.AttachGoogleRequest

@StabilityInferred(parameters = 0)
class RequestNameComponent(private val input: RequestNameInput) : ViewLifecycleAdapter() {

    lateinit var chanViewModel: ChanViewAction<RequestNameState>
    lateinit var chanOut: ChanViewAction<Unit>

    lateinit var asyncUpdateName: ExecutableAction<UpdateNameRequest.In, Unit>
    lateinit var asyncAttachFacebook: ExecutableAction<AttachFacebookRequest.In, Unit>
    lateinit var asyncAttachGoogle: ExecutableAction<AttachGoogleRequest.In, Unit>

    /**
     * An empty name sets the error and skips the request, and any other name sets progress and
     * sends it as given, with null as the first field. Example: "" gives RequestNameState(false,
     * true) and no request, while "Ann" gives (true, false) followed by the request.
     */
    private fun onSaveName(name: String) {
        val isInProgress = Ref.BooleanRef()
        val isNameError = Ref.BooleanRef()

        if (name.isEmpty()) {
            isNameError.element = true
        }

        if (!isNameError.element) {
            isInProgress.element = true
        }

        // Pushed before the request starts so the view shows the spinner or the error at once.
        chanViewModel.update { RequestNameState(isInProgress.element, isNameError.element) }

        if (isInProgress.element) {
            // The progress is cleared whatever the result of the request is
            asyncUpdateName.execute(UpdateNameRequest.In(null, name)) { error, _ ->
                chanViewModel.update { RequestNameState(false, it.isNameError) }
                // A saved name closes the screen; the parent unbinds it.
                if (error == null) chanOut.update { }
            }
        }
    }

    /**
     * Back does not leave the screen. It keeps the progress flag, turns the name error on and
     * returns true so the back event counts as handled.
     */
    override fun onBack(): Boolean {
        chanViewModel.update { RequestNameState(it.isInProgress, true) }
        return true
    }

    /**
     * RequestNameDefaultAction gets the same handling as back.
     */
    fun onViewAction(action: RequestNameAction) {
        when (action) {
            is SaveNameAction -> onSaveName(action.name)
            is RequestNameDefaultAction -> onBack()
        }
    }
}
