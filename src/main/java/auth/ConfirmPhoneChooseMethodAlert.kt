package auth

import android.content.Context
import alert.AlertComponentFactory
import alert.AlertPayload
import alert.AlertResultStatus
import component.ComponentEvent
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
        // Maps the button chosen in the alert to an auth type
        builderScope.bindChannel<ComponentEvent<AlertPayload, AlertResultStatus>>(AlertComponentFactory.dialogOutChannelKey) {
            val chosenType = when (it.resultType) {
                AlertResultStatus.TELEGRAM -> AuthType.Telegram
                AlertResultStatus.SMS -> AuthType.Sms
                AlertResultStatus.CALL -> AuthType.Call
                else -> null
            }
            // Any result other than the three mapped buttons falls back to choices[0].
            onChosen?.invoke(chosenType ?: chosenType ?: choices[0])
        }
    }
}
