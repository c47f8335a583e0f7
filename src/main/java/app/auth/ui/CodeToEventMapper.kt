package app.auth.ui

import phoneconfirm.UpdateCodeAction
import ua.com.soltetec.models.ConfirmationCode

/**
 * Replaces the current action with an update-code action carrying [code];
 * [kind] 0 targets SMS confirmation, any other value Telegram confirmation.
 */
class CodeToEventMapper(private val code: ConfirmationCode, private val kind: Int) : (Any) -> Any {
    /**
     * The casts require the current action to have the expected type, and a mismatch throws
     * ClassCastException. Otherwise the incoming action is discarded and replaced.
     */
    override fun invoke(action: Any): Any {
        return when (kind) {
            0 -> {
                action as ConfirmAction
                OnUpdateCode(code)
            }
            else -> {
                action as UpdateCodeAction
                UpdateCodeAction(code)
            }
        }
    }
}
