/*
 * Holds an alert's send-error flag with the message it concerns.
 */
package app.helpdesk.chat

import ua.com.soltetec.models.helpdesk.Message

data class AlertActionMirror(
    val error: Boolean,
    val message: Message,
)
