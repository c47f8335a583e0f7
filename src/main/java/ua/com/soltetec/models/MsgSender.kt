/*
 * Pairs a sender's display name with an avatar string; Message.from is null when absent.
 */
package ua.com.soltetec.models

data class MsgSender(
    val name: String = "",
    val avatar: String = ""
)
