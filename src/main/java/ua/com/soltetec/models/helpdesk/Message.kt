/*
 * Immutable helpdesk message value that nests an optional Sender record.
 */
package ua.com.soltetec.models.helpdesk

import java.util.Date

/**
 * Every field has a default, so Message() gives id -1, the construction time, an empty body and
 * unread true.
 */
data class Message(
    val id: Long = -1,
    val created: Date = Date(),
    val body: String = "",
    val images: List<String> = emptyList(),
    val incoming: Boolean = false,
    val from: Sender? = null,
    val unread: Boolean = true,
    val isTempMessage: Boolean = false,
) {
    data class Sender(
        val name: String = "",
        val avatar: String = "",
    )
}
