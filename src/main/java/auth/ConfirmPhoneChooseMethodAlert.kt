package auth

import android.content.Context
import alert.AlertComponentFactory
import alert.AlertOut
import app.mvi.StateNode
import ua.com.soltetec.models.auth.AuthType

class ConfirmPhoneChooseMethodAlert(
        val context: Context,
        builderScope: StateNode,
        private val parentComponentName: String
) {

    val alertController = builderScope.createBinder(AlertComponentFactory(parentComponentName))
    /**
     * If no mapped button is pressed, the first entry is used. It must then be non-empty, or
     * indexing throws.
     */
    var choices = emptyList<AuthType>()
    /**
     * While null, any choice made in the alert is dropped.
     */
    var onChosen: ((AuthType) -> Unit)? = null

    init {
        // Maps the button chosen in the alert to an auth type: its action id is the choice's index
        builderScope.bindChannel<AlertOut>(AlertComponentFactory.dialogOutChannelKey) {
            val chosenType = choices.getOrNull(it.actionId)
            alertController.unbind()
            // Any other result, such as the close button's -1, falls back to choices[0].
            onChosen?.invoke(chosenType ?: chosenType ?: choices[0])
        }
    }
}
