/*
 * Describes a blacklisted driver; the name and avatar may be null.
 */
package ua.com.soltetec.models

data class BlacklistDriver(
    val id: String,
    val name: String?,
    val avatar: String?,
    val rating: Double,
    val comment: String,
)
