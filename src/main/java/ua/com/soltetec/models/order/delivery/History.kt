/*
 * Keeps a list of delivery contacts, empty by default.
 */
package ua.com.soltetec.models.order.delivery

data class History(
    val contacts: List<ContactInfo> = listOf(),
)
