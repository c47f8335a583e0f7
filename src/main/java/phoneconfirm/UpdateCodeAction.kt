/*
 * Action value carrying a ConfirmationCode, used as the view-action channel's default.
 */
package phoneconfirm

import ua.com.soltetec.models.ConfirmationCode

data class UpdateCodeAction(val code: ConfirmationCode)
