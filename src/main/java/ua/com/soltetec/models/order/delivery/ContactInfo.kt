/*
 * Holds delivery contact details: an optional passenger, a comment and a sender or recipient mode.
 */
package ua.com.soltetec.models.order.delivery

import ua.com.soltetec.models.Passenger

data class ContactInfo(
    val passenger: Passenger? = null,
    val comment: String = "",
    val mode: Mode = Mode.I_AM_SENDER,
) {
    /**
     * Mode is not checked, and a comment of only spaces makes this false.
     */
    fun isEmpty(): Boolean = passenger == null && comment.isEmpty()

    enum class Mode {
        I_AM_SENDER,
        I_AM_RECIPIENT
    }
}
