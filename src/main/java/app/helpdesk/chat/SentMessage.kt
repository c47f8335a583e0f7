/*
 * Reports the send outcome for a message under its temporary id.
 */
package app.helpdesk.chat

import ua.com.soltetec.models.helpdesk.Message

data class SentMessage(
    val tempId: Long,
    val errorSending: Boolean,
    val message: Message?,
)
